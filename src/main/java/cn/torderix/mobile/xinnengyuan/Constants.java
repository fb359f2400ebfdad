/*
 * Collects the app's fixed values: the JSON content type and server result codes, default login
 * and encryption settings, "package;activity" pairs for outside apps, preference and cache key
 * names, layout sizes and status codes. SMKey holds fixed cache key strings. SPKey builds per-user
 * preference keys by appending a username to a private prefix. V holds timing values. Most members
 * are final, but TYPE_HOME through TYPE_ALL are plain static fields that any code can reassign at
 * runtime.
 */
package cn.torderix.mobile.xinnengyuan;

/**
 * 公用常量库
 */
public final class Constants {

	/** 请求数据方式为json */
	public static final String HTTP_JSON = "application/json";
	/** HTTP 请求成功， 如果服务器返回这个code说明是正常返回结果 */
	public final static String HTTP_SUCCESS = "1";
	/** HTTP 请求失败， 如果服务器返回这个code说明是能访问到服务器，但服务器的方法有异常 */
	public final static String HTTP_FAULT = "0";

	/** 操作系统：Android */
	public final static String OSTYPE_APP = "android";

	/** 默认类型 */
	public static final String APP_TYPE_DEFAULT = "0";
	/** 自己服务器 */
	public static final String APP_TYPE_OTHER = "1";

	/** 操作系统：Android */
	public final static String OSTYPE = "1";
	/** 数据返回类型，字符串 */
	public final static String CHARACTER_SET = "utf-8";

	/**
	 * 常用共享首选项
	 */
	public static final String COMMON_SP = "common_sp";

	/** 公司编号 */
	public static final String DEFAULT_COMPANY_CODE = "beiqixinnengyuan";
	/** 用户名 */
	public static final String DEFAULT_USERNAME = "appdfxkyk999";
	/** 密码 */
	public static final String DEFAULT_PASSWORD = "YOUR_DEFAULT_PASSWORD";

	/**
	 * Kept as a string, like the other codes in this class, so it is compared as text rather than
	 * as a number.
	 */
	public final static String VERIFICATIONCODE = "10001";

	/** key和iv的加密种子 */
	public static final String ENCRYPT_KEY = "YOUR_ENCRYPT_KEY";
	/** aes加密key */
	public static final String AES_KEY = "YOUR_AES_KEY";

	/** 百度标识 */
	public static final String BAIDU = "BAIDU";
	/** 百度常量 */
	public static final String BAIDU_USEURL = "com.baidu.BaiduMap;com.baidu.baidumaps.WelcomeScreen";

	/** 搜狗服务的包名 */
	public static final String SOGOU_USEURL = "com.sogou.map.android.sogounav;com.sogou.map.android.maps.SplashActivity";
	/** sogou地图下载标识 */
	public final static String SOGOU_DOWNLOAD = "sogou_download";

	/** UC浏览器常量 */
	public static final String UC_USEURL = "com.UCMobile;com.UCMobile.main.UCMobile";
	/** UC浏览器下载标识 */
	public final static String UC_DOWNLOAD = "uc_download";

	/** 考拉FM常量 */
	public static final String KAOLA_USEURL = "com.edog;com.edog.activity.SplashActivity";
	/** 考拉FM下载标识 */
	public final static String KAOLA_DOWNLOAD = "kaola_download";

	/** 今日头条常量 */
	public static final String TOUTIAO_USEURL = "com.ss.android.article.news;com.ss.android.article.news.activity.SplashActivity";
	/** 今日头条下载标识 */
	public final static String TOUTIAO_DOWNLOAD = "toutiao_download";
	/** 闪屏类名 */
	public final static String SPLASHACTIVITY = "cn.torderix.mobile.xinnengyuan.ui.login.SplashActivity";
	/** 登录类名 */
	public final static String LANDACTIVITY = "cn.torderix.mobile.xinnengyuan.ui.login.LoginActivity";

	/**
	 * 缓存键
	 */
	public static final class SMKey {
		/**
		 * 天气实况。
		 */
		public static final String WEATHER_INFO_CURRENT = "_weather_info_current_";

		/**
		 * 天气预报
		 */
		public static final String WEATHER_INFO_FUTURE = "_weather_info_future_";

		/**
		 * 位置信息
		 */
		public static final String LOCATION_INFO = "_location_info_";

		/**
		 * 车辆位置信息
		 */
		public static final String LOCATION_CAR = "_location_car_";

