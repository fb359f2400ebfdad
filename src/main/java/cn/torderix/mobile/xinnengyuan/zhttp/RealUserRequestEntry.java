/*
 * Builds the server requests declared by RequestEntryIF. Each JSON call serializes a per-endpoint
 * body model with Gson. It pairs that body with a header JSON holding Constants.VERIFICATIONCODE
 * and an endpoint code from ZURL, wraps both in a RequestBaseModel, and hands the result, with the
 * caller's InternetConfig and Context, to the shared NetworkManager instance. Every body model
 * built here ends with Constants.COMPANYCODE. Calls go to either ZURL.getUrl() or
 * ZURL.getXinnengyuanUrl(), except the file upload, which is a form request on
 * ZURL.getUpdateUrl(). Eleven methods read the password stored in the SessionManager and
 * DES-encrypt it into their bodies, so they depend on it having been stored there first.
 */
package cn.torderix.mobile.xinnengyuan.zhttp;

import android.content.Context;

import cn.torderix.mobile.xinnengyuan.Constants;
import cn.torderix.mobile.xinnengyuan.app.SessionManager;
import cn.torderix.mobile.xinnengyuan.model.request.AccountAdRequestModel;
import cn.torderix.mobile.xinnengyuan.model.request.AccountRequestModel;
import cn.torderix.mobile.xinnengyuan.model.request.AccountUpdateRequestModel;
import cn.torderix.mobile.xinnengyuan.model.request.AccountUploadDeviceRquestModel;
import cn.torderix.mobile.xinnengyuan.model.request.AgencyRequestModel;
import cn.torderix.mobile.xinnengyuan.model.request.AppraiseQueryRequestModel;
import cn.torderix.mobile.xinnengyuan.model.request.AppraiseRequestModel;
import cn.torderix.mobile.xinnengyuan.model.request.BaseCarRequestModel;
import cn.torderix.mobile.xinnengyuan.model.request.BindPhoneRequestModel;
import cn.torderix.mobile.xinnengyuan.model.request.Car4sRequestModel;
import cn.torderix.mobile.xinnengyuan.model.request.Car4sShopUpdateRequestModel;
import cn.torderix.mobile.xinnengyuan.model.request.CarStatusRequestModel;
import cn.torderix.mobile.xinnengyuan.model.request.ChargersRequestModel;
import cn.torderix.mobile.xinnengyuan.model.request.CheckRequestModel;
import cn.torderix.mobile.xinnengyuan.model.request.CloudSoundRequestModel;
import cn.torderix.mobile.xinnengyuan.model.request.ConfigurationRequestModel;
import cn.torderix.mobile.xinnengyuan.model.request.EnvironmentRequestModel;
import cn.torderix.mobile.xinnengyuan.model.request.FeedbackRequestModel;
import cn.torderix.mobile.xinnengyuan.model.request.GetCouponRequestModel;
import cn.torderix.mobile.xinnengyuan.model.request.GetSmsRequestModel;
import cn.torderix.mobile.xinnengyuan.model.request.InsuranceRequestModel;
import cn.torderix.mobile.xinnengyuan.model.request.InsuranceUpdateRequestModel;
import cn.torderix.mobile.xinnengyuan.model.request.LoginRequestModel;
import cn.torderix.mobile.xinnengyuan.model.request.MainWeatherRequestModel;
import cn.torderix.mobile.xinnengyuan.model.request.MaintainHistoryRequestModel;
import cn.torderix.mobile.xinnengyuan.model.request.MaintainRequestModel;
import cn.torderix.mobile.xinnengyuan.model.request.MileAccountRequestModel;
import cn.torderix.mobile.xinnengyuan.model.request.MyScoreRequestModel;
import cn.torderix.mobile.xinnengyuan.model.request.OtherAppRequestModel;
import cn.torderix.mobile.xinnengyuan.model.request.PwdUpdateRequestModel;
import cn.torderix.mobile.xinnengyuan.model.request.RegisterRequestModel;
import cn.torderix.mobile.xinnengyuan.model.request.RequestBaseModel;
import cn.torderix.mobile.xinnengyuan.model.request.RequestCommonModel;
import cn.torderix.mobile.xinnengyuan.model.request.RequestHeaderModel;
import cn.torderix.mobile.xinnengyuan.model.request.Round4SRequestModel;
import cn.torderix.mobile.xinnengyuan.model.request.SendCarRequestModel;
import cn.torderix.mobile.xinnengyuan.model.request.UpLonandLatRequestModel;
import cn.torderix.mobile.xinnengyuan.model.request.VehicleRequestModel;
import cn.torderix.mobile.xinnengyuan.model.request.VersionRequestModel;
import cn.torderix.mobile.xinnengyuan.model.request.ViolationRequestModel;
import cn.torderix.mobile.xinnengyuan.model.request.WeatherRequestModel;
import cn.torderix.mobile.xinnengyuan.utils.XNYEncryptUtil;

