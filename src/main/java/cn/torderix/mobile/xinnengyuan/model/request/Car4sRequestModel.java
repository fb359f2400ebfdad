/*
 * Request body for a paged search of 4S shops by place and name, or for one shop by id; all fields
 * are text.
 */
package cn.torderix.mobile.xinnengyuan.model.request;

public class Car4sRequestModel extends RequestCommonModel {

    private String province;
    private String city;
    private String page;
    private String name;
    private String cityCode;
    private String id;

    /**
     * Eight String parameters in this order; page comes before name.
     */
    public Car4sRequestModel(String username, String province, String city, String page, String name, String cityCode,
            String id, String companyCode) {
        this.username = username;
        this.province = province;
        this.city = city;
        // Stored in its own field, so only the call order, not the field order, has to match.
        this.page = page;
        this.name = name;
        this.cityCode = cityCode;
        this.id = id;
        this.companyCode = companyCode;
    }
}
