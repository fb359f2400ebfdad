/*
 * A mileage statistics request that adds a password, a mileage scope and a content type to the
 * inherited username and company code. The public constants give the expected values: TIME,
 * MILEAGE or POWER for the content type, and ZERO or LAST for the scope. None of the setters or
 * the constructor limits the fields to those values.
 */
package cn.torderix.mobile.xinnengyuan.model.request;

public class MileAccountRequestModel extends RequestCommonModel {
    /**
     * These three strings are the content types the field comment expects, counting by time span,
     * by distance or by driving power.
     */
    public static final String CONTENT_TYPE_TIME = "TIME";// 按时间段统计
    public static final String CONTENT_TYPE_MILEAGE = "MILEAGE";// 按路程统计
    public static final String CONTENT_TYPE_POWER = "POWER";// 按行驶电量统计

    // MileageScope
    public static final String MILEAGE_SCOPE_ZERO = "ZERO";
    /**
     * ZERO counts mileage from the zero hour, and LAST counts from when the car key was last
     * pulled, as the field comment explains.
     */
    public static final String MILEAGE_SCOPE_LAST = "LAST";

    private String mileageScope; // 行驶里程截止时间 ZERO：从0时刻开始算 LAST：从车钥匙拔掉开始算

    private String contentType; // 请求行驶里程数据类型
    private String password;

    /**
     * The password comes second, ahead of the scope and content type, which differs from the field
     * order, so callers passing these Strings by position must follow this order.
     */
    public MileAccountRequestModel(String username, String password, String mileageScope, String contentType,
            String companyCode) {
        this.username = username;
        this.mileageScope = mileageScope;
        this.contentType = contentType;
        this.companyCode = companyCode;
        this.password = password;
    }

    public String getMileageScope() {
        return mileageScope;
    }

    public void setMileageScope(String mileageScope) {
        this.mileageScope = mileageScope;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
