/*
 * A request that carries only the inherited username and company code, both set in the
 * constructor.
 */
package cn.torderix.mobile.xinnengyuan.model.request;

public class InsuranceRequestModel extends RequestCommonModel {


    public InsuranceRequestModel(String username, String companyCode) {
        this.username = username;
        this.companyCode = companyCode;
    }

}
