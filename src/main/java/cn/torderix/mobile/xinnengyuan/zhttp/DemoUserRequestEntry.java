/*
 * Gives every request method of RequestEntryIF a body that does nothing. No request is built or
 * sent, and neither the InternetConfig nor the Context is read or changed, so a caller gets no
 * response through either of them. Each parameter list follows the interface exactly, which is why
 * the argument order has to be kept even though no argument is used.
 */
package cn.torderix.mobile.xinnengyuan.zhttp;

import android.content.Context;

import com.android.pc.ioc.internet.InternetConfig;

import java.io.File;

public class DemoUserRequestEntry implements RequestEntryIF {


	/**
	 * Username and password are not checked or stored, so a login through this class produces no
	 * result.
	 */
	@Override
	public void loginRequest(String username, String password,
			InternetConfig config, Context context) {
		
	}

	/**
	 * The version string is not compared with anything.
	 */
	@Override
	public void getVersionRequest(String username, String version,
			InternetConfig config, Context context) {
		
	}

	@Override
	public void getOtherAppRequest(String username, String type,
			InternetConfig config, Context context) {
		
	}

	@Override
	public void getAdvertiseRequest(String username, String type,
			InternetConfig config, Context context) {
		
	}

	/**
	 * Takes lat before lon, while getVehicleRequest and getSendCar take lon before lat; none are
	 * used here, but callers must keep each method's own order.
	 */
	@Override
	public void getMainWeatherRequest(String username, String lat, String lon,
			InternetConfig config, Context context) {
		
	}

	@Override
	public void pushDeviceNo(String username, String regId,
			InternetConfig config, Context context) {
		
	}

	/**
	 * City id, city code and type are all ignored along with the coordinates.
	 */
	@Override
	public void getWeatherRequest(String username, String lat, String lon,
			String cityId, String cityCode, String type, InternetConfig config,
			Context context) {
		
	}

	@Override
	public void getAgencyRequest(String username, String province,
			String city, String name, String type, String page, String cityCode,
			InternetConfig config, Context context) {
		
	}

	/**
	 * Car number, engine number and vin are ignored; the method name's spelling must match the
	 * interface for the override to compile.
	 */
	@Override
	public void getViolationRequset(String username, String carNo, String engineNo,
			String vin, InternetConfig config, Context context) {
	}

	@Override
	public void getCarBaseRequest(String username, InternetConfig config,
			Context context) {
		
	}

	/**
	 * Coordinates, remark, address and type are ignored.
	 */
	@Override
	public void getVehicleRequest(String username, String lon, String lat,
			String remark, String address, String type,
			InternetConfig config, Context context) {
		
	}

	@Override
	public void getAppraiseRequest(String username, String evaluate,
			String evaluateOne, String evaluateTwo, String evaluateThree,
			String contents, String type, String id, InternetConfig config,
			Context context) {
		
	}

	@Override
	public void getAppraiseQueryRequest(String username, String id, String type, InternetConfig config,
			Context context) {
		
	}

	@Override
	public void getSmsRequest(String username, String mobile, String type,
			InternetConfig config, Context context) {
		
	}

	/**
	 * Neither password is compared or sent, and the code argument is not checked.
	 */
	@Override
	public void getPwdUpdateRequest(String username, String oldPassword, String newPassword,
			String mobilePhone, String type, String code, InternetConfig config,
			Context context) {
		
	}

	@Override
	public void getFeedbackRequest(String username, String phone,
			String suggestions, InternetConfig config, Context context) {
		
	}

	@Override
	public void getCar4sRequest(String username, String province, String city,
			String page, String name, String cityCode, String id, InternetConfig config,
			Context context) {	
	}

	@Override
	public void getBaseCarRequest(String username, String carNo,
			String buyDate, String typeId, String engine, String vin,
			String carModelTypeId, InternetConfig config, Context context) {
		
	}

	@Override
	public void getCarTypeRequest(String username, InternetConfig config,
			Context context) {
		
	}

	@Override
	public void getAccountRequest(String username, InternetConfig config,
			Context context) {
		
	}

	/**
	 * The File is never opened, so it need not exist when this is called.
	 */
	@Override
	public void getUploadRequest(String username, File file, String fileName,
			InternetConfig config, Context context) {
		
	}

