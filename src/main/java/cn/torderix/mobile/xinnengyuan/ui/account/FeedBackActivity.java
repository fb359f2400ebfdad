/*
 * Collects a feedback message and sends it with the stored user name and phone. A reply whose
 * result is "1" closes the screen, while any other parsed result keeps it open with a failure
 * toast. createView supplies the layout and initUpdateLog the base-class title before injection,
 * and init then fills the title view.
 */
package cn.torderix.mobile.xinnengyuan.ui.account;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.model.response.ResultResponseModel;
import cn.torderix.mobile.xinnengyuan.ui.BaseFunctionActivity;
import cn.torderix.mobile.xinnengyuan.utils.JsonUtils;
import cn.torderix.mobile.xinnengyuan.utils.ToastUtil;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBefore;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseFunctionActivity {
	
	@InjectAll
	Views v;
	
	Intent intent;
	String result_back;
	String messages;
	
	@InjectBefore
    public void createView() {
		setContentView(R.layout.feedback);
	}
	
	@InjectInit
	private void init() {
		v.title_name.setText("意见反馈");
		
	}
    
	public void click(View v) {
		switch (v.getId()) {
		case R.id.bt_save:
			messages = this.v.feedback_message.getText().toString().trim() ;
			// The text is trimmed first, so "  ok  " counts as 2 characters and is rejected with a
			// toast; only messages of 5 or more characters are sent.
			if(messages.isEmpty() || messages.length()<5){
				ToastUtil.showToast(this, "提交未成功，反馈意见不能少于5个字，请再次输入！");
				
			}else{
				// Passed with a null config, so no key is set here; resultOk handles the reply
				// under key 0.
				requestEntryIF.getFeedbackRequest(dp.getUserName(), dp.getPhone(),
						messages, null, this);
			}
			
			break;
		case R.id.bt_cancel:
		case R.id.base_title_back:
			finish();
			break;
		}
	}
	
	class Views {
		@InjectBinder(listeners = OnClick.class, method = "click")
		ImageButton base_title_back;
		@InjectBinder(listeners = OnClick.class, method = "click")
		Button bt_cancel;
		@InjectBinder(listeners = OnClick.class, method = "click")
		Button bt_save;
		TextView title_name;
		EditText feedback_message;
		ImageView account_information_header;
	}
	
	@InjectHttpOk
    private void resultOk(ResponseEntity re) {
		if (re == null) {
			return;
		}
		if (re.getStatus() == 0) {
			switch (re.getKey()) {
			//意见反馈
			case 0:
				ResultResponseModel result = (ResultResponseModel) JsonUtils.parseResponseDataJson(
						re.getContentAsString(), ResultResponseModel.class.getName());
				// A reply that does not parse gives no message at all.
				if (result != null){
					result_back = result.getResult();
					if("1".equals(result_back)){
						ToastUtil.showToast(getApplicationContext(), "提交成功");
						// The screen closes only after a confirmed success, so a failed submit
						// leaves the typed text in place for another try.
						finish();
					}else{
						ToastUtil.showToast(getApplicationContext(), "提交失败");
					}
					
				}
				break;
			
			}
		}
		
	}
    
	@InjectHttpErr
	private void resultErr(ResponseEntity r) {
		// Shown for any failed request.
		ToastUtil.showToast(this,"网络不稳定，请检查网络连接");
		
	}
    
    @Override
    @InjectBefore
   	protected void initUpdateLog() {
   		setTitleName("意见反馈");
   	}
    
    
}
