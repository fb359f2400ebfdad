/*
 * Declares every server call the client can make, each as a void method that takes its form fields
 * as Strings, followed by an InternetConfig and an Android Context, so no result ever comes back
 * as a return value. ServiceFactory supplies the implementation, picking a demo or a real one on
 * each request, and callers code only against these signatures. Every method except getSplashAds
 * and getSysTimeRequest takes the username first. Numbers such as page, pageSize, lat and lon all
 * travel as text.
 */
package cn.torderix.mobile.xinnengyuan.zhttp;

import android.content.Context;

import com.android.pc.ioc.internet.InternetConfig;

import java.io.File;

/**
 * 请求方法接口
 * 
 */
public interface RequestEntryIF {

	/**
	 * The password is a plain String. Nothing in the signature rules out an empty or null value,
	 * so any validation rests with callers or implementations.
	 */
	void loginRequest(String username, String password, InternetConfig config,
			Context context);

	/**
	 * isUpdate is a String, not a boolean, so callers must pass whatever text form the
	 * implementation expects.
	 */
	void checkRequest(String field, String value, String isUpdate,
			InternetConfig config, Context context);

	/**
	 * Both identifiers are Strings in this order, so swapping username and regId would still
	 * compile.
	 */
	void pushDeviceNo(String username, String regId, InternetConfig config,
			Context context);

	void getAccountRequest(String username, InternetConfig config, Context context);

	/**
	 * Twelve String fields come before config and context, and they are matched by position only.
	 * A misplaced argument compiles without warning, so keep call sites in exactly this order.
	 */
	void updateAccountRequest(String username, String name, String sex,
			String birthday, String phoneNum, String vocation, String profession,
			String maritalStatus, String familyMember, String address,
			String licenseDate, String inspection, InternetConfig config,
			Context context);

	/**
	 * 获取广告列表
	 * 
	 * @param username
	 * @param type
	 * @param context
	 */
	void getAdvertiseRequest(String username, String type, InternetConfig config,
			Context context);

	/**
	 * 获取经销商列表
	 * 
	 * @param username
	 * @param province
	 * @param context
	 */
	void getCar4sRequest(String username, String province, String city,
			String page, String name, String cityCode,
			String id, InternetConfig config, Context context);

	/**
	 * The order differs from getCar4sRequest: name and type come before page, cityCode comes after
	 * it, and there is no id.
	 */
	void getAgencyRequest(String username, String province, String city, String name, String type,
			String page, String cityCode, InternetConfig config,
			Context context);

	void updateCar4sShopRequest(String username, String id,
			InternetConfig config, Context context);

	/**
	 * 获取汽车品牌型号遍历接口
	 * 
	 * @param username
	 * @param context
	 */
	void getCarTypeRequest(String username, InternetConfig config, Context context);

	/**
	 * 单个汽车品牌型号获取接口
	 * 
	 * @param username
	 * @param context
	 */
	void getCarBaseRequest(String username, InternetConfig config, Context context);

	/**
	 * 商城：显示其它应用
	 * 
	 * @param username
	 * @param context
	 */
	void getOtherAppRequest(String username, String type,InternetConfig config,
			Context context);

	/**
	 * version is sent as a String, so its format is whatever callers and implementations agree on.
	 */
	void getVersionRequest(String username, String version, InternetConfig config,
			Context context);

	/**
	 * 车型登记
	 * 
	 * @param username
	 * @param context
	 */
	void getVehicleRequest(String username, String lon, String lat,
			String remark, String address, String type,
			InternetConfig config, Context context);

	/**
	 * 维修保养等级
	 * 
	 * @param username
	 * @param context
	 */
	void getMaintainRequest(String username, String acId, String serviceType,
			String currentMileage, String appointmentDate,
			InternetConfig config, Context context);

	/**
	 * 车位信息接口
	 * 
	 * @param username
	 * @param context
	 */
	void getCloudSoundRequest(String username, String page, String pageSize,
			InternetConfig config, Context context);

	/**
	 * 我要洗车接口（代金券和粒子引爆）
	 * 
	 * @param username
	 * @param id
	 * @param context
	 */
	void getCouponRequest(String username, String id, String type,
			InternetConfig config, Context context);

	/**
	 * 保险信息接口
	 * 
	 * @param username
	 * @param context
	 */
	void getInsuranceRequest(String username,
			InternetConfig config, Context context);

	/**
	 * 更新保险信息接口
	 * 
	 * @param username
	 * @param context
	 */
	void updateInsuranceRequest(String username, String name, String items,
			String date, String dateEnd, InternetConfig config,
			Context context);

	/**
	 * 查询违章接口
	 * 
	 * @param username
	 * @param context
	 */
	void getViolationRequset(String username, String carNo, String engineNo,
			String vin, InternetConfig config, Context context);

	/**
	 * lat comes before lon here. getVehicleRequest, getSendCar, getChargers, getRound4S and
	 * getUpLonandLatRequest take lon first.
	 */
	void getMainWeatherRequest(String username, String lat, String lon,
			InternetConfig config, Context context);

