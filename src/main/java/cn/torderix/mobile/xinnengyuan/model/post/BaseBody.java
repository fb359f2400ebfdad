package cn.torderix.mobile.xinnengyuan.model.post;

/**
 * 数据请求实体类类型的基类接口。
 */
public interface BaseBody {
}