import com.android.pc.ioc.internet.InternetConfig;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;

/**
 * 与服务器关联类
 * 
 */
public class RealUserRequestEntry implements RequestEntryIF {

	/**
	 * Session store captured once and read at call time, not at construction. A password saved
	 * after this object is built is therefore still picked up, as long as getInstance hands back
	 * the same store. Only the methods that send an encrypted password read it.
	 */
	private SessionManager session;

	/**
	 * The session handle is the only state this class keeps. Each method otherwise builds its
	 * request from its arguments alone, so one instance can serve any number of calls.
	 */
	public RealUserRequestEntry() {
		session = SessionManager.getInstance();
	}

	/**
	 * All methods here return nothing, so a caller cannot obtain the reply from the method itself;
	 * it only starts the request through NetworkManager.
	 */
	@Override
	public void loginRequest(String username, String password, InternetConfig config, Context context) {
		// Login uses the getXinnengyuanUrl() base rather than getUrl(). The username and password
		// go into the body exactly as received, unlike the session-based calls further down, which
		// DES-encrypt the stored password. The header pairs the verification code with
		// ZURL.getLoginCode().
		NetworkManager.getInstance().asyncPostRequest(ZURL.getXinnengyuanUrl(),
				new RequestBaseModel(new Gson().toJson(new LoginRequestModel(username, password, Constants.COMPANYCODE)),
						new Gson().toJson(new RequestHeaderModel(Constants.VERIFICATIONCODE, ZURL.getLoginCode()))), config, context);
	}

	@Override
	public void getVersionRequest(String username, String version, InternetConfig config, Context context) {
		// The fixed string "1" is sent as the second body field, between username and version. The
		// version argument is forwarded unchanged, and ZURL.getVersion() in the header selects the
		// endpoint on the shared getUrl() base.
		NetworkManager.getInstance().asyncPostRequest(ZURL.getUrl(),
				new RequestBaseModel(new Gson().toJson(new VersionRequestModel(username, "1", version, Constants.COMPANYCODE)),
						new Gson().toJson(new RequestHeaderModel(Constants.VERIFICATIONCODE, ZURL.getVersion()))), config, context);
	}

	@Override
	public void getOtherAppRequest(String username, String type, InternetConfig config, Context context) {
		// The platform is hard-coded as "android" in the body, and type follows it as the third
		// field of OtherAppRequestModel.
		NetworkManager.getInstance().asyncPostRequest(ZURL.getUrl(),
				new RequestBaseModel(new Gson().toJson(new OtherAppRequestModel(username, "android", type, Constants.COMPANYCODE)),
						new Gson().toJson(new RequestHeaderModel(Constants.VERIFICATIONCODE, ZURL.getOtherAppAdd()))), config, context);
	}

	@Override
	public void getAdvertiseRequest(String username, String type, InternetConfig config, Context context) {
		// The body holds only username, type and company code. The URL is the same getUrl() base
		// as most calls here, so the header code ZURL.getAD() alone selects this endpoint.
		NetworkManager.getInstance().asyncPostRequest(ZURL.getUrl(),
				new RequestBaseModel(new Gson().toJson(new AccountAdRequestModel(username, type, Constants.COMPANYCODE)),
						new Gson().toJson(new RequestHeaderModel(Constants.VERIFICATIONCODE, ZURL.getAD()))), config, context);
	}

	@Override
	public void getMainWeatherRequest(String username, String lat, String lon, InternetConfig config, Context context) {
		// Coordinates are forwarded as strings in lat-then-lon order, matching this method's
		// parameters. No parsing or range check happens here, so malformed values reach the server
		// unchanged.
		NetworkManager.getInstance().asyncPostRequest(ZURL.getUrl(),
				new RequestBaseModel(new Gson().toJson(new MainWeatherRequestModel(username, lat, lon, Constants.COMPANYCODE)),
						new Gson().toJson(new RequestHeaderModel(Constants.VERIFICATIONCODE, ZURL.getMainWeather()))), config, context);
	}

	@Override
	public void pushDeviceNo(String username, String regId, InternetConfig config, Context context) {
		// Sends regId with the platform fixed to "android". Nothing here remembers an earlier
		// registration, so calling again just sends the same body again.
		NetworkManager.getInstance().asyncPostRequest(ZURL.getUrl(),
				new RequestBaseModel(new Gson().toJson(new AccountUploadDeviceRquestModel(username, "android", regId, Constants.COMPANYCODE)),
						new Gson().toJson(new RequestHeaderModel(Constants.VERIFICATIONCODE, ZURL.getDevice()))), config, context);
	}

