/*
 * A request that carries only the inherited username and company code, both set once in the
 * constructor.
 */
package cn.torderix.mobile.xinnengyuan.model.request;

public class AccountRequestModel extends RequestCommonModel {


    public AccountRequestModel(String username, String companyCode) {
        this.username = username;
        this.companyCode = companyCode;
    }

}
