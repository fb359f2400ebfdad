/*
 * Holds the server addresses and the request codes the client sends to name an operation. Each of
 * the four URL getters joins a host to a fixed path, and each reads CUSTOM_SERVER_HOST at call
 * time, so setting it redirects every later URL at once. The code getters just return constant
 * strings, letting callers name an operation by method instead of by literal. TOKEN and
 * CUSTOM_SERVER_HOST are the only mutable state, both public statics shared by all users of the
 * class.
 */
package cn.torderix.mobile.xinnengyuan.zhttp;

public class ZURL {

	/**
	 * This value must end with a slash, because the paths below are appended with no separator.
	 * Any value put in CUSTOM_SERVER_HOST needs the same trailing slash.
	 */
	private static final String CLOUD_HOST = "http://203.0.113.10:8081/";
	/**
	 * This path and the two below are joined only to CLOUD_HOST, which is overridable, by getUrl,
	 * getUpdateUrl and getUserMessageUrl.
	 */
	private static final String CLOUD_URL = "baicController/execute.do";
	private static final String CLOUD_UPDATE = "baicController/upload.do";
	private static final String CLOUD_UPDATE_MESSAGE = "baicController/baicOperationData.do";

	// 请求code码
	private static final String CODE_LOGIN = "BQXNY0001";// 登录接口
	/**
	 * Codes fall into a BQXNY family and a C family. Nothing here pairs a code with a URL; callers
	 * choose which getter's URL a code is sent to.
	 */
	private static final String CODE_CHECK = "BQXNY0002";// 发送验证码接口
	private static final String CODE_DEVICE = "C1001";// 推送设备连接
	private static final String CODE_ACCOUNT_BASE = "C1006";// 账户设置
	private static final String CODE_ACCOUNT_UPDATE = "C1007";// 更改用户信息
	private static final String CODE_AD = "C1016";// 首页广告
	private static final String CODE_MAINTAIN = "BQXNY0010";// 维修保养
	private static final String CODE_MILE_ACCOUNT = "BQXNY0006";// 里程统计
	private static final String CODE_SCORE = "BQXNY0011";// 积分信息
	private static final String CODE_SCORE_LIST = "BQXNY0012";
	private static final String CODE_MAINTAIN_SUBMIT = "BQXNY0013";// 提交报价
	private static final String CODE_CALL_CENTER = "C1039";// 呼叫中心
	private static final String CODE_WEATHER = "C1002";// 天气服务
	private static final String CODE_PASSWORD_UPDATE = "C1004";// 密码修改
	private static final String CODE_FEED_BACK = "C1005";// 反馈意见
	/**
	 * Both getCarMessage and getCarBase read this constant, so the two getters always return the
	 * same code.
	 */
	private static final String CODE_CAR_BASE_MESSAGE = "C1008";// 车辆接口
	private static final String CODE_CITY_ITEM = "C1003";// 城市获取
	private static final String CODE_PUSH_MESSAGE = "C1013";// 推送消息
	/**
	 * Has the same value as CODE_BINDCAR below, so getBaseCarUpdate and getBindCar return equal
	 * strings.
	 */
	private static final String CODE_BASE_CAR_UPDATE = "C1017";// 外来车辆信息接口
	private static final String CODE_INSURANCE_UPDATE = "C1010";// 车辆保险修改接口
	private static final String CODE_INSURANCE = "C1009";// 车辆保险接口
	private static final String CODE_MAIN_WEATHER = "C1019";// 主页天气接口
	private static final String CODE_REGISNEWUSER = "C1024";// 注册接口
	private static final String CODE_CAR_4S_SHOP = "C1015";// 4S店
	private static final String CODE_CAR_4S_SHOP_UPDATE = "C1011";// 修改默认4S店
	private static final String CODE_CAR_MODEL = "C1022";// 品牌型号
	private static final String CODE_BINDCAR = "C1017";// 车辆绑定/增加
	private static final String CODE_GETSMS = "C1018";// 验证码获取
	private static final String CODE_ASSISTANT_SUBMIT = "C1020";// 客服小力提交
	private static final String CODE_OTHER_APP_ADD = "C1029";// 其它应用入口
	private static final String CODE_VIOLATION = "C1012";// 违章查询
	private static final String CODE_AGENT_GET = "C1032";// 代理商参数
	private static final String CODE_VERSION = "C1030";// 软件版本更新
	private static final String CODE_APPRAISE_QUERY = "C1023";// 查询评价信息
	private static final String CODE_APPRAISE_SUBMIT = "C1021";// 提交评价信息
	private static final String CODE_REPAIR_ITEM = "C1026";// 款元保养项目列表
	private static final String CODE_REPAIR_TIME = "C1027";// 款元保养时间列表
	private static final String CODE_REPAIR_ORDERS = "C1028";// 搬运订单列表
	private static final String CODE_MODIFICATION_CAR = "C1034";// 我要改装
	private static final String CODE_WASH_CAR = "C1035";// 我要洗车
	private static final String CODE_GET_COUPON = "C1037";// 个人礼券
	private static final String CODE_PRIVILEGE_DETAIL = "C1038";// 特权介绍详情
	private static final String CODE_CHECK_CAR = "C1036";// 车检车评
	private static final String CODE_UPLOAD_USER_MESSAGE = "C1099";// 上传用户位置;
	private static final String CODE_SPLASH_AD = "C1041";// 启动页广告
	private static final String CODE_CONFIGURATION = "C1042";// 车辆信息同步返回配置列表
	private static final String CODE_VOCATION = "C1043";// 职业
	private static final String CODE_PROFESSION = "C1044";// 行业
	/**
	 * Public and not final, so any class can overwrite it and every later reader sees the change.
	 * Nothing inside this class reads it.
	 */
	public static String TOKEN = "10001";
	/**
	 * Null by default, which keeps the built-in hosts. It is read on every URL call rather than
	 * cached, so a change applies to the next URL built.
	 */
	public static String CUSTOM_SERVER_HOST;
	