		/**
		 * 车辆列表
		 */
		public static final String CHECKCAR_LIST_IMPL = "_checkcar_list_impl_";

		/**
		 * 账户界面详情
		 */
		public static final String ACCOUNT_MAIN_IMPL = "_account_main_impl_";
		/**
		 * Cache key for the account screen's ad data, wrapped in underscores like most keys in
		 * SMKey.
		 */
		public static final String ACCOUNT_AD_IMPL = "_account_ad_impl_";
		/**
		 * Differs from ACCOUNT_AD_IMPL, so the banner data and the ad data are stored under
		 * separate cache entries.
		 */
		public static final String ACCOUNT_AD_BANNER = "_account_ad_banner_";

		public static final String MESSAGE_COUNT_IMPL = "_message_count_impl";

		/**
		 * Its text has no surrounding underscores, so it can never equal any of the
		 * underscore-wrapped keys above.
		 */
		public static final String CARLOAN_LOANID = "loan_id";
	}
	
	/**
	 * Builds shared-preference keys scoped to one user by appending the username to a fixed
	 * prefix, so each user keeps an independent value. For example, getCommIsUploadDeviceKey("u1")
	 * returns "_comm_is_update_device_u1". A null username becomes the text "null" through Java
	 * string concatenation, and an empty one yields the bare prefix, which every such caller would
	 * then share.
	 */
	public static final class SPKey {
		/**
		 * The saved key is built from this text, so editing it would leave flags stored under the
		 * old key unreachable. The words in the text differ from the constant's name, and both
		 * must stay as they are.
		 */
		private static final String COMM_IS_UPLOAD_DEVICE = "_comm_is_update_device_";
		/**
		 * 获取是否已经上传设备的key，每个用户使用一个。
		 * @param username
		 * @return
		 */
		public static final String getCommIsUploadDeviceKey(String username) {
			return COMM_IS_UPLOAD_DEVICE + username;
		}
		
		private static final String COMM_LAST_UPLOAD_LOCATION_TIME = "_comm_last_upload_location_time_";

        /**
         * 位置上报的时间
         * @param username
         * @return
         */
		public static final String getLastUploadLocationTimeKey(String username) {
			return COMM_LAST_UPLOAD_LOCATION_TIME + username;
		}
		
		/**
		 * Latitude and longitude are saved under two separate per-user keys, so rebuilding one
		 * position takes two reads with the same username.
		 */
		private static final String COMM_LAST_POSITION_LAT = "_comm_last_position_lat_";
		
		/**
		 * 最后定位的纬度
		 * @param username
		 * @return
		 */
		public static final String getLastPositionLatKey(String username) {
			return COMM_LAST_POSITION_LAT + username;
		}
		
		private static final String COMM_LAST_POSITION_LNG = "_comm_last_position_lng_";
		
		/**
		 * 最后定位的经度
		 * @param username
		 * @return
		 */
		public static final String getLastPositionLngKey(String username) {
			return COMM_LAST_POSITION_LNG + username;
		}
		
	}

	/**
	 * 关于 value 的常量
	 */
	public static final class V {

		/**
		 * 定位上报延时
		 */
		public static final long FIXED_POSITION_INTERVAL = 1000 * 60 * 1;
	}

	// 车牌号中的车省
	public static final String[] car_plates = { "京", "津", "沪", "渝", "冀", "豫",
			"云", "辽", "黑", "湘", "皖", "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘",
			"晋", "蒙", "陕", "吉", "闽", "贵", "粤", "青", "藏", "川", "宁", "琼", "台"
	};

	/**
	 * Holds the same text as DEFAULT_COMPANY_CODE, but the two are separate constants, so changing
	 * one does not change the other.
	 */
	public static final String COMPANYCODE = "beiqixinnengyuan";
	/**
	 * Both of these are key names under which the chosen city's name and code are stored, not city
	 * data themselves.
	 */
	public static final String CITY_NAME = "checked_city";
	public static final String CITY_CODE = "checked_city_code";
	/**
	 * These are the names of session entries, not the password or time values themselves.
	 */
	public static final String SESSION_PASSWORD = "PASSWORD";
	public static final String SESSION_TIME_BALANCE = "TIME";
	/** 广告过滤关键字 */
	public final static String ADD_APP_ALERT = "add_app_alert";
	/** 悬浮框过滤关键字 */
	public final static String FLOAT_WINDOW_ALERT = "float_window_alert";
	/** 天气 */
	public final static String SESSION_WEATHER = "session_weather";