	@Override
	public void getAccountRequest(String username, InternetConfig config, Context context) {
		// Minimal body of username and company code. Only the header code ZURL.getAccount() tells
		// it apart from other two-field requests such as getInsuranceRequest.
		NetworkManager.getInstance().asyncPostRequest(ZURL.getUrl(),
				new RequestBaseModel(new Gson().toJson(new AccountRequestModel(username, Constants.COMPANYCODE)),
						new Gson().toJson(new RequestHeaderModel(Constants.VERIFICATIONCODE, ZURL.getAccount()))), config, context);
	}

	/**
	 * File upload is the one call here that skips the JSON envelope. It carries no header model,
	 * no company code and no session password, and it goes out as a form request.
	 */
	@Override
	public void getUploadRequest(String username, File file, String fileName, InternetConfig config, Context context) {
		HashMap<String, File> filesList = new HashMap<String, File>();
		// The form field name is fixed as "file". The map holds just this one entry, and a second
		// put under the same key would replace it rather than add another file.
		filesList.put("file", file);
		// ZURL.getUpdateUrl() is a base separate from both getUrl() and getXinnengyuanUrl(). The
		// username travels beside the file map, not inside a body model.
		NetworkManager.getInstance().asyncFormRequest(ZURL.getUpdateUrl(), username, filesList, config, context);
	}

	@Override
	public void updateAccountRequest(String username,String name, String sex, String birthday,
			String phoneNum, String vocation, String profession,String maritalStatus,String familyMember,
			String address,String licenseDate,String inspection, InternetConfig config, Context context) {
		// The eleven profile fields after username are copied into AccountUpdateRequestModel in
		// parameter order, and all are Strings, so a swapped argument at a call site compiles
		// silently. Gson by default leaves null fields out of the JSON, so a null argument is
		// omitted rather than sent as null.
		NetworkManager.getInstance().asyncPostRequest(ZURL.getUrl(),
				new RequestBaseModel(new Gson().toJson(new AccountUpdateRequestModel(username,name, sex, birthday, phoneNum, vocation, profession,maritalStatus,familyMember,address,licenseDate,inspection,
						Constants.COMPANYCODE)),
						new Gson().toJson(new RequestHeaderModel(Constants.VERIFICATIONCODE, ZURL.getAccountUpdate()))), config, context);
	}

	@Override
	public void getInsuranceRequest(String username, InternetConfig config, Context context) {
		// Reads insurance data with just username and company code. Its counterpart
		// updateInsuranceRequest differs only in body fields and in the header code
		// ZURL.getInsuranceUpdate().
		NetworkManager.getInstance().asyncPostRequest(ZURL.getUrl(),
				new RequestBaseModel(new Gson().toJson(new InsuranceRequestModel(username, Constants.COMPANYCODE)),
						new Gson().toJson(new RequestHeaderModel(Constants.VERIFICATIONCODE, ZURL.getInsurance()))), config, context);
	}

	@Override
	public void updateInsuranceRequest(String username, String name, String items, String date, String dateEnd,
			InternetConfig config, Context context) {
		// Name, items and both dates are sent as plain strings. Nothing here checks that date
		// comes before dateEnd or that either is well formed.
		NetworkManager.getInstance().asyncPostRequest(ZURL.getUrl(),
				new RequestBaseModel(
						new Gson().toJson(new InsuranceUpdateRequestModel(username, name, items, date, dateEnd, Constants.COMPANYCODE)),
						new Gson().toJson(new RequestHeaderModel(Constants.VERIFICATIONCODE, ZURL.getInsuranceUpdate()))),
				config, context);
	}

	@Override
	public void updateCar4sShopRequest(String username, String id, InternetConfig config, Context context) {
		// The shop id is forwarded untouched next to the username; the header code
		// ZURL.getCar4sshopUpdate() picks the update endpoint.
		NetworkManager.getInstance().asyncPostRequest(ZURL.getUrl(),
				new RequestBaseModel(new Gson().toJson(new Car4sShopUpdateRequestModel(username, id, Constants.COMPANYCODE)),
						new Gson().toJson(new RequestHeaderModel(Constants.VERIFICATIONCODE, ZURL.getCar4sshopUpdate()))),
				config, context);
	}

	@Override
	public void getWeatherRequest(String username, String lat, String lon, String cityId, String cityCode, String type,
			InternetConfig config, Context context) {
		// Coordinates, cityId, cityCode and type all go into one body as given. This method does
		// not choose between location and city identifiers, and any null among them is omitted by
		// Gson's default serialization.
		NetworkManager.getInstance().asyncPostRequest(ZURL.getUrl(),
				new RequestBaseModel(new Gson().toJson(new WeatherRequestModel(username, lat, lon, cityId, cityCode, type, Constants.COMPANYCODE)),
						new Gson().toJson(new RequestHeaderModel(Constants.VERIFICATIONCODE, ZURL.getWeather()))),
				config, context);
	}