	//获取新能源的接口
	private static final String CODE_SEND_CAR="BQXNY0003"; //请求救援  
	/**
	 * The getters for this second block of constants sit after the //新能源 marker near the end of
	 * the class.
	 */
	private static final String CODE_CHARGERS="BQXNY0008"; //充电桩站点查询接口
	private static final String CODE_ROUND_4S="BQXNY0009"; //获取周边充电桩
	private static final String CODE_CLOUD_SOUND="BQXNY0005"; //智能用车查询接口
	private static final String CODE_CAR_STATUS="BQXNY0004"; //车充电信息查询
	private static final String CODE_ENVIRONMENT="BQXNY0007";
	private static final String CODE_SCORE_CHANGE="BQXNY0015"; //用户积分变化
	private static final String CODE_SCORE_EXCHANGE="BQXNY0016"; //积分兑换
	private static final String CODE_BIND_PHONE="BQXNY0017"; //绑定手机
	private static final String CODE_CHECK_CODE="BQXNY0018"; //绑定手机验证码
	private static final String CODE_CANCEL_CODE="BQXNY0019"; // 注销

	// CUSTOM_SERVER_HOST, when set, replaces both hosts
	private static String host(String host) {
		// With CUSTOM_SERVER_HOST null, each caller keeps its own host. Set it to H and getUrl
		// returns H + "baicController/execute.do", while getXinnengyuanUrl returns H +
		// "newenergyController/execute.do", so the different ports of the two built-in hosts both
		// collapse to H. If H lacks a trailing slash, the path is joined straight onto the host
		// name.
		return CUSTOM_SERVER_HOST == null ? host : CUSTOM_SERVER_HOST;
	}

	public static String getUrl() {
		return host(CLOUD_HOST) + CLOUD_URL;
	}

	public static String getUpdateUrl() {
		// The upload path shares the 8081 host with getUrl and getUserMessageUrl.
		return host(CLOUD_HOST) + CLOUD_UPDATE;
	}

	public static String getUserMessageUrl() {
		return host(CLOUD_HOST) + CLOUD_UPDATE_MESSAGE;
	}

	public static String getXinnengyuanUrl() {
		// This is the only URL on port 8080, and the only one whose host and path are inline
		// literals instead of constants. The override still replaces its host.
		return host("http://203.0.113.10:8080/") + "newenergyController/execute.do";
	}

	// 获取请求code
	public static String getLoginCode() {
		return CODE_LOGIN;
	}

	public static String getCheck() {
		return CODE_CHECK;
	}

	public static String getDevice() {
		return CODE_DEVICE;
	}

	public static String getAccount() {
		return CODE_ACCOUNT_BASE;
	}

	public static String getAD() {
		return CODE_AD;
	}

	public static String getMaintain() {
		return CODE_MAINTAIN;
	}

	public static String getScore() {
		return CODE_SCORE;
	}

	public static String getScoreList() {
		return CODE_SCORE_LIST;
	}

	public static String getMaintainSubmit() {
		return CODE_MAINTAIN_SUBMIT;
	}

	/**
	 * Returns CODE_CALL_CENTER, whose value is C1039. The C1099 position code has its own getter,
	 * getUploadUserMessage.
	 */
	public static String getUplonandlat() {
		return CODE_CALL_CENTER;
	}

	public static String getWeather() {
		return CODE_WEATHER;
	}

	public static String getPasswordUpdate() {
		return CODE_PASSWORD_UPDATE;
	}

	public static String getAccountUpdate() {
		return CODE_ACCOUNT_UPDATE;
	}

