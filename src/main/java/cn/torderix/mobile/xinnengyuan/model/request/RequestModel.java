package cn.torderix.mobile.xinnengyuan.model.request;

/**
 * 数据请求实体类类型的基类接口。
 */
public interface RequestModel {
}