	@Override
	public void getAgencyRequest(String username, String province, String city, String name, String type, String page,
			String cityCode, InternetConfig config, Context context) {
		// The only call in this class that uses asyncGetRequest instead of asyncPostRequest. The
		// envelope is still built the same way, so how its parts end up on the request is decided
		// by NetworkManager.
		NetworkManager.getInstance().asyncGetRequest(ZURL.getUrl(),
				new RequestBaseModel(
						new Gson().toJson(new AgencyRequestModel(username, province, city, name, type, page, cityCode,Constants.COMPANYCODE)),
						new Gson().toJson(new RequestHeaderModel(Constants.VERIFICATIONCODE, ZURL.getAgent()))),
				config, context);
	}

	@Override
	public void getViolationRequset(String username, String carNo, String engineNo, String vin, InternetConfig config,
			Context context) {
		// Plate number, engine number and VIN go into the body exactly as given, with no trimming
		// or format check before serialization.
		NetworkManager.getInstance().asyncPostRequest(ZURL.getUrl(),
				new RequestBaseModel(new Gson().toJson(new ViolationRequestModel(username, carNo, engineNo, vin, Constants.COMPANYCODE)),
						new Gson().toJson(new RequestHeaderModel(Constants.VERIFICATIONCODE, ZURL.getViolation()))),
				config, context);
	}

	@Override
	public void getCarBaseRequest(String username, InternetConfig config, Context context) {
		// Same RequestCommonModel body as getCarTypeRequest, getVocationRequest and
		// getProfessionRequest. Only the header code ZURL.getCarBase() differs.
		NetworkManager.getInstance().asyncPostRequest(ZURL.getUrl(),
				new RequestBaseModel(new Gson().toJson(new RequestCommonModel(username, Constants.COMPANYCODE)),
						new Gson().toJson(new RequestHeaderModel(Constants.VERIFICATIONCODE, ZURL.getCarBase()))), config, context);
	}

	@Override
	public void getVehicleRequest(String username, String lon, String lat, String remark, String address,
			String type, InternetConfig config, Context context) {
		// Passes lon before lat to VehicleRequestModel, the same order as this method's
		// parameters, followed by remark, address and type. The header code is
		// ZURL.getAssistantSubmit().
		NetworkManager.getInstance().asyncPostRequest(ZURL.getUrl(),
				new RequestBaseModel(new Gson().toJson(new VehicleRequestModel(username, lon, lat, remark, address, type, Constants.COMPANYCODE)),
						new Gson().toJson(new RequestHeaderModel(Constants.VERIFICATIONCODE, ZURL.getAssistantSubmit()))),
				config, context);

	}

	@Override
	public void getAppraiseRequest(String username, String evaluate, String evaluateOne, String evaluateTwo, String evaluateThree, String contents,
			String type, String id, InternetConfig config, Context context) {
		// The four evaluation values travel as strings next to the free-text contents, then type
		// and id. All nine arguments keep parameter order in AppraiseRequestModel.
		NetworkManager.getInstance().asyncPostRequest(ZURL.getUrl(),
				new RequestBaseModel(
						new Gson().toJson(new AppraiseRequestModel(username, evaluate, evaluateOne, evaluateTwo, evaluateThree, contents, type, id, Constants.COMPANYCODE)),
						new Gson().toJson(new RequestHeaderModel(Constants.VERIFICATIONCODE, ZURL.getAppraiseSubmit()))),
				config, context);
	}

	@Override
	public void getAppraiseQueryRequest(String username, String id, String type, InternetConfig config, Context context) {
		// Query counterpart of getAppraiseRequest, using header code ZURL.getAppraiseQuery(). id
		// and type keep this method's parameter order in the model.
		NetworkManager.getInstance().asyncPostRequest(ZURL.getUrl(),
				new RequestBaseModel(new Gson().toJson(new AppraiseQueryRequestModel(username, id, type, Constants.COMPANYCODE)),
						new Gson().toJson(new RequestHeaderModel(Constants.VERIFICATIONCODE, ZURL.getAppraiseQuery()))),
				config, context);
	}

