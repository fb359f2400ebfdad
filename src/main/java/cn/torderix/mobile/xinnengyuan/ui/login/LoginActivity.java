/*
 * Drives the login screen: on start it loads city data, asks the server for the latest app version
 * and for its clock, and fills the form from stored preferences, running validation at once when
 * automatic login is on. Validation success sends the login only after the server time has
 * arrived; otherwise it asks for the time again with a marker, and that time reply then sends the
 * pending login. Every network reply comes back to resultOk or resultErr and is told apart by the
 * integer key set on its InternetConfig. A successful login stores the chosen checkbox flags, the
 * user identifiers and the password in the session, then opens the main menu and finishes.
 */
package cn.torderix.mobile.xinnengyuan.ui.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.Constants;
import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.app.SessionManager;
import cn.torderix.mobile.xinnengyuan.data.db.CityHelper;
import cn.torderix.mobile.xinnengyuan.model.response.LoginResponseModel;
import cn.torderix.mobile.xinnengyuan.model.response.SysTimeResponseModel;
import cn.torderix.mobile.xinnengyuan.model.response.VersionResponseModel;
import cn.torderix.mobile.xinnengyuan.ui.BaseActivity;
import cn.torderix.mobile.xinnengyuan.ui.home.MainMenuActivity;
import cn.torderix.mobile.xinnengyuan.ui.luntai.LuntaiActivity;
import cn.torderix.mobile.xinnengyuan.ui.mycustom.DownloadApk;
import cn.torderix.mobile.xinnengyuan.utils.ExampleUtil;
import cn.torderix.mobile.xinnengyuan.utils.JsonUtils;
import cn.torderix.mobile.xinnengyuan.utils.ToastUtil;
import cn.torderix.mobile.xinnengyuan.zhttp.NetworkManager;
import cn.torderix.mobile.xinnengyuan.zhttp.ServiceFactory;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.verification.Rule;
import com.android.pc.ioc.verification.Validator;
import com.android.pc.ioc.view.listener.OnClick;

import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@InjectLayer(R.layout.login)
public class LoginActivity extends BaseActivity implements Validator.ValidationListener{
	/**
	 * Marker put in the request config's message so the time reply knows a login is waiting on it.
	 */
	private static final String INIT_FAULT = "fault";
	/**
	 * Keys attached to each request config; resultOk and resultErr branch on re.getKey(), so the
	 * three values must stay distinct.
	 */
	private static final int HTTP_SYS_TIME = 3;
	private static final int HTTP_LOGIN = 2;
	private static final int HTTP_VERSION = 1;
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	Button land;
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	Button regist;
	@InjectView
	TextView tv_warn;
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	CheckBox remaberpassword;

	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	CheckBox autologin;

	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	Button forget_pwd;
	/**
	 * Holds the most recently built request config; each request builds a fresh one before
	 * sending.
	 */
	InternetConfig config;
	private Intent intent;
	String currentVersionCode;
	VersionResponseModel result1;
	@InjectView
	EditText user_name;

	@InjectView
	EditText user_pwd;
	VersionResponseModel versionBean;
	ProgressBar progressBar;
	int progress = 0;
	boolean isInterceptDownload = false;
	/**
	 * Turns true once a server time reply has been parsed and the clock offset stored; until then
	 * a login is held back behind a new time request.
	 */
	boolean isInit=false;
	@InjectInit
	private void init() {
		CityHelper cityDb=CityHelper.getInstance(this);
		cityDb.initData();
		currentVersionCode = getAppVersion();
		config = new InternetConfig();
		config.setCharset("utf-8");
		config.setKey(HTTP_VERSION);
		ServiceFactory.getRequestEntry().getVersionRequest(dp.getUserName(),
				getAppVersion(), config, this);
		config = new InternetConfig();
		config.setCharset("utf-8");
		config.setContent_type_web("application/json");
		config.setKey(HTTP_SYS_TIME);
		ServiceFactory.getRequestEntry().getSysTimeRequest(config, this);
		if (dp.isAutoLogin()) {
			autologin.setChecked(true);
			remaberpassword.setChecked(true);
			user_name.setText(dp.getLoginUserName());
			user_pwd.setText(dp.getUserPassword());
			// Marking the login here means a version reply handled afterwards does not open the
			// update dialog.
			myApp.IS_LOGIN = true;
			Validator validator = new Validator(this);
			validator.setValidationListener(this);
			validator.validate();
		} else if (dp.isCheck()) {
			remaberpassword.setChecked(true);
			user_name.setText(dp.getLoginUserName());
			user_pwd.setText(dp.getUserPassword());
		}else if(!dp.isCheck()){
			user_name.setText(dp.getLoginUserName());
		}
	}

