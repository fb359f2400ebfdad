/*
 * Request body that records the user's chosen 4S shop by its id.
 */
package cn.torderix.mobile.xinnengyuan.model.request;

public class Car4sShopUpdateRequestModel extends RequestCommonModel {

    private String id;

    /**
     * id is the chosen 4S shop id.
     */
    public Car4sShopUpdateRequestModel(String username, String id, String companyCode) {
        this.username = username;
        this.id = id;
        this.companyCode = companyCode;
    }
}
