/*
 * Request body for a paged agency search by province, city, name and type; every field is text,
 * and Gson leaves out any that are null.
 */
package cn.torderix.mobile.xinnengyuan.model.request;

public class AgencyRequestModel extends RequestCommonModel {

    private String province;
    private String city;
    private String name;
    private String type;
    /**
     * Page number as text, for example "1" for the first page.
     */
    private String page;
    private String cityCode;

    /**
     * Eight String parameters in this order; page is a page number as text.
     */
    public AgencyRequestModel(String username, String province, String city, String name, String type, String page,
            String cityCode, String companyCode) {
        this.username = username;
        this.province = province;
        this.city = city;
        this.name = name;
        this.type = type;
        this.page = page;
        // Sent beside province and city rather than in place of them; each can be filled or left
        // null on its own.
        this.cityCode = cityCode;
        this.companyCode = companyCode;
    }
}