	@Override
	public void updateAccountRequest(String username, String name, String sex,
			String birthday, String phoneNum, String vocation, String profession, String maritalStatus,
			String familyMember, String address, String licenseDate,
			String inspection, InternetConfig config, Context context) {
		
	}

	@Override
	public void getInsuranceRequest(String username, InternetConfig config,
			Context context) {
		
	}

	@Override
	public void updateInsuranceRequest(String username, String name,
			String items, String date, String dateEnd,
			InternetConfig config, Context context) {
		
	}

	@Override
	public void updateCar4sShopRequest(String username, String id,
			InternetConfig config, Context context) {
		
	}

	/**
	 * None of the eighteen String profile and vehicle fields is validated or sent.
	 */
	@Override
	public void getRegisterRequest(String username, String password,
			String mobile, String code, String sex, String name, String carTypeId,
			String carModelTypeId, String birthday, String vocation, String profession,
			String lpn, String vin, String engine, String buyTime,
			String maritalStatus, String familyMember, String address,
			InternetConfig config, Context context) {
		
	}

	@Override
	public void getCouponRequest(String username, String id,
			String type, InternetConfig config, Context context) {
		
	}

	@Override
	public void getUpLonandLatRequest(String username, String type,
			String lon, String lat, String mobile, String passvityPhone,
			InternetConfig config, Context context) {
		
	}

	@Override
	public void getConfigurationRequest(String username, String carTypeId,
			InternetConfig config, Context context) {
		
	}

	@Override
	public void getVocationRequest(String username, InternetConfig config,
			Context context) {
		
	}

	@Override
	public void getProfessionRequest(String username, InternetConfig config,
			Context context) {
		
	}

	/**
	 * Takes no username, as does getSysTimeRequest.
	 */
	@Override
	public void getSplashAds(InternetConfig config, Context context) {
		
	}

	/**
	 * getCarStatus, getSendCar, getChargers and getRound4S take config before their other
	 * arguments, not second to last as the rest do.
	 */
	@Override
	public void getCarStatus(String username, InternetConfig config,
			String cooType, Context context) {
		
	}

	@Override
	public void getSendCar(String username, InternetConfig config, String cooType,
			String lon, String lat, String tarName, Context context) {
		
	}

	@Override
	public void getChargers(String username, InternetConfig config,
			String cooType, String lon, String lat, String range, String page,
			String pageSize, Context context) {
		
	}

	/**
	 * Takes a field name and value instead of a username; isUpdate is a String rather than a
	 * boolean.
	 */
	@Override
	public void checkRequest(String field, String value, String isUpdate,
			InternetConfig config, Context context) {
		
	}


	@Override
	public void getMaintainHistoryRequest(String username, String page,
			String pageSize, InternetConfig config, Context context) {
		
	}

	/**
	 * Service type, mileage and appointment date are all ignored.
	 */
	@Override
	public void getMaintainRequest(String username, String acId, String serviceType,
			String currentMileage, String appointmentDate, InternetConfig config,
			Context context) {
		
		
	}

	@Override
	public void getScoreInfoRequest(String username, InternetConfig config,
			Context context) {
		
	}

	@Override
	public void getScoreListRequest(String username, String page,
			String pageSize, InternetConfig config, Context context) {
		
	}

	@Override
	public void getCloudSoundRequest(String username, String page,
			String pageSize, InternetConfig config, Context context) {
		
	}

	@Override
	public void getMileAccountRequest(String username, String mileageScope,
			String contentType, InternetConfig config, Context context) {
		
	}

	@Override
	public void getEnvironmentalRequest(String username, InternetConfig config,
			Context context) {
		
	}

	/**
	 * The paging, area and search arguments are ignored.
	 */
	@Override
	public void getRound4S(String username, InternetConfig config, String cooType,
			String lon, String lat, String range, String areaCode,
			String searchKey, String searchType, String page, String pageSize, Context context) {
		
	}

	@Override
	public void getSysTimeRequest(InternetConfig config, Context context) {
		
	}

	/**
	 * The SMS code is not checked and no phone is bound.
	 */
	@Override
	public void getBindPhone(String username, String password, String mobilePhone,
			String smsValidCode, InternetConfig config,
			Context context) {
		
	}
}
