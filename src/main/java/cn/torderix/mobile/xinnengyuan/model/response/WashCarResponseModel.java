package cn.torderix.mobile.xinnengyuan.model.response;

/**
 * One car wash row. Nothing reads its members, so none are declared.
 */
public class WashCarResponseModel extends ResponseBaseModel {
}