	public static String getCarMessage() {
		return CODE_CAR_BASE_MESSAGE;
	}

	public static String getPushMessage() {
		return CODE_PUSH_MESSAGE;
	}

	public static String getFeedBack() {
		return CODE_FEED_BACK;
	}

	/**
	 * Returns the same constant as getCarMessage, so either getter yields C1008.
	 */
	public static String getCarBase() {
		return CODE_CAR_BASE_MESSAGE;
	}

	public static String getCityItem() {
		return CODE_CITY_ITEM;
	}

	public static String getBaseCarUpdate() {
		return CODE_BASE_CAR_UPDATE;
	}

	public static String getInsuranceUpdate() {
		return CODE_INSURANCE_UPDATE;
	}

	public static String getInsurance() {
		return CODE_INSURANCE;
	}

	public static String getMainWeather() {
		return CODE_MAIN_WEATHER;
	}

	public static String getRegisnewuser() {
		return CODE_REGISNEWUSER;
	}

	public static String getCar4sshop() {
		return CODE_CAR_4S_SHOP;
	}

	public static String getCar4sshopUpdate() {
		return CODE_CAR_4S_SHOP_UPDATE;
	}

	public static String getCarModel() {
		return CODE_CAR_MODEL;
	}

	public static String getBindCar() {
		return CODE_BINDCAR;
	}

	public static String getGetSms() {
		return CODE_GETSMS;
	}

	public static String getAssistantSubmit() {
		return CODE_ASSISTANT_SUBMIT;
	}

	public static String getOtherAppAdd() {
		return CODE_OTHER_APP_ADD;
	}

	public static String getViolation() {
		return CODE_VIOLATION;
	}

	public static String getAgent() {
		return CODE_AGENT_GET;
	}

	public static String getVersion() {
		return CODE_VERSION;
	}

	public static String getAppraiseQuery() {
		return CODE_APPRAISE_QUERY;
	}

	public static String getAppraiseSubmit() {
		return CODE_APPRAISE_SUBMIT;
	}

	public static String getRepairItem() {
		return CODE_REPAIR_ITEM;
	}

	public static String getRepairTime() {
		return CODE_REPAIR_TIME;
	}

	public static String getRepairOrders() {
		return CODE_REPAIR_ORDERS;
	}

	public static String getModificationCar() {
		return CODE_MODIFICATION_CAR;
	}

	public static String getWashCarShops() {
		return CODE_WASH_CAR;
	}

	public static String getCoupon() {
		return CODE_GET_COUPON;
	}

	public static String getPrivilegeDetail() {
		return CODE_PRIVILEGE_DETAIL;
	}

	public static String getCheckCarShops() {
		return CODE_CHECK_CAR;
	}

	public static String getUploadUserMessage() {
		return CODE_UPLOAD_USER_MESSAGE;
	}

	public static String getSplashAd() {
		return CODE_SPLASH_AD;
	}

	public static String getConfiguration() {
		return CODE_CONFIGURATION;
	}
	
	public static String getVocation() {
		return CODE_VOCATION;
	}

	public static String getProfession() {
		return CODE_PROFESSION;
	}
	//新能源
	public static String getCarStatus() {
		return CODE_CAR_STATUS;
	}

	/**
	 * Like the other BQXNY getters in this section, it only hands back the code. Which URL the
	 * code is sent to is left to callers.
	 */
	public static String getSendCar() {
		return CODE_SEND_CAR;
	}
	
	public static String getChargers() {
		return CODE_CHARGERS;
	}
	
	public static String getCloudSounds() {
		return CODE_CLOUD_SOUND;
	}
	
	public static String getRound4S() {
		return CODE_ROUND_4S;
	}

	public static String getMileAccount() {
		return CODE_MILE_ACCOUNT;
	}
	
	public static String getEnvironmental() {
		return CODE_ENVIRONMENT;
	}
		
	public static String getScoreChange() {
		return CODE_SCORE_CHANGE;
	}
	
	public static String getScoreExchange() {
		return CODE_SCORE_EXCHANGE;
	}

	public static String getBindPhone() {
		return CODE_BIND_PHONE;
	}

	public static String getCheckCode() {
		return CODE_CHECK_CODE;
	}
	/**
	 * Unlike its neighbours, the name is written in upper case, so callers must spell it
	 * getCANCELCode exactly.
	 */
	public static String getCANCELCode() {
		return CODE_CANCEL_CODE;
	}



	/**
	 * Declared after the getters, but it is a compile-time constant, so its position does not
	 * change when it is initialised. It is the only code with a COMMON prefix.
	 */
	private static final String CODE_SYS_TIME="COMMON0001"; //获取系统时间
	
	public static String getSysTime() {
		return CODE_SYS_TIME;
	}
}
