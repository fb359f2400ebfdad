package cn.torderix.mobile.xinnengyuan.model.request;

public class AccountUpdateRequestModel extends RequestCommonModel {

    private String name;
    private String sex;
    private String birthday;
    private String phoneNum;
    private String vocation;
    private String profession;
    private String maritalStatus;
    private String familyMember;
    private String address;
    private String licenseDate;
    private String inspection;

    /**
     * Thirteen String parameters in this order. birthday, licenseDate and inspection are epoch
     * milliseconds as text ("0" when blank); address is a city code; vocation and profession are ids.
     * A swap still compiles.
     */
    public AccountUpdateRequestModel(String username, String name, String sex, String birthday, String phoneNum,
            String vocation, String profession, String maritalStatus, String familyMember, String address,
            String licenseDate, String inspection, String companyCode) {
        this.username = username;
        this.name = name;
        this.sex = sex;
        this.birthday = birthday;
        this.phoneNum = phoneNum;
        this.vocation = vocation;
        this.profession = profession;
        this.maritalStatus = maritalStatus;
        this.familyMember = familyMember;
        this.address = address;
        this.licenseDate = licenseDate;
        this.inspection = inspection;
        this.companyCode = companyCode;
    }
}
