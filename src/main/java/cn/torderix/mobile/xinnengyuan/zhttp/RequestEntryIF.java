package cn.torderix.mobile.xinnengyuan.zhttp;

import android.content.Context;

import com.android.pc.ioc.internet.InternetConfig;

import java.io.File;

/**
 * 请求方法接口
 * 
 */
public interface RequestEntryIF {

	void loginRequest(String code, String phone, InternetConfig config,
			Context context);

	void checkRequest(String code, String userId, String token,
			InternetConfig config, Context context);

	void pushDeviceNo(String code, String deviceNo, InternetConfig config,
			Context context);

	void getAccountRequest(String code, InternetConfig config, Context context);

	void updateAccountRequest(String code, String userId, String email,
			String qq, String phone, String province, String city,
			String district, String address, String birthday,
			String vocation, String profession, InternetConfig config,
			Context context);

	/**
	 * 获取广告列表
	 * 
	 * @param code
	 * @param userId
	 * @param context
	 */
	void getAdvertiseRequest(String code, String userId, InternetConfig config,
			Context context);

	/**
	 * 获取经销商列表
	 * 
	 * @param code
	 * @param userId
	 * @param context
	 */
	void getCar4sRequest(String code, String userId, String city,
			String otherApp, String feature, String longitude,
			String latitude, InternetConfig config, Context context);

	void getAgencyRequest(String code, String userId, String city, String otherApp, String feature,
			String province, String district, InternetConfig config,
			Context context);

	void updateCar4sShopRequest(String code, String userId,
			InternetConfig config, Context context);

	/**
	 * 获取汽车品牌型号遍历接口
	 * 
	 * @param code
	 * @param context
	 */
	void getCarTypeRequest(String code, InternetConfig config, Context context);

	/**
	 * 单个汽车品牌型号获取接口
	 * 
	 * @param code
	 * @param context
	 */
	void getCarBaseRequest(String code, InternetConfig config, Context context);

	/**
	 * 商城：显示其它应用
	 * 
	 * @param code
	 * @param context
	 */
	void getOtherAppRequest(String code, String userId,InternetConfig config,
			Context context);

	void getVersionRequest(String code, String userId, InternetConfig config,
			Context context);

	/**
	 * 车型登记
	 * 
	 * @param code
	 * @param context
	 */
	void getVehicleRequest(String code, String userId, String vin,
			String model, String brandId, String brandName,
			InternetConfig config, Context context);

	/**
	 * 维修保养等级
	 * 
	 * @param code
	 * @param context
	 */
	void getMaintainRequest(String code, String userId, String city,
			String otherApp, String feature,
			InternetConfig config, Context context);

	/**
	 * 车位信息接口
	 * 
	 * @param code
	 * @param context
	 */
	void getCloudSoundRequest(String code, String userId, String city,
			InternetConfig config, Context context);

	/**
	 * 我要洗车接口（代金券和粒子引爆）
	 * 
	 * @param code
	 * @param shopId
	 * @param context
	 */
	void getCouponRequest(String code, String userId, String shopId,
			InternetConfig config, Context context);

	/**
	 * 保险信息接口
	 * 
	 * @param code
	 * @param context
	 */
	void getInsuranceRequest(String code,
			InternetConfig config, Context context);

	/**
	 * 更新保险信息接口
	 * 
	 * @param code
	 * @param context
	 */
	void updateInsuranceRequest(String code, String userId, String xCarId,
			String xInsurance, String xLevel, InternetConfig config,
			Context context);

	/**
	 * 查询违章接口
	 * 
	 * @param code
	 * @param context
	 */
	void getViolationRequset(String code, String userId, String city,
			String plateNumber, InternetConfig config, Context context);

	void getMainWeatherRequest(String code, String userId, String city,
			InternetConfig config, Context context);

	/**
	 * 注册用户
	 * 
	 * @param code
	 * @param context
	 */
	void getRegisterRequest(String code, String phone, String userPwd,
			String brandId, String brandName, String model, String feature,
			String province, String city, String district, String address,
			String birthday, String email, String qq, String vin,
			String sex, String vocation, String profession,
			InternetConfig config, Context context);

	void getSmsRequest(String code, String userId, String method,
			InternetConfig config, Context context);

	void getPwdUpdateRequest(String code, String userId, String newPwd,
			String oldPwd, String email, String phone, InternetConfig config,
			Context context);

	/**
	 * 小力求助接口
	 * 
	 * @param code
	 * @param context
	 */
	void getSendCar(String code, InternetConfig config, String userId,
			String address, String phone, String location, Context context);

	void getWeatherRequest(String code, String userId, String city,
			String carale, String location, String websetfeature,
			InternetConfig config, Context context);

	void getFeedbackRequest(String code, String userId, String content,
			InternetConfig config, Context context);

	/**
	 * 车辆信息验证接口 车辆登记/修改/删除接口
	 * 
	 * @param code
	 * @param context
	 */
	void getBaseCarRequest(String code, String userId, String method,
			String plateNum, String brandId, String model, String cityId,
			InternetConfig config, Context context);

	void getUploadRequest(String code, File file, String userId,
			InternetConfig config, Context context);

	void getCarStatus(String code, InternetConfig config,
			String userId, Context context);

	void getChargers(String code, InternetConfig config,
			String carId, String pageIndex, String plateNumber,
			String city, String time, String address, Context context);

	void getEnvironmentalRequest(String code, InternetConfig config,
			Context context);

	void getScoreInfoRequest(String code, InternetConfig config, Context context);

	void getScoreListRequest(String code, String userId, String time,
			InternetConfig config, Context context);

	void getMaintainHistoryRequest(String code, String userId,
			String addId, InternetConfig config,
			Context context);

	void getMileAccountRequest(String code, String userId, String addId,
			InternetConfig config, Context context);

	/**
	 * 上传经纬度
	 * 
	 * @param code
	 * @param userId
	 * @param context
	 */
	void getUpLonandLatRequest(String code, String userId, String newPoi,
			String oldPoi, String address, String time, InternetConfig config,
			Context context);

	/**
	 * 评价查询接口
	 * 
	 * @param code
	 * @param userId
	 * @param context
	 */
	void getAppraiseQueryRequest(String code, String userId,
			String comment_id, InternetConfig config, Context context);

	/**
	 * 评价信息接口
	 * 
	 * @param code
	 * @param userId
	 * @param context
	 */
	void getAppraiseRequest(String code, String userId, String shopId,
			String comment, String score, String type, String logistics_id,
			String remoteIP, InternetConfig config, Context context);

	void getSplashAds(InternetConfig config, Context context);

	void getConfigurationRequest(String type, String userId,
			InternetConfig config, Context context);

	void getVocationRequest(String type,
			InternetConfig config, Context context);

	void getProfessionRequest(String type,
			InternetConfig config, Context context);

	//********************获取新能源的接口************************//
	/**
	 * 获取周边充电桩
	 * @param roadLatitude
	 * @param roadLongitude
	 * @param vehicleId
	 * @param config
	 * @param context
	 */
	void getRound4S(String token, InternetConfig config, String operationType,
			String vehicleId, String radius, String roadLatitude,
			String roadLongitude, String type, String city,
			String pageIndex, String pageSize, Context context);

	/**
	 * 绑定手机
	 * @param method
	 * @param vlogin
	 * @param phone
	 * @param vcode
	 * @param config
	 * @param context
	 */
	void getBindPhone(String method, String vlogin, String phone, String vcode, InternetConfig config,
			Context context);

	void getSysTimeRequest(InternetConfig config, Context context);

	//********************获取新能源的接口************************//
}