	@Override
	public void getSmsRequest(String username, String mobile, String type, InternetConfig config, Context context) {
		// Besides mobile, type is the only caller-chosen value in this SMS request, and it is
		// forwarded untouched.
		NetworkManager.getInstance().asyncPostRequest(ZURL.getUrl(),
				new RequestBaseModel(new Gson().toJson(new GetSmsRequestModel(username, mobile, type, Constants.COMPANYCODE)),
						new Gson().toJson(new RequestHeaderModel(Constants.VERIFICATIONCODE, ZURL.getGetSms()))),
				config, context);
	}

	@Override
	public void getPwdUpdateRequest(String username, String oldPassword, String newPassword, String mobilePhone, String type,
			String code, InternetConfig config, Context context) {
		// PwdUpdateRequestModel receives oldPassword, then mobilePhone, then newPassword, which
		// differs from this method's parameter order (old, new, mobile), so the model
		// constructor's order decides where each value lands. Both passwords are sent as given,
		// not DES-encrypted.
		NetworkManager.getInstance().asyncPostRequest(ZURL.getUrl(),
				new RequestBaseModel(new Gson().toJson(new PwdUpdateRequestModel(username, oldPassword, mobilePhone, newPassword,type,code, Constants.COMPANYCODE)),
						new Gson().toJson(new RequestHeaderModel(Constants.VERIFICATIONCODE, ZURL.getPasswordUpdate()))),
				config, context);
	}

	@Override
	public void getFeedbackRequest(String username, String phone, String suggestions, InternetConfig config, Context context) {
		// Phone and free-text suggestions go into the body unchanged; no length limit or
		// validation is applied here.
		NetworkManager.getInstance().asyncPostRequest(ZURL.getUrl(),
				new RequestBaseModel(new Gson().toJson(new FeedbackRequestModel(username, phone, suggestions, Constants.COMPANYCODE)),
						new Gson().toJson(new RequestHeaderModel(Constants.VERIFICATIONCODE, ZURL.getFeedBack()))),
				config, context);
	}

	@Override
	public void getCar4sRequest(String username, String province, String city, String page, String name,
			String cityCode, String id, InternetConfig config, Context context) {
		// Paged shop search where page is a string passed straight through, so page numbering is
		// entirely up to the caller. The other filters keep parameter order, with id last before
		// company code.
		NetworkManager.getInstance().asyncPostRequest(ZURL.getUrl(),
				new RequestBaseModel(
						new Gson().toJson(new Car4sRequestModel(username, province, city, page, name, cityCode, id, Constants.COMPANYCODE)),
						new Gson().toJson(new RequestHeaderModel(Constants.VERIFICATIONCODE, ZURL.getCar4sshop()))),
				config, context);
	}

	@Override
	public void getBaseCarRequest(String username, String carNo, String buyDate, String typeId, String engine, String vin,
			String carModelTypeId, InternetConfig config, Context context) {
		// Arguments are copied in parameter order into BaseCarRequestModel. The header code
		// ZURL.getBaseCarUpdate() selects the endpoint that takes this car record.
		NetworkManager.getInstance().asyncPostRequest(ZURL.getUrl(),
				new RequestBaseModel(new Gson().toJson(new BaseCarRequestModel(username, carNo, buyDate, typeId, engine, vin, carModelTypeId, Constants.COMPANYCODE)),
						new Gson().toJson(new RequestHeaderModel(Constants.VERIFICATIONCODE, ZURL.getBaseCarUpdate()))),
				config, context);
	}

	@Override
	public void getCarTypeRequest(String username, InternetConfig config, Context context) {
		// The body is the shared username-plus-company-code model. The header code comes from
		// ZURL.getCarModel().
		NetworkManager.getInstance().asyncPostRequest(ZURL.getUrl(),
				new RequestBaseModel(new Gson().toJson(new RequestCommonModel(username, Constants.COMPANYCODE)),
						new Gson().toJson(new RequestHeaderModel(Constants.VERIFICATIONCODE, ZURL.getCarModel()))),
				config, context);
	}

	@Override
	public void getRegisterRequest(String username, String password, String mobile, String code, String sex,
			String name, String carTypeId, String carModelTypeId, String birthday, String vocation, String profession, String lpn,
			String vin, String engine, String buyTime, String maritalStatus, String familyMember, String address,
			InternetConfig config, Context context) {
		// Eighteen caller values are copied in the same order into RegisterRequestModel, followed
		// by company code. Every one is a String, so arguments swapped at a call site would go
		// unnoticed at compile time. The password is sent as received.
		NetworkManager.getInstance().asyncPostRequest(ZURL.getUrl(),
				new RequestBaseModel(new Gson().toJson(new RegisterRequestModel(username, password, mobile, code, sex, name, carTypeId,
						carModelTypeId, birthday, vocation, profession, lpn, vin, engine, buyTime, maritalStatus, familyMember, address, Constants.COMPANYCODE)),
						new Gson().toJson(new RequestHeaderModel(Constants.VERIFICATIONCODE, ZURL.getRegisnewuser()))),
				config, context);
	}