	/** 修改绑定设备 */
	public static final String TYPE_MODIFIED = "3";

	// 车牌号
	public static final String CAR_NUM = "CAR_NO";
	// 发动机号
	public static final String ENGINE_NUM = "ENGINE_NUM";
	// 车架号
	public static final String FRAME_NUM = "FRAME_NUM";
	// 续航里程
	public static final String MILEAGE_SCOPE = "MILEAGE_SCOPE";

	/**
	 * Names of stored entries; renaming them changes where saved user info and phone data are
	 * looked up, so existing saved data would no longer be found.
	 */
	public static final String SP_USERINFO = "userInfo";
	public static final String SP_PHONE = "phone";

	/** 是否使用自定义的服务器 */
	public static final boolean CUSTOM_SERVER = false;

	/**
	 * Written in java.text.SimpleDateFormat pattern syntax, where HH is the 0–23 hour field and mm
	 * and ss are minutes and seconds.
	 */
	public static final String DATAFORMAT = "yyyy-MM-dd HH:mm:ss";

	/**
	 * These four are not final, so they are not compile-time constants: they cannot be used as
	 * switch case labels, and any code may change their values at runtime.
	 */
	public static String TYPE_HOME = "1";
	public static String TYPE_WELCOME = "2";
	public static String TYPE_JUMP = "3";
	public static String TYPE_ALL = "4";

	/** 上传原厂车信息 */
	public final static String UPLOAD_MESSAGE = "upload";
	/** 上传原厂车商家连接 */
	public final static String UPLOAD_MESSAGE_LINK = "upload_link";

	/**
	 * Distinct int codes; MyApplication.sendKey broadcasts whatever int it receives under the
	 * "flag" extra.
	 */
	public static final int KEY_CODE_BACK = 1;
	public static final int KEY_CODE_MENU = 2;

	/** home行为监听 */
	public static final String HOME_LISTENER = "HOME_LISTENER";

	/** splash广告竖屏服务名 */
	public static final String SPLASH_SERVICE_NAME_VER = "splash_name_ver";

	/** splash广告横屏服务名 */
	public static final String SPLASH_SERVICE_NAME_HOR = "splash_name_hor";

	/** 动态图片服务名 */
	public static final String GIF_SERVICE_NAME = "gif_name";

	/** splash广告竖屏下载服务完成 */

	public static final String SPLASH_DOWNLOAD_FINISH_VER = "splash_finish_ver";

	/** splash广告横屏下载服务完成 */

	public static final String SPLASH_DOWNLOAD_FINISH_HOR = "splash_finish_hor";

	/** 动态图片下载服务完成 */
	public static final String GIF_DOWNLOAD_FINISH = "gif_finish";

	/** 竖屏广告图名字 */
	public static final String AD_FILE_NAME_VER = "splash_v.jpg";
	/** 横屏广告图名字 */
	public static final String AD_FILE_NAME_HOR = "splash_h.jpg";

	/** 主activity生命周期 销毁 */
	public static final int TYPE_DESTROY = 3;

	/** 主activity生命周期 回到前台 */
	public static final int TYPE_RESUME = 1;

	/** 主activity生命周期 暂停 */
	public static final int TYPE_PAUSE = 2;

	/** 主activity生命周期 正常 */
	public static final int TYPE_MAIN = 0;

	/** item的基本尺寸 */
	public final static int ITEM_SIZE = 50;
	/** popwindow上item的基本尺寸 */
	public final static int ITEM_SIZE_POP = 80;
	/** 透明状态栏的时候consult高宽度 */
	public final static int ITEM_SIZE_H = 70;

	/** UPLOAD时候的类型 共用 */
	public static final String TYPE_CHECK = "2";

	/** UPLOAD时候的类型 洗车 */
	public static final String TYPE_WASHCAR = "1";

	/** 优惠券状态：0-无活动;1-无券可领;2-可领取;3-已领取;4-已使用 */
	public static final String STATUS_NO_ACTIVITY = "0";
	/**
	 * The status values are strings, so comparing them with a value from the server needs equals
	 * rather than ==.
	 */
	public static final String STATUS_NO_COUPON = "1";
	public static final String STATUS_GET_COUPON = "2";
	public static final String STATUS_RECEIVED = "3";
	public static final String STATUS_USED = "4";

	/**
	 * A key name for a content-type entry, not a MIME value like HTTP_JSON.
	 */
	public static final String CONTENT_TYPE = "CONTENT_TYPE";

}
