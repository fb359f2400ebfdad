/*
 * Lets a user who forgot their password type the SMS code sent to the number passed in the
 * "mobile" extra, checks it with the server and then opens SetNewPwdActivity. Clicks go through
 * click: back returns to ForgetPwdActivity, next sends the code to be checked, and resend asks for
 * another SMS with type "2". resultOk tells the replies apart by key, taking 0 as the code check's
 * answer and 1 as the resend's.
 */
package cn.torderix.mobile.xinnengyuan.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.model.response.GetSmsResponseModel;
import cn.torderix.mobile.xinnengyuan.model.response.ResultResponseModel;
import cn.torderix.mobile.xinnengyuan.ui.BaseActivity;
import cn.torderix.mobile.xinnengyuan.utils.JsonUtils;
import cn.torderix.mobile.xinnengyuan.utils.ToastUtil;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;

/**
 * 类说明:填写收件人手机验证码页面
 * 
 */
@InjectLayer(value = R.layout.activity_sendcode)
public class SendCodeActivity extends BaseActivity {
	@InjectAll
	Views views;

	private String mobile;
	/**
	 * Stays empty and is sent like that in both requests.
	 */
	private String username = "";
	private String sms_code; // 忘记密码,收到的手机短信
	private static final int RESULT_ERROR_CODE = 3; // 校验返回：验证码错误
	private static final int RESULT_RIGHT_CODE = 4; // 校验返回：验证码正确

	@InjectInit
	private void init() {
		Intent intent = getIntent();
		mobile = intent.getStringExtra("mobile");
		views.bt_back = (Button) findViewById(R.id.bt_back);
		views.bt_next = (Button) findViewById(R.id.bt_next);
		views.bt_resend_sms = (Button) findViewById(R.id.bt_resend_sms);
		views.phone_number = (TextView) findViewById(R.id.phone_number);
		// "+86" is only shown; mobile itself is sent without it.
		views.phone_number.setText("+86" + mobile);
		views.ed_forgot_pwd = (EditText) findViewById(R.id.ed_forgot_pwd);

	}

	public void click(View view) {
		switch (view.getId()) {
		case R.id.bt_back: // 回到忘记密码页
			Intent intent = new Intent(SendCodeActivity.this, ForgetPwdActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.bt_next: // 跳转到设置新密码页面
			// The length test decides: "12" shows the prompt, while "123" is sent to the server.
			if (views.ed_forgot_pwd.getText().toString() != ""
					&& views.ed_forgot_pwd.getText().toString() != null
					&& views.ed_forgot_pwd.getText().toString().length() > 2) {
				sms_code = views.ed_forgot_pwd.getText().toString(); // 手机收到的验证码进行网络请求得到结果
				// 再跳转到设置密码 页面
				requestEntryIF.getPwdUpdateRequest(username, "", "", mobile, "3",
						sms_code, null, this);
			} else {
				ToastUtil.showToast(this, "请输入验证码");
			}
			break;
		case R.id.bt_resend_sms:
			InternetConfig config = new InternetConfig();
			config.setCharset("utf-8");
			// Key 1 routes this reply to the second branch of resultOk.
			config.setKey(1);
			requestEntryIF.getSmsRequest(username, mobile, "2", config,
					this);
			break;
		default:
			break;
		}

	}

	class Views {
		@InjectBinder(listeners = { OnClick.class }, method = "click")
		Button bt_back;

		@InjectBinder(listeners = { OnClick.class }, method = "click")
		Button bt_next;

		@InjectBinder(listeners = { OnClick.class }, method = "click")
		Button bt_resend_sms;

		EditText ed_forgot_pwd;
		TextView phone_number;
	}

	@InjectHttpOk
	private void resultOk(ResponseEntity re) {
		if (re != null && re.getStatus() == 0) {

			if (re.getKey() == 0) { // 校验验证码 返回：验证码错误(3)、验证码正确(4)
				ResultResponseModel result = (ResultResponseModel) JsonUtils.parseResponseDataJson(
						re.getContentAsString(), ResultResponseModel.class.getName());
				if (result != null) {
					// A non-numeric result makes Integer.parseInt throw NumberFormatException.
					if (Integer.parseInt(result.getResult()) == RESULT_RIGHT_CODE) {
						Intent intent = new Intent(SendCodeActivity.this,
								SetNewPwdActivity.class);
						// These extra names must match what SetNewPwdActivity.init reads.
						intent.putExtra("edforgotpwdsms", sms_code);
						intent.putExtra("mobile", mobile);
						startActivity(intent);
						// Finishing means back from the new-password screen skips this one.
						finish();
					} else {
						ToastUtil.showToast(getApplicationContext(), "验证码输入有误");
					}
				}
			}else if (re.getKey() == 1) { // 获取验证码 返回：获取手机验证码成功(1)
				GetSmsResponseModel gResult = (GetSmsResponseModel) JsonUtils.parseResponseDataJson(re.getContentAsString(), GetSmsResponseModel.class.getName());
				// A reply that fails to parse, or any result other than 1, shows the failure
				// toast.
				if (gResult != null && gResult.getResult() == 1) {
					ToastUtil.showToast(this, "获取验证码成功");
				} else {
					ToastUtil.showToast(this, "获取验证码失败");
				}
			}
		}
	}

	@InjectHttpErr
	private void resultErr(ResponseEntity re) {
		// Either request failing shows the same toast and changes no state.
		ToastUtil.showToast(this, "网络不稳定，检查网络连接");
	}
}
