/*
 * Contract for reading and replacing the common part that a response object carries.
 */
package cn.torderix.mobile.xinnengyuan.model.response;

public interface ResponseModel {

	public ResponseCommonModel getResonseCommon();

	public void setResonseCommon(ResponseCommonModel resonseCommon);
}
