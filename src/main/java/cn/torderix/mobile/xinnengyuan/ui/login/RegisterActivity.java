/*
 * Collects a new account's username, password (typed twice), 11-digit phone number and SMS code,
 * asks the server whether the name and the phone are already taken, and passes all four values to
 * BasicInformationRegisterActivity once both are free. Every button click goes through click. The
 * code button starts a 60-second countdown and requests an SMS. The register button runs check and
 * then annotation validation, whose success sends the two availability requests at once. resultOk
 * tells the replies apart by the key set on each InternetConfig and posts "free" results to
 * LoadHandler, which waits for both before moving on.
 */
package cn.torderix.mobile.xinnengyuan.ui.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.model.response.CheckResultResponseModel;
import cn.torderix.mobile.xinnengyuan.model.response.GetSmsResponseModel;
import cn.torderix.mobile.xinnengyuan.ui.BaseActivity;
import cn.torderix.mobile.xinnengyuan.utils.JsonUtils;
import cn.torderix.mobile.xinnengyuan.utils.ToastUtil;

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
import com.android.pc.ioc.verification.annotation.TextRule;
import com.android.pc.ioc.view.listener.OnClick;

@InjectLayer(R.layout.activity_register)
public class RegisterActivity extends BaseActivity implements Validator.ValidationListener {

	@InjectView
	TextView title_name;
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	ImageButton base_title_back;

	/**
	 * 用户名
	 */
	@TextRule(order = 1, minLength = 1, maxLength = 30, message = "用户名长度1到30位", trim = true)
	@InjectView
	EditText newuser_name;
	/**
	 * 密码
	 */
	@TextRule(order = 2, minLength = 1, maxLength = 30, message = "密码长度1到30位", trim = true)
	@InjectView
	EditText first_pwd;
	/**
	 * Carries its own length rule only; equality with first_pwd is tested in check, before the
	 * validator ever runs.
	 */
	@TextRule(order = 3, minLength = 1, maxLength = 30, message = "密码长度1到30位", trim = true)
	@InjectView
	EditText second_pwd;
	/**
	 * 手机号码
	 */
	@TextRule(order = 4, minLength = 11, maxLength = 11, message = "11位手机号码", trim = true)
	@InjectView
	EditText newuser_phone;
	/**
	 * 手机号码验证码
	 */
	@InjectView
	EditText newuser_phone_sms;
	/**
	 * Clicks on the box fall to click's default branch; only its checked state matters, read by
	 * check and set from onActivityResult.
	 */
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	CheckBox cb_agree;
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	Button zhuce;
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	Button yanzheng;
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	TextView tv_xieyi;
	/**
	 * Reassigned, not mutated, before the phone request, so the object handed to the name request
	 * keeps key HTTP_CHECK_NAME.
	 */
	private InternetConfig config;

	private static final String CODE_TYPE_REGISTER = "1";// 获取验证码:
	private static final String CUSTOMER_LOGINNAME = "CUSTOMER_LOGINNAME";
	private static final String CUSTOMER_MOBILEPHONE = "CUSTOMER_MOBILEPHONE";
	/**
	 * These three values are both request keys read back through re.getKey() in resultOk and
	 * message codes read through msg.what in LoadHandler.
	 */
	private static final int HTTP_CHECK_NAME = 1;
	private static final int HTTP_CHECK_PHONE = 2;
	private static final int HTTP_CODE = 3;
	private TimeCount time;
	/**
	 * Starts true so nothing counts as free until a successful reply is parsed;
	 * Boolean.parseBoolean turns anything but "true" (any case) into false.
	 */
	private boolean isRepeatedName = true;
	private boolean isRepeatedPhone = true;
	/**
	 * Compared with GetSmsResponseModel.getResult in the HTTP_CODE branch; any other value shows
	 * the generic failure toast.
	 */
	private static final int RESULT_SUCCESS = 1;// 获取验证码反馈：获取手机验证码成功
	private static final int RESULT_REGISTED = 4;// 获取验证码反馈：手机已经注册
	/**
	 * Built in init and rebuilt on every validation success, which resets its name and phone
	 * flags.
	 */
	private Handler loadHandler;

	private String username;
	private String password;
	private String mobile;
	private String code;
	/**
	 * onActivityResult applies the agreement answer only when both this and RESULT_CODE match.
	 */
	private static final int REQUEST_CODE=1;
	private static final int RESULT_CODE =101;
	@InjectInit
	private void init() {
		time = new TimeCount(60000, 1000);
		title_name.setText("注册");
		loadHandler = new LoadHandler();

	}

