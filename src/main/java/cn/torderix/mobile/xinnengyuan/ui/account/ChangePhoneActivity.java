/*
 * Lets the signed-in user replace the account's phone number in two steps. A tap on btn_yanzheng
 * checks the number, starts a 60-second countdown on that button and asks for an SMS code. A tap
 * on btn_submit then sends the password, number and code. Both requests pass this activity as the
 * callback and set a config key, and resultOk uses that key to tell the two replies apart. The
 * typed number is kept in str_mobile and written to dp only when the submit reply reports success,
 * and onDestroy cancels the countdown that init created.
 */
package cn.torderix.mobile.xinnengyuan.ui.account;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.model.response.GetSmsResponseModel;
import cn.torderix.mobile.xinnengyuan.model.response.ResponseBaseModel;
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

@InjectLayer(R.layout.activity_change_phone)
public class ChangePhoneActivity extends BaseActivity {
	
	/**
	 * Request keys set on each InternetConfig and read back through re.getKey() in resultOk to
	 * choose the parser and the messages.
	 */
	private static final int HTTP_GET_SMS = 1;
	private static final int HTTP_SUBMIT = 2;
	
	private TimeCount time;
	@InjectAll
	Views v;
	Intent intent;
	
	private String str_mobile;
	private String str_code;
	private String str_password;
	
	public static final String BIND_FROM = "from";
	
	public static final int FROM_SCORE = 1;
	
	@InjectInit
	private void init() {
       // A total of 60000 ms with a 1000 ms interval makes the button count down about once a
       // second for one minute; the timer is created once and restarted on each code request.
       time = new TimeCount(60000, 1000);
       v.title_name.setText("修改手机号");
	}
	
	public void click(View v) {
		switch (v.getId()) {
		case R.id.btn_yanzheng:
			
			// Only the length is checked: the trimmed text must be exactly 11 characters,
			// otherwise a toast appears and neither the timer nor the request starts.
			if(checkphone()){
				str_mobile = this.v.et_phone.getText().toString();
				// The timer starts before the reply is known, so the button stays locked for the
				// full minute whatever the reply says.
				time.start();
				InternetConfig config = new InternetConfig();
				config.setCharset("utf-8");
				config.setKey(HTTP_GET_SMS);
				requestEntryIF.getSmsRequest(dp.getUserName(), str_mobile, "1", config, this);
			}
			
			break;
		case R.id.btn_submit:
			// All three fields are read before checkSubmit, which relies on them being non-null
			// strings.
			str_mobile = this.v.et_phone.getText().toString();
			str_password = this.v.et_password.getText().toString();
			str_code = this.v.et_phone_sms.getText().toString();
			
			if(checkSubmit()){
				InternetConfig config = new InternetConfig();
				config.setCharset("utf-8");
				config.setKey(HTTP_SUBMIT);
				// The submit body goes out as JSON with encryption switched on, unlike the code
				// request.
				config.setContent_type_web("application/json");
				config.setEncrypt(true);
				requestEntryIF.getBindPhone(dp.getUserName(), str_password, str_mobile, str_code, config, this);
			}
			break;
		case R.id.btn_cancel:
			finish();
			
			break;
		case R.id.base_title_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	class Views {
		@InjectBinder(listeners = OnClick.class, method = "click")
		ImageButton base_title_back;
		@InjectBinder(listeners = OnClick.class, method = "click")
		Button btn_yanzheng;
		@InjectBinder(listeners = OnClick.class, method = "click")
		Button btn_submit;
		@InjectBinder(listeners = OnClick.class, method = "click")
		Button btn_cancel;
		
		TextView title_name;
		EditText et_phone;
		EditText et_password;
		EditText et_phone_sms;
		
	}
	
	private boolean checkphone() {
		String phone = this.v.et_phone.getText().toString().trim();
		if(phone.length()!=11){
			Toast.makeText(this, "请输入您正确的手机号", Toast.LENGTH_LONG).show();
			return false;
		}else{
			return true;
		}
		
	}
	
	/**
	 * Checks run in a fixed order: number length 11, then code, then password. The first failure
	 * shows its own toast and stops, so an empty form reports only the number.
	 */
	private boolean checkSubmit(){
		if(str_mobile.length()!=11){
			ToastUtil.showToast(this, "请输入您正确的手机号");
			return false;
		}
		else if(str_code.length()==0){
			ToastUtil.showToast(this, "请输入短信验证码");
			return false;
		}
		else if(str_password.length()==0){
			ToastUtil.showToast(this, "请输入密码");
			return false;
		}else{
			return true;
		}
	}
	
	
	class TimeCount extends CountDownTimer {  
        public TimeCount(long millisInFuture, long countDownInterval) {  
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔  
        }  
        @Override  
        public void onFinish() {//计时完毕时触发  
            // When the minute ends, the label changes to a retry text and taps work again.
            v.btn_yanzheng.setText("重新验证");  
            v.btn_yanzheng.setClickable(true);
              
        }  
        @Override  
        public void onTick(long millisUntilFinished){//计时过程显示  
        	v.btn_yanzheng.setClickable(false);  
            // Integer division drops the fraction, so 42500 ms left shows as "42秒".
            v.btn_yanzheng.setText(millisUntilFinished /1000+"秒");  
              
        }  
    }  
	
	
	@InjectHttpOk
	private void resultOk(ResponseEntity re) {
		if (re == null) {
			return;
		}
		// Replies with a non-zero status show nothing; transport failures go to resultErr instead.
		if (re.getStatus() == 0) {
			if(re.getKey()==HTTP_SUBMIT){
				ResponseBaseModel result = (ResponseBaseModel) JsonUtils.parseResponseDataJson(
						re.getContentAsString(), re.getConfig(),
						ResponseBaseModel.class.getName());
				// Success only when isSuccessful is exactly "true". On failure, or a reply that does
				// not parse, the server's error message is shown if present, otherwise nothing is shown.
				if(result != null && result.getResonseCommon() != null
						&& "true".equals(result.getResonseCommon().getIsSuccessful())){
					// Stores whatever number str_mobile holds when the reply arrives, which is the
					// one read at the most recent submit or code tap.
					dp.setPhone(str_mobile);
					ToastUtil.showToast(this, "修改成功");
				}else{
					if (result != null && result.getResonseCommon() != null
							&& result.getResonseCommon().getErrorMsg() != null) {
						ToastUtil.showToast(this, result.getResonseCommon().getErrorMsg());
					}
				}
			}else if(re.getKey()==HTTP_GET_SMS){
				GetSmsResponseModel result = (GetSmsResponseModel) JsonUtils.parseResponseDataJson(
						re.getContentAsString(), GetSmsResponseModel.class.getName());
				if(result==null){
					ToastUtil.showToast(this, "获取验证码失败");
				}else{
					// Result values other than 1, 0, 2 and 4 produce no message.
					if (result.getResult() == 1) {
						ToastUtil.showToast(this, "获取验证码成功");
					}else if(result.getResult() == 0){
						ToastUtil.showToast(this, "获取验证码失败");
					}else if(result.getResult() == 2){
						ToastUtil.showToast(this, "手机号未注册");
					}else if(result.getResult() == 4){
						ToastUtil.showToast(this, "手机号已绑定用户");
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
		// Every failed request shows the same network message, whichever key it carried.
		Toast.makeText(this, "网络不稳定，请检查网络连接", Toast.LENGTH_SHORT).show();
	}
}