	@Override
	public void getCouponRequest(String username, String id, String type, InternetConfig config, Context context) {
		// id and type keep parameter order, and ZURL.getCoupon() picks the endpoint.
		NetworkManager.getInstance().asyncPostRequest(ZURL.getUrl(),
				new RequestBaseModel(new Gson().toJson(new GetCouponRequestModel(username, id, type, Constants.COMPANYCODE)),
						new Gson().toJson(new RequestHeaderModel(Constants.VERIFICATIONCODE, ZURL.getCoupon()))),
				config, context);
	}

	@Override
	public void getUpLonandLatRequest(String username, String type, String lon, String lat, String mobile, String passvityPhone,
			InternetConfig config, Context context) {
		// type, lon, lat, mobile and passvityPhone keep parameter order in
		// UpLonandLatRequestModel, so here lon precedes lat.
		NetworkManager.getInstance().asyncPostRequest(ZURL.getUrl(),
				new RequestBaseModel(new Gson().toJson(new UpLonandLatRequestModel(username, type, lon, lat, mobile, passvityPhone, Constants.COMPANYCODE)),
						new Gson().toJson(new RequestHeaderModel(Constants.VERIFICATIONCODE, ZURL.getUplonandlat()))),
				config, context);
	}

	@Override
	public void getConfigurationRequest(String username, String carTypeId, InternetConfig config, Context context) {
		// Sends carTypeId with the username; the header code ZURL.getConfiguration() selects the
		// endpoint.
		NetworkManager.getInstance().asyncPostRequest(ZURL.getUrl(),
				new RequestBaseModel(new Gson().toJson(new ConfigurationRequestModel(username, carTypeId, Constants.COMPANYCODE)),
						new Gson().toJson(new RequestHeaderModel(Constants.VERIFICATIONCODE, ZURL.getConfiguration()))),
				config, context);
	}

	@Override
	public void getVocationRequest(String username, InternetConfig config, Context context) {
		// Shared two-field body again, distinguished only by ZURL.getVocation().
		NetworkManager.getInstance().asyncPostRequest(ZURL.getUrl(),
				new RequestBaseModel(new Gson().toJson(new RequestCommonModel(username, Constants.COMPANYCODE)),
						new Gson().toJson(new RequestHeaderModel(Constants.VERIFICATIONCODE, ZURL.getVocation()))),
				config, context);
	}

	@Override
	public void getProfessionRequest(String username, InternetConfig config, Context context) {
		// Shared two-field body again, distinguished only by ZURL.getProfession().
		NetworkManager.getInstance().asyncPostRequest(ZURL.getUrl(),
				new RequestBaseModel(new Gson().toJson(new RequestCommonModel(username, Constants.COMPANYCODE)),
						new Gson().toJson(new RequestHeaderModel(Constants.VERIFICATIONCODE, ZURL.getProfession()))),
				config, context);
	}

	@Override
	public void getSplashAds(InternetConfig config, Context context) {
		// Sent without any user, on the getUrl() base. The username is the empty string rather
		// than null, so the field stays present in the JSON instead of being dropped by Gson.
		NetworkManager.getInstance().asyncPostRequest(ZURL.getUrl(),
				new RequestBaseModel(new Gson().toJson(new RequestCommonModel("", Constants.COMPANYCODE)),
						new Gson().toJson(new RequestHeaderModel(Constants.VERIFICATIONCODE, ZURL.getSplashAd()))),
				config, context);
	}

	@Override
	public void getCarStatus(String username, InternetConfig config,String cooType, Context context) {
		// First of the calls that read SESSION_PASSWORD from the session, cast it to String and
		// DES-encrypt it with XNYEncryptUtil before serializing. A non-String value stored under
		// that key would throw ClassCastException at the cast. In this signature config comes
		// before cooType.
		NetworkManager.getInstance().asyncPostRequest(ZURL.getXinnengyuanUrl(),
				new RequestBaseModel(new Gson().toJson(new CarStatusRequestModel(username, XNYEncryptUtil.encryptDES((String)session.getData(Constants.SESSION_PASSWORD)),cooType, Constants.COMPANYCODE)),
						new Gson().toJson(new RequestHeaderModel(Constants.VERIFICATIONCODE, ZURL.getCarStatus()))),
				config, context);
	}
	
