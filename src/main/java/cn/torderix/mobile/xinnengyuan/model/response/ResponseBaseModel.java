/*
 * Base class for every response model here. It stores the ResponseCommonModel part behind the
 * ResponseModel accessors. It is Serializable, so subclass instances can use Java serialization
 * where their field types allow it.
 */
package cn.torderix.mobile.xinnengyuan.model.response;

import java.io.Serializable;

public class ResponseBaseModel implements ResponseModel, Serializable {

	private ResponseCommonModel resonseCommon;

	@Override
	public ResponseCommonModel getResonseCommon() {
		return resonseCommon;
	}

	@Override
	public void setResonseCommon(ResponseCommonModel resonseCommon) {
		this.resonseCommon = resonseCommon;
	}
}