	public void click(View view) {
		switch (view.getId()) {
		case R.id.base_title_back:
			// Confirming starts LoginActivity and finishes this screen; cancelling keeps every
			// field and the countdown as they are.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setTitle("提示");

			builder.setMessage("是否要放弃注册？");

			builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

					Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
					startActivity(intent);
					finish();
				}
			}

			);

			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			}

			);

			builder.create().show();
			break;
		case R.id.yanzheng:// 获取验证码
			// Read untrimmed here, unlike onValidationSucceeded, so a number padded with a space
			// fails the 11-character test.
			mobile = newuser_phone.getText().toString();
			if (mobile.length() == 11) {
				// Starts before the request and whatever its outcome; onTick makes the button
				// unclickable, so another SMS cannot be asked for within 60 seconds.
				time.start();
				InternetConfig config = new InternetConfig();
				config.setCharset("utf-8");
				config.setKey(HTTP_CODE);
				// Empty login name plus type CODE_TYPE_REGISTER; the reply returns with key
				// HTTP_CODE.
				requestEntryIF.getSmsRequest("", mobile, CODE_TYPE_REGISTER, config, RegisterActivity.this);
			} else {
				ToastUtil.showToast(RegisterActivity.this, "请输入正确的手机号码");
			}
			break;
		case R.id.tv_xieyi:
			Intent intent=new Intent(RegisterActivity.this,XieYiActivity.class);
			// XieYiActivity's answer comes back through onActivityResult.
			startActivityForResult(intent, REQUEST_CODE);
			break;
		case R.id.zhuce:
			// Mismatched passwords or an unticked box stop here, so the validator's field errors
			// appear only once both pass.
			if (check()) {
				Validator validator = new Validator(this);
				validator.setValidationListener(this);
				validator.validate();
			}
			break;
		default:
			break;
		}
	}

	private boolean check() {
		// Both sides are trimmed, like the text rules, so "abc " and "abc" count as equal.
		if (!second_pwd.getText().toString().trim().equals(first_pwd.getText().toString().trim())) {
			ToastUtil.showToast(RegisterActivity.this, "两次输入的密码不一致");
			return false;
		}
		int mark = cb_agree.isChecked() ? 0 : 1;
		if (mark == 1) {
			ToastUtil.showToast(RegisterActivity.this, "请勾选同意协议");
			return false;
		}
		return true;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When the extra is missing getBooleanExtra returns false, which unticks the box.
		if (requestCode==REQUEST_CODE&&resultCode==RESULT_CODE) {
			boolean result=data.getBooleanExtra("isAgree", false);
			cb_agree.setChecked(result);
		}
	}
	@InjectHttpOk
	private void resultOk(ResponseEntity re) {
		// Runs for every reply; with two checks outstanding the first reply already closes the
		// dialog, and the SMS reply closes one that was never shown.
		loadingDialog.dismiss();
		// Replies whose status is not 0 are dropped without a message.
		if (re != null && re.getStatus() == 0) {
			if (re.getKey() == HTTP_CHECK_NAME) {
				CheckResultResponseModel result = (CheckResultResponseModel) JsonUtils.parseResponseDataJson(re.getContentAsString(), re.getConfig(), CheckResultResponseModel.class.getName());
				if (result != null) {
					// A reply reporting failure leaves the flag as it was and posts nothing, so
					// the pair never completes for this attempt.
					if (result.getResonseCommon().getIsSuccessful().equals("true")) {
						isRepeatedName = Boolean.parseBoolean(result.getResultData());
						if (isRepeatedName) {
							ToastUtil.showToast(RegisterActivity.this, "此用户名已注册，请重新输入");
						} else if (!isRepeatedName) {
							// The "else if" condition always holds here; posting marks the name
							// half of the pair done.
							loadHandler.sendEmptyMessage(HTTP_CHECK_NAME);
						}
					}
				}
			} else if (re.getKey() == HTTP_CHECK_PHONE) {
				CheckResultResponseModel result = (CheckResultResponseModel) JsonUtils.parseResponseDataJson(re.getContentAsString(), re.getConfig(), CheckResultResponseModel.class.getName());
				if (result != null) {
					if (result.getResonseCommon().getIsSuccessful().equals("true")) {
						isRepeatedPhone = Boolean.parseBoolean(result.getResultData());
						if (isRepeatedPhone) {
							ToastUtil.showToast(RegisterActivity.this, "手机号码已注册，请重新输入");
						} else if (!isRepeatedPhone) {
							loadHandler.sendEmptyMessage(HTTP_CHECK_PHONE);
						}
					}
				}
			} else if (re.getKey() == HTTP_CODE) {
				// Unlike the two check branches, this parse is given no config.
				GetSmsResponseModel result = (GetSmsResponseModel) JsonUtils.parseResponseDataJson(re.getContentAsString(), GetSmsResponseModel.class.getName());
				if (result != null) {
					if (result.getResult() == RESULT_SUCCESS) {
						// Sets code_checked in LoadHandler, which the start condition does not
						// read.
						loadHandler.sendEmptyMessage(HTTP_CODE);
						ToastUtil.showToast(RegisterActivity.this, "获取验证码成功");
					} else if (result.getResult() == RESULT_REGISTED) {
						ToastUtil.showToast(RegisterActivity.this, "该手机号已注册");
					} else {
						ToastUtil.showToast(RegisterActivity.this, "获取验证码失败");
					}
				}
			}

		}

	}

	@Override
	protected void onDestroy() {
		// the countdown holds the screen's button: it ends with the screen
		time.cancel();
		super.onDestroy();
	}

	@InjectHttpErr
	private void resultErr(ResponseEntity re) {
		// Any of the three requests failing ends here, closing the dialog even if the other
		// availability check is still outstanding.
		loadingDialog.dismiss();
		ToastUtil.showToast(RegisterActivity.this, "网络不稳定，请检查网络连接");
	}

	/* 定义一个倒计时的内部类 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Runs once the 60 seconds are over, making the button usable again with a retry
			// label.
			yanzheng.setText("重新验证");
			yanzheng.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			yanzheng.setClickable(false);
			// Integer division truncates: with 45500 ms left the button reads "45秒".
			yanzheng.setText(millisUntilFinished / 1000 + "秒");
		}
	}

	@Override
	public void onValidationSucceeded() {
		// 验证成功之后,判断用户名和手机号是否已注册，没有则跳转
		username = newuser_name.getText().toString().trim();
		password = first_pwd.getText().toString().trim();
		mobile = newuser_phone.getText().toString().trim();
		// No rule covers this field, so an empty code is passed on as it is.
		code = newuser_phone_sms.getText().toString().trim();
		// a new handler, so that only the replies to this pair of checks count
		loadHandler = new LoadHandler();
		config = new InternetConfig();
		config.setCharset("utf-8");
		config.setContent_type_web("application/json");
		config.setKey(HTTP_CHECK_NAME);
		config.setEncrypt(true);
		// Both requests are in flight together and may answer in either order, which is why
		// LoadHandler counts both halves.
		requestEntryIF.checkRequest(CUSTOMER_LOGINNAME, username, "false", config, RegisterActivity.this);
		config = new InternetConfig();
		config.setCharset("utf-8");
		config.setContent_type_web("application/json");
		config.setKey(HTTP_CHECK_PHONE);
		config.setEncrypt(true);
		requestEntryIF.checkRequest(CUSTOMER_MOBILEPHONE, mobile, "false", config, RegisterActivity.this);
		loadingDialog.setContent("请稍后...");
		// Shown after both requests are sent and closed by the first reply or error.
		loadingDialog.show();
	}

	/**
	 * Collects the async check results; the flags go from false to true during this handler's
	 * lifetime, and back to false once they have led onward.
	 */
	private class LoadHandler extends Handler {
		/**
		 * Live only for one handler instance; onValidationSucceeded replaces the instance,
		 * starting each attempt with both flags false.
		 */
		private boolean name_checked = false;
		private boolean phone_checked = false;
		private boolean code_checked=false;

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == HTTP_CHECK_NAME) {
				name_checked = true;
			} else if (msg.what == HTTP_CHECK_PHONE) {
				phone_checked = true;
			}else if (msg.what == HTTP_CODE) {
				code_checked = true;
			}
			// Either order works: a phone reply first sets only phone_checked, and the later name
			// reply completes the pair and starts the next screen.
			if (name_checked && phone_checked) {
				Intent intent = new Intent(RegisterActivity.this, BasicInformationRegisterActivity.class);
				// The extras carry trimmed values taken when validation succeeded, not what the
				// fields hold now.
				intent.putExtra("username", username);
				intent.putExtra("mobile", mobile);
				intent.putExtra("password", password);
				intent.putExtra("code", code);
				startActivity(intent);
				// used up: a later reply, such as an SMS code sent again, leads nowhere without new checks
				name_checked = phone_checked = false;
			}
			super.handleMessage(msg);
		}

	}

	@Override
	public void onValidationFailed(View failedView, Rule<?> failedRule) {
		// An EditText gets focus and an inline error; any other view gets a toast with the same
		// message.
		String message = failedRule.getFailureMessage();
		if (failedView instanceof EditText) {
			failedView.requestFocus();
			((EditText) failedView).setError(message);
		} else {
			ToastUtil.showToast(this, message);
		}

	}
}