	/**
	 * Every click first turns demo mode off on the NetworkManager. The forget-password and
	 * register buttons clear the stored auto-login flag, so a later run of init does not validate
	 * automatically.
	 */
	public void click(View v) {
		NetworkManager.getInstance().setDemo(false);
		switch (v.getId()) {
		case R.id.land:
			Validator validator = new Validator(this);
			validator.setValidationListener(this);
			validator.validate();
			break;
		case R.id.forget_pwd:
			intent = new Intent(this, ForgetPwdActivity.class);
			this.startActivity(intent);
			dp.setAutoLogin(false);
			break;
		case R.id.regist:
			intent = new Intent(this, RegisterActivity.class);
			startActivity(intent);
			dp.setAutoLogin(false);
			break;

		default:
			break;
		}
	}

	/**
	 * Returns the package versionName, or an empty string if the lookup fails; resultOk compares
	 * this string with the server's version.
	 */
	public String getAppVersion() {
		String version = "";
		PackageManager manager = this.getPackageManager();
		try {
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			version = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	private void initVersionDialog(final VersionResponseModel versionBean) {
		final Dialog updatedialog = new Dialog(this, R.style.version_dialog);
		View contentView = LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.version_land, null);
		TextView describe = (TextView) contentView
				.findViewById(R.id.tv_version_describe);
		describe.setMovementMethod(ScrollingMovementMethod.getInstance());
		// The server's description marks line breaks with four underscores, e.g. "a____b" is shown
		// as two lines.
		String newDes = versionBean.getDescribe().replace("____", "\n");
		describe.setText(newDes);
		Button yes = (Button) contentView.findViewById(R.id.yes);
		updatedialog.setContentView(contentView);
		yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DownloadApk download = new DownloadApk(
						versionBean.getVersionUrl(), versionBean.getVersion(),
						LoginActivity.this);
				download.showDownloadDialog();
			}
		});
		// For a forced update the dialog cannot be cancelled and its "no" button finishes this
		// activity, so the form is unreachable without updating; otherwise "no" only dismisses the
		// dialog.
		if (VersionResponseModel.FORCE.equals(versionBean
				.getConstraintUpdate())) {
			updatedialog.setCancelable(false);
			Button no = (Button) contentView.findViewById(R.id.no);
			no.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					updatedialog.dismiss();
					finish();
				}
			});
		} else {
			updatedialog.setCancelable(true);
			Button no = (Button) contentView.findViewById(R.id.no);
			no.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					updatedialog.dismiss();
				}
			});
		}
		updatedialog.show();
	}

	// Invokes the hidden ConnectivityManager.setMobileDataEnabled through reflection
	public void ToggleMobileData(Context context, boolean enabled) {

		try {
			final ConnectivityManager conman = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			final Method setMobileDataEnabledMethod = conman.getClass()
					.getMethod("setMobileDataEnabled", boolean.class);
			setMobileDataEnabledMethod.invoke(conman, enabled);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reports whether the GPS location provider is enabled in system settings.
	 */
	private boolean isOpenGps() {
		LocationManager lm = (LocationManager) getBaseContext()
				.getSystemService(Context.LOCATION_SERVICE);
		boolean locationEnabled = lm
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
		return locationEnabled;
	}

	/**
	 * The login request is marked for encryption and keyed HTTP_LOGIN. If building or sending it
	 * throws, the loading dialog and the disabled button are restored here and a retry toast is
	 * shown.
	 */
	private void login(String user_value, String pwd_value, Context c) {
		try {
			config = new InternetConfig();
			config.setCharset("utf-8");
			config.setContent_type_web("application/json");
			config.setEncrypt(true);

			config.setKey(HTTP_LOGIN);
			ServiceFactory.getRequestEntry().loginRequest(user_value,
					pwd_value, config, c);
		} catch (Exception e) {

			loadingDialog.dismiss();
			land.setEnabled(true);

			ToastUtil.showToast(this, "登录异常，请重试");

		}

	}

	private static final String RESULT_SUCCESS = "1";

	@InjectHttpOk
	private void resultOk(ResponseEntity re) {
		loadingDialog.dismiss();
		// The loading dialog is dismissed for every reply; only replies with status 0 are handled
		// further.
		if (re != null && re.getStatus() == 0) {
			if (re.getKey() == HTTP_LOGIN) {
				// the login has its answer: the button may send another
				land.setEnabled(true);
				LoginResponseModel result = (LoginResponseModel) JsonUtils
						.parseResponseDataJson(re.getContentAsString(),
								re.getConfig(),
						LoginResponseModel.class.getName());
				// The login counts only when the common block's isSuccessful is "true" and
				// isLogined is "true"; a null parse, an unsuccessful response or isLogined "false"
				// shows the warning text.
				if (result != null && result.getResonseCommon().getIsSuccessful().equals("true")) {
					if (result.getIsLogined().equals("false")) {
						tv_warn.setVisibility(View.VISIBLE);
					} else if (result.getIsLogined().equals("true")) {
						tv_warn.setVisibility(View.INVISIBLE);

						// Trace: auto checked and remember unchecked gives setAutoLogin(true) and
						// setCheck(true), then the remember check below sets setCheck(false).
						if (autologin.isChecked()) {
							dp.setAutoLogin(true);
							dp.setCheck(true);
						} else {
							dp.setAutoLogin(false);
						}
						if (remaberpassword.isChecked()) {
							dp.setCheck(true);
						} else {
							dp.setCheck(false);
						}
						dp.setLoginUserName(user_name.getText().toString());
						dp.setUserName(result.getUsername());
						// kept on the device only for a remembered or automatic login; the session keeps it in memory
						dp.setUserPassword(remaberpassword.isChecked() || autologin.isChecked()
								? user_pwd.getText().toString() : null);
						dp.setUserid(result.getUserid());
						myApp.IS_LOGIN = true;
						SessionManager session=SessionManager.getInstance();
						// The session gets the typed password whatever the checkboxes say.
						session.setData(Constants.SESSION_PASSWORD, user_pwd.getText().toString());
						Intent intent = new Intent(LoginActivity.this,
								MainMenuActivity.class);
						startActivity(intent);
						// the tyre shop's page asked for this login: back to the page it names
						String shopUrl = getIntent().getStringExtra(LuntaiActivity.LUNTAI_URL);
						if (shopUrl != null) {
							startActivity(new Intent(LoginActivity.this, LuntaiActivity.class)
									.putExtra(LuntaiActivity.LUNTAI_URL, shopUrl));
						}
						// Finishing drops the login screen from the back stack, so backing out of
						// the menu does not return here.
						finish();
					}
				}else{
					tv_warn.setVisibility(View.VISIBLE);
				}
				} else if (re.getKey() == HTTP_VERSION) {
					// Version replies are parsed without the request config, unlike login replies.
					versionBean = (VersionResponseModel) JsonUtils
							.parseResponseDataJson(re.getContentAsString(),
							VersionResponseModel.class.getName());
					if (versionBean != null) {
						// The dialog appears only when the server names a non-empty version that
						// differs from the installed versionName and no login is marked; e.g.
						// installed "1.2" against server "1.3" shows it, equal strings do not. Any
						// difference in the strings counts, whichever is higher.
						if (!ExampleUtil.isEmpty(versionBean.getVersion())
								&& !currentVersionCode.equals(versionBean
										.getVersion())
								&& myApp.IS_LOGIN == false) {
							initVersionDialog(versionBean);
						}
					}

				}else if(re.getKey()==HTTP_SYS_TIME){
					SysTimeResponseModel bean=(SysTimeResponseModel)JsonUtils.parseResponseDataJson(re.getContentAsString(), SysTimeResponseModel.class.getName());
					if(bean!=null){
						if(bean.getIsSuccessful()!=null){
							if(bean.getIsSuccessful().equals("true")){
								// The server time is fourteen digits from year down to second,
								// read in the device's default time zone. The stored offset is
								// phone time minus server time in milliseconds, so a phone running
								// 5 seconds ahead stores 5000.
								SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMddHHmmss");
								try {
									long time=sdf.parse(bean.getResultData()).getTime();
									long phonetime=new Date().getTime();
									SessionManager session=SessionManager.getInstance();
									session.setData(Constants.SESSION_TIME_BALANCE, phonetime-time);
									// A malformed time string throws ParseException before this
									// line, leaving isInit false, so the next login again asks for
									// the time first.
									isInit=true;
									// A pending login was waiting for the server time
									if(re.getConfig().getMessage()!=null){
										if(re.getConfig().getMessage().equals(INIT_FAULT)){
											loadingDialog.setContent("登录中,请稍后...");
											loadingDialog.show();
											land.setEnabled(false);
											login(user_name.getText().toString(), user_pwd
													.getText().toString(), this);
										}
									}
								} catch (ParseException e) {
									e.printStackTrace();
								}
						}
					}
				}
			}

		}
	}

	@InjectHttpErr
	private void resultErr(ResponseEntity r) {
		loadingDialog.dismiss();
		if (r.getKey() == HTTP_LOGIN) {
			land.setEnabled(true);
		}
		ToastUtil.showToast(this, "网络不稳定，请检查网络连接");
	}

	@Override
	public void onValidationSucceeded() {
		loadingDialog.setContent("登录中,请稍后...");
		loadingDialog.show();
		if(isInit){
			land.setEnabled(false);
			login(user_name.getText().toString(),
					user_pwd.getText().toString(), this);
		}else{
			config = new InternetConfig();
			config.setCharset("utf-8");
			config.setContent_type_web("application/json");
			config.setMessage(INIT_FAULT);
			config.setKey(HTTP_SYS_TIME);
			ServiceFactory.getRequestEntry().getSysTimeRequest(config, this);
		}
	}

	@Override
	public void onValidationFailed(View failedView, Rule<?> failedRule) {
		String message = failedRule.getFailureMessage();

		if (failedView instanceof EditText) {
			failedView.requestFocus();
			((EditText) failedView).setError(message);
		} else {
			ToastUtil.showToast(this, message);
		}

	}

}
