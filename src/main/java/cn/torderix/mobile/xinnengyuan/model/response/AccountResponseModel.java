package cn.torderix.mobile.xinnengyuan.model.response;

/**
 * Account details; every value is a String and is null when the reply leaves it out.
 */
public class AccountResponseModel extends ResponseBaseModel {

	private String name;
	private String sex; // "男" is male; anything else counts as female
	private String maritalStatus; // "1" is married; anything else counts as not married
	/**
	 * A city code, not a place name; BasicInformationActivity looks the name up in CityHelper.
	 */
	private String address;
	private String phoneNum;
	private String familyMember;
	/**
	 * birthday, license and inspection are epoch milliseconds as text; null, "" or "0" mean unset.
	 */
	private String birthday;
	private String license;
	private String inspection;
	private String vocation; // name, matched against the spinner items
	private String profession; // name, matched against the spinner items
	private String picUrl; // avatar url
	private String companyId;
	private String companyLevel;
	private String carInfo;
	private String insurance;
	private String car4sInfo;

	public String getName() {
		return name;
	}

	public String getSex() {
		return sex;
	}

	public String getMaritalStatus() {
		return maritalStatus;
	}

	public String getAddress() {
		return address;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public String getFamilyMember() {
		return familyMember;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getLicense() {
		return license;
	}

	public String getInspection() {
		return inspection;
	}

	public String getVocation() {
		return vocation;
	}

	public String getProfession() {
		return profession;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getCompanyId() {
		return companyId;
	}

	public String getCompanyLevel() {
		return companyLevel;
	}

	public String getCarInfo() {
		return carInfo;
	}

	public String getInsurance() {
		return insurance;
	}

	public String getCar4sInfo() {
		return car4sInfo;
	}
}