	@Override
	public void getSendCar(String username, InternetConfig config,String cooType,String lon, String lat,String tarName,
			Context context) {
		// SendCarRequestModel receives lat before lon, the reverse of this method's parameter
		// order, so the model constructor decides which field gets which coordinate. tarName
		// follows them.
		NetworkManager.getInstance().asyncPostRequest(ZURL.getXinnengyuanUrl(),
				new RequestBaseModel(new Gson().toJson(new SendCarRequestModel(username, XNYEncryptUtil.encryptDES((String)session.getData(Constants.SESSION_PASSWORD)),cooType,lat,lon,tarName, Constants.COMPANYCODE)),
						new Gson().toJson(new RequestHeaderModel(Constants.VERIFICATIONCODE, ZURL.getSendCar()))),
				config, context);
	}
	
	@Override
	public void getChargers(String username, InternetConfig config,String cooType,String lon, String lat,String range,String page,String pageSize,
			Context context) {
		// Coordinates go in lon-then-lat order here, followed by range, page and pageSize, all
		// strings forwarded unchanged with the encrypted session password.
		NetworkManager.getInstance().asyncPostRequest(ZURL.getXinnengyuanUrl(),
				new RequestBaseModel(new Gson().toJson(new ChargersRequestModel(username, XNYEncryptUtil.encryptDES((String)session.getData(Constants.SESSION_PASSWORD)),cooType,lon,lat,range,page,pageSize, Constants.COMPANYCODE)),
						new Gson().toJson(new RequestHeaderModel(Constants.VERIFICATIONCODE, ZURL.getChargers()))),
				config, context);
	}
	
	@Override
	public void checkRequest(String field, String value, String isUpdate, InternetConfig config,
			Context context) {
		// Carries no username or password: just field, value and the isUpdate string, then company
		// code, on the getXinnengyuanUrl() base with header code ZURL.getCheck().
		NetworkManager.getInstance().asyncPostRequest(ZURL.getXinnengyuanUrl(),
				new RequestBaseModel(new Gson().toJson(new CheckRequestModel(field, value, isUpdate, Constants.COMPANYCODE)),
						new Gson().toJson(new RequestHeaderModel(Constants.VERIFICATIONCODE, ZURL.getCheck()))),
				config, context);
	}
	
	@Override
	public void getMaintainHistoryRequest(String username,String page,String pageSize,InternetConfig config,
			Context context) {
		// Paged history request: page and pageSize are strings passed through with the encrypted
		// session password.
		NetworkManager.getInstance().asyncPostRequest(ZURL.getXinnengyuanUrl(),
				new RequestBaseModel(new Gson().toJson(new MaintainHistoryRequestModel(username, XNYEncryptUtil.encryptDES((String)session.getData(Constants.SESSION_PASSWORD)), page, pageSize, Constants.COMPANYCODE)),
						new Gson().toJson(new RequestHeaderModel(Constants.VERIFICATIONCODE, ZURL.getMaintain()))),
				config, context);
	}

	@Override
	public void getMaintainRequest(String username,String acId, String serviceType, String currentMileage,
			String appointmentDate, InternetConfig config, Context context) {
		// acId, serviceType, currentMileage and appointmentDate keep parameter order after the
		// encrypted password. The header code ZURL.getMaintainSubmit() separates this from the
		// history query.
		NetworkManager.getInstance().asyncPostRequest(ZURL.getXinnengyuanUrl(),
				new RequestBaseModel(new Gson().toJson(new MaintainRequestModel(username, XNYEncryptUtil.encryptDES((String)session.getData(Constants.SESSION_PASSWORD)), acId, serviceType, currentMileage, appointmentDate, Constants.COMPANYCODE)),
						new Gson().toJson(new RequestHeaderModel(Constants.VERIFICATIONCODE, ZURL.getMaintainSubmit()))),
				config, context);
	}


	@Override
	public void getScoreInfoRequest(String username, InternetConfig config,
			Context context) {
		// Body holds only username, encrypted session password and company code; ZURL.getScore()
		// selects the endpoint.
		NetworkManager.getInstance().asyncPostRequest(ZURL.getXinnengyuanUrl(),
				new RequestBaseModel(new Gson().toJson(new MyScoreRequestModel(username, XNYEncryptUtil.encryptDES((String)session.getData(Constants.SESSION_PASSWORD)), Constants.COMPANYCODE)),
						new Gson().toJson(new RequestHeaderModel(Constants.VERIFICATIONCODE, ZURL.getScore()))),
				config, context);
	}

	@Override
	public void getScoreListRequest(String username,String page,String pageSize,
			InternetConfig config, Context context) {
		// Reuses MaintainHistoryRequestModel because its body has the same shape (username,
		// encrypted password, page, pageSize). Only the header code ZURL.getScoreList() makes this
		// a score-list request.
		NetworkManager.getInstance().asyncPostRequest(ZURL.getXinnengyuanUrl(),
				new RequestBaseModel(new Gson().toJson(new MaintainHistoryRequestModel(username, XNYEncryptUtil.encryptDES((String)session.getData(Constants.SESSION_PASSWORD)), page, pageSize, Constants.COMPANYCODE)),
						new Gson().toJson(new RequestHeaderModel(Constants.VERIFICATIONCODE, ZURL.getScoreList()))),
				config, context);
	}

