/*
 * A request that adds an operating-system type and a device number to the inherited username and
 * company code, taken through one of two constructors.
 */
package cn.torderix.mobile.xinnengyuan.model.request;

public class AccountUploadDeviceRquestModel extends RequestCommonModel {

    private String ostype; // 设备类型
    private String deviceno;// 设备编号

    /**
     * This constructor sets only the two device fields and never assigns the inherited username or
     * company code.
     */
    public AccountUploadDeviceRquestModel(String type, String no) {
        this.ostype = type;
        this.deviceno = no;
    }

    /**
     * The arguments go username, type, number, company code, and since all four are Strings a
     * swapped pair still compiles.
     */
    public AccountUploadDeviceRquestModel(String username, String type, String no, String companyCode) {
        this.username = username;
        this.ostype = type;
        this.deviceno = no;
        this.companyCode = companyCode;
    }

    public String getOstype() {
        return ostype;
    }

    public void setOstype(String ostype) {
        this.ostype = ostype;
    }

    public String getDeviceno() {
        return deviceno;
    }

    public void setDeviceno(String deviceno) {
        this.deviceno = deviceno;
    }
}
