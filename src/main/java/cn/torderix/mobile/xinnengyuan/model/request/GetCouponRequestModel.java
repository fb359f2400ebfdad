/*
 * Request body that asks for one coupon, named by id and type, for the user.
 */
package cn.torderix.mobile.xinnengyuan.model.request;

public class GetCouponRequestModel extends RequestCommonModel {

    private String id;
    private String type;

    public GetCouponRequestModel(String username, String id, String type, String companyCode) {
        this.username = username;
        this.id = id;
        this.type = type;
        this.companyCode = companyCode;
    }
}