	@Override
	public void getCloudSoundRequest(String username,String page,String pageSize,InternetConfig config,
			Context context) {
		// Same paged shape as the history request, built with CloudSoundRequestModel and header
		// code ZURL.getCloudSounds().
		NetworkManager.getInstance().asyncPostRequest(ZURL.getXinnengyuanUrl(),
				new RequestBaseModel(new Gson().toJson(new CloudSoundRequestModel(username, XNYEncryptUtil.encryptDES((String)session.getData(Constants.SESSION_PASSWORD)), page, pageSize, Constants.COMPANYCODE)),
						new Gson().toJson(new RequestHeaderModel(Constants.VERIFICATIONCODE, ZURL.getCloudSounds()))),
				config, context);
	}

	@Override
	public void getRound4S(String username, InternetConfig config,String cooType,String lon, String lat, 
			String range,String areaCode,String searchKey,String searchType,String page,String pageSize,Context context) {
		// The widest session-based call: nine search arguments follow the encrypted password in
		// parameter order, with lon before lat. Paging is again caller-chosen strings.
		NetworkManager.getInstance().asyncPostRequest(ZURL.getXinnengyuanUrl(),
				new RequestBaseModel(new Gson().toJson(new Round4SRequestModel(username, XNYEncryptUtil.encryptDES((String)session.getData(Constants.SESSION_PASSWORD)),cooType,lon,lat,range,areaCode,searchKey,searchType,page,pageSize, Constants.COMPANYCODE)),
						new Gson().toJson(new RequestHeaderModel(Constants.VERIFICATIONCODE, ZURL.getRound4S()))),
				config, context);
	}
	@Override
	public void getMileAccountRequest(String username, String mileageScope,String contentType,
			InternetConfig config, Context context) {
		// mileageScope and contentType follow the encrypted password unchanged, and
		// ZURL.getMileAccount() selects the endpoint.
		NetworkManager.getInstance().asyncPostRequest(ZURL.getXinnengyuanUrl(),
				new RequestBaseModel(new Gson().toJson(new MileAccountRequestModel(username, XNYEncryptUtil.encryptDES((String)session.getData(Constants.SESSION_PASSWORD)), mileageScope, contentType, Constants.COMPANYCODE)),
						new Gson().toJson(new RequestHeaderModel(Constants.VERIFICATIONCODE, ZURL.getMileAccount()))),
				config, context);
		}
	@Override
	public void getEnvironmentalRequest(String username, InternetConfig config,
			Context context) {
		// Three-field body of username, encrypted session password and company code; the header
		// code ZURL.getEnvironmental() chooses the endpoint.
		NetworkManager.getInstance().asyncPostRequest(ZURL.getXinnengyuanUrl(),
			new RequestBaseModel(new Gson().toJson(new EnvironmentRequestModel(username, XNYEncryptUtil.encryptDES((String)session.getData(Constants.SESSION_PASSWORD)), Constants.COMPANYCODE)),
					new Gson().toJson(new RequestHeaderModel(Constants.VERIFICATIONCODE, ZURL.getEnvironmental()))),
			config, context);
	}
	@Override
	public void getSysTimeRequest(InternetConfig config, Context context) {
		// Like getSplashAds it sends an empty username and no session data, but it goes to the
		// getXinnengyuanUrl() base instead of getUrl().
		NetworkManager.getInstance().asyncPostRequest(ZURL.getXinnengyuanUrl(),
				new RequestBaseModel(new Gson().toJson(new RequestCommonModel("", Constants.COMPANYCODE)),
						new Gson().toJson(new RequestHeaderModel(Constants.VERIFICATIONCODE, ZURL.getSysTime()))),
				config, context);
	}

	@Override
	public void getBindPhone(String username, String password, String mobilePhone, String smsValidCode,
			InternetConfig config, Context context) {
		// The password here comes from the caller, not the session, and this code sends it as
		// received without DES encryption. It is followed by mobilePhone and smsValidCode in
		// parameter order.
		NetworkManager.getInstance().asyncPostRequest(ZURL.getXinnengyuanUrl(),
				new RequestBaseModel(new Gson().toJson(new BindPhoneRequestModel(username, password, mobilePhone, smsValidCode, Constants.COMPANYCODE)),
						new Gson().toJson(new RequestHeaderModel(Constants.VERIFICATIONCODE, ZURL.getBindPhone()))),
				config, context);
	}

}