	/**
	 * 注册用户
	 * 
	 * @param code
	 * @param context
	 */
	void getRegisterRequest(String username, String password, String mobile,
			String code, String sex, String name, String carTypeId,
			String carModelTypeId, String birthday, String vocation, String profession,
			String lpn, String vin, String engine, String buyTime,
			String maritalStatus, String familyMember, String address,
			InternetConfig config, Context context);

	void getSmsRequest(String username, String mobile, String type,
			InternetConfig config, Context context);

	void getPwdUpdateRequest(String username, String oldPassword, String newPassword,
			String mobilePhone, String type, String code, InternetConfig config,
			Context context);

	/**
	 * 小力求助接口
	 * 
	 * @param username
	 * @param context
	 */
	void getSendCar(String username, InternetConfig config, String cooType,
			String lon, String lat, String tarName, Context context);

	/**
	 * Like getMainWeatherRequest, lat comes before lon. cityId, cityCode and type follow as
	 * separate Strings.
	 */
	void getWeatherRequest(String username, String lat, String lon,
			String cityId, String cityCode, String type,
			InternetConfig config, Context context);

	void getFeedbackRequest(String username, String phone, String suggestions,
			InternetConfig config, Context context);

	/**
	 * 车辆信息验证接口 车辆登记/修改/删除接口
	 * 
	 * @param username
	 * @param context
	 */
	void getBaseCarRequest(String username, String carNo, String buyDate,
			String typeId, String engine, String vin, String carModelTypeId,
			InternetConfig config, Context context);

	/**
	 * This is the only method that takes a java.io.File. fileName is passed separately, so it need
	 * not match the File's own name.
	 */
	void getUploadRequest(String username, File file, String fileName,
			InternetConfig config, Context context);

	/**
	 * config is the second argument here, ahead of cooType, rather than sitting just before
	 * context. getChargers, getSendCar and getRound4S use the same layout.
	 */
	void getCarStatus(String username, InternetConfig config,
			String cooType, Context context);

	/**
	 * range, page and pageSize are Strings, so the second page of ten is requested as "2" and
	 * "10".
	 */
	void getChargers(String username, InternetConfig config,
			String cooType, String lon, String lat,
			String range, String page, String pageSize, Context context);

	void getEnvironmentalRequest(String username, InternetConfig config,
			Context context);

	void getScoreInfoRequest(String username, InternetConfig config, Context context);

	/**
	 * page and pageSize are passed as text, the same way as in getCloudSoundRequest and
	 * getMaintainHistoryRequest.
	 */
	void getScoreListRequest(String username, String page, String pageSize,
			InternetConfig config, Context context);

	void getMaintainHistoryRequest(String username, String page,
			String pageSize, InternetConfig config,
			Context context);

	void getMileAccountRequest(String username, String mileageScope, String contentType,
			InternetConfig config, Context context);

	/**
	 * 上传经纬度
	 * 
	 * @param username
	 * @param type
	 * @param context
	 */
	void getUpLonandLatRequest(String username, String type, String lon,
			String lat, String mobile, String passvityPhone, InternetConfig config,
			Context context);

	/**
	 * 评价查询接口
	 * 
	 * @param username
	 * @param id
	 * @param context
	 */
	void getAppraiseQueryRequest(String username, String id,
			String type, InternetConfig config, Context context);

	/**
	 * 评价信息接口
	 * 
	 * @param username
	 * @param evaluate
	 * @param context
	 */
	void getAppraiseRequest(String username, String evaluate, String evaluateOne,
			String evaluateTwo, String evaluateThree, String contents, String type,
			String id, InternetConfig config, Context context);

	/**
	 * Together with getSysTimeRequest, this is the only call that takes no username.
	 */
	void getSplashAds(InternetConfig config, Context context);

	void getConfigurationRequest(String username, String carTypeId,
			InternetConfig config, Context context);

	void getVocationRequest(String username,
			InternetConfig config, Context context);

	void getProfessionRequest(String username,
			InternetConfig config, Context context);

	//********************获取新能源的接口************************//
	/**
	 * 获取周边充电桩
	 * @param lat
	 * @param lon
	 * @param cooType
	 * @param config
	 * @param context
	 */
	void getRound4S(String username, InternetConfig config, String cooType,
			String lon, String lat, String range,
			String areaCode, String searchKey, String searchType,
			String page, String pageSize, Context context);

	/**
	 * 绑定手机
	 * @param username
	 * @param password
	 * @param mobilePhone
	 * @param smsValidCode
	 * @param config
	 * @param context
	 */
	void getBindPhone(String username, String password, String mobilePhone, String smsValidCode, InternetConfig config,
			Context context);

	/**
	 * Takes only config and context. The time, like every result here, reaches the caller by some
	 * route other than a return value.
	 */
	void getSysTimeRequest(InternetConfig config, Context context);

	//********************获取新能源的接口************************//
}
