/*
 * Request body naming one rated item by id and type; username and companyCode come from the base
 * class.
 */
package cn.torderix.mobile.xinnengyuan.model.request;

public class AppraiseQueryRequestModel extends RequestCommonModel {

    private String id;
    private String type;

    public AppraiseQueryRequestModel(String username, String id, String type, String companyCode) {
        this.username = username;
        this.id = id;
        this.type = type;
        this.companyCode = companyCode;
    }
}
