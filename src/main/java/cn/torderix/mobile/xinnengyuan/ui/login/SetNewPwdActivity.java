/*
 * Sets a new password after SendCodeActivity has accepted the SMS code. init reads the code and
 * phone number from the intent extras. bt_save runs annotation validation of both fields, and
 * onValidationSucceeded compares them and sends the update request carrying the code. The reply,
 * handled under key 0 in resultOk, closes the screen on success or shows the reason on failure.
 */
package cn.torderix.mobile.xinnengyuan.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.model.response.ResultResponseModel;
import cn.torderix.mobile.xinnengyuan.ui.BaseActivity;
import cn.torderix.mobile.xinnengyuan.utils.JsonUtils;
import cn.torderix.mobile.xinnengyuan.utils.ToastUtil;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.verification.Rule;
import com.android.pc.ioc.verification.Validator;
import com.android.pc.ioc.verification.annotation.TextRule;
import com.android.pc.ioc.view.listener.OnClick;

/**
 * 类说明:填写新密码页面
 */
@InjectLayer(value = R.layout.activity_set_newpwd)
public class SetNewPwdActivity extends BaseActivity implements Validator.ValidationListener {

	@InjectView
	@TextRule(order = 1, minLength = 1, maxLength = 30, message = "密码长度1到30位", trim = true)
	EditText ed_new_pwd;

	@InjectView
	@TextRule(order = 1, minLength = 1, maxLength = 30, message = "密码长度1到30位", trim = true)
	EditText ed_second_pwd;

	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	Button bt_save;

	private String new_pwd;
	private String second_pwd;
	private String sms_code; // 接收从SendCodeActivity页面传来的短信验证码
	/**
	 * Stays empty and is sent like that with the update request.
	 */
	private String username = "";
	private String mobile;

	/**
	 * Only RESULT_SUCCESS and RESULT_ERROR_CODE are compared in resultOk; any other value gets the
	 * generic failure toast.
	 */
	private static final int RESULT_FAIL = 0; // 修改密码返回结果：失败
	private static final int RESULT_SUCCESS = 1; // 修改密码返回：成功
	private static final int RESULT_ERROR_PWD = 2; // 修改密码返回：新密码错误
	private static final int RESULT_ERROR_CODE = 3; // 修改密码返回：验证码错误
	private static final int RESULT_RIGHT_CODE = 4; // 校验返回：验证码正确
	/**
	 * Holds the last parsed result code from the update reply.
	 */
	int result_back;

	@InjectInit
	private void init() {
		Intent intent = getIntent();
		sms_code = intent.getStringExtra("edforgotpwdsms");
		mobile = intent.getStringExtra("mobile");
	}

	public void click(View view) {
		switch (view.getId()) {
		case R.id.bt_save:
			// Validate the form.
			Validator validator = new Validator(this);
			validator.setValidationListener(this);
			validator.validate();
			break;
		default:
			break;
		}
	}

	@Override
	public void onValidationSucceeded() {
		// Read from the same extra as in init, so the value does not change.
		sms_code = this.getIntent().getStringExtra("edforgotpwdsms");
		new_pwd = ed_new_pwd.getText().toString();
		second_pwd = ed_second_pwd.getText().toString();
		// Compared untrimmed, though the rules trim for their length test, so "abc " and "abc" do
		// not match here.
		if (new_pwd.equals(second_pwd)) {
			// Type "2" with the new password, phone and code, and no config; its answer is handled
			// in resultOk's key-0 branch.
			requestEntryIF.getPwdUpdateRequest(username, "", new_pwd, mobile,
					"2", sms_code, null, this);
		} else {
			ToastUtil.showToast(getApplicationContext(), "两次输入密码不一致");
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

	@InjectHttpOk
	private void resultOk(ResponseEntity re) {
		if (re != null && re.getStatus() == 0) {
			if (re.getKey() == 0) { // 修改密码 返回：成功(1)、验证码错误(3)
				ResultResponseModel result = (ResultResponseModel) JsonUtils.parseResponseDataJson(
						re.getContentAsString(), ResultResponseModel.class.getName());
				if (result != null) {
					// A non-numeric result makes Integer.parseInt throw NumberFormatException.
					result_back = Integer.parseInt(result.getResult());
					if (result_back == RESULT_SUCCESS) { // 修改成功
						ToastUtil.showToast(getApplicationContext(), "密码修改成功");
						// SendCodeActivity already finished itself, so this returns past it to
						// whatever screen opened it.
						finish();
					} else if (result_back == RESULT_ERROR_CODE) {
						ToastUtil.showToast(getApplicationContext(), "验证码错误");
					} else {
						ToastUtil.showToast(getApplicationContext(), "重置密码失败");
					}
				}
			}
		}
	}

	@InjectHttpErr
	private void resultErr(ResponseEntity re) {
		// Any failed request shows this toast; the fields keep their input for another try.
		ToastUtil.showToast(this, "网络不稳定，请检查网络连接");
	}

}
