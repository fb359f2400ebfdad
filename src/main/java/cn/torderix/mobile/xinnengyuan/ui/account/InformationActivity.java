/*
 * Account hub screen that shows the user name and avatar from dp, fetches account details from the
 * server, and routes taps to the profile, score, vehicle, insurance, 4S shop, password,
 * phone-change, about and push-message screens. init registers with EventBus and sends the first
 * account request. resultOk fills the car, insurance and 4S names and keeps companyId and
 * companyLevel for the 4S screen. A ReflushAccountEvent repeats the request, onResume refreshes
 * the unread-message badge from PushMessageHelper, and onDestroy unregisters from EventBus.
 */
package cn.torderix.mobile.xinnengyuan.ui.account;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.app.DataPreferences;
import cn.torderix.mobile.xinnengyuan.app.MyApplication;
import cn.torderix.mobile.xinnengyuan.data.db.CityHelper;
import cn.torderix.mobile.xinnengyuan.data.db.PushMessageHelper;
import cn.torderix.mobile.xinnengyuan.event.ReflushAccountEvent;
import cn.torderix.mobile.xinnengyuan.model.response.AccountResponseModel;
import cn.torderix.mobile.xinnengyuan.ui.BaseFunctionActivity;
import cn.torderix.mobile.xinnengyuan.ui.message.PushMessageActivity;
import cn.torderix.mobile.xinnengyuan.utils.JsonUtils;
import cn.torderix.mobile.xinnengyuan.utils.ToastUtil;
import cn.torderix.mobile.xinnengyuan.view.async.AsyncImageView;

import com.android.pc.ioc.event.EventBus;
import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBefore;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;

/**
 * 账号信息和帮助Activity
 */
public class InformationActivity extends BaseFunctionActivity {
	
	@InjectAll
	Views v;
	/**
	 * Both myApp and dp are taken from the application singleton when the activity object is
	 * built, before any injection runs.
	 */
	public MyApplication myApp = MyApplication.getInstance();
	Intent intent;
	private CityHelper cityHelper;
	PushMessageHelper messageDb;
	public Context mContext;
	public DataPreferences dp = myApp.getDataPreferences();
	String json;
	
	@InjectBefore
    private void createView() {
        setContentView(R.layout.account_information);
    }
    
    /**
     * REQUEST_CODE tags the BasicInformationActivity launch, and RESULT_CODE is the result that
     * screen must return for onActivityResult to reload the avatar.
     */
    private static final int REQUEST_CODE = 0;
	private static final int RESULT_CODE = 101;
	private AlertDialog.Builder photo_builder;
	/**
	 * Empty until the account reply arrives, so a 4S tap before then forwards empty strings.
	 */
	private String companyId = "";
	private String companyLevel = "";
	
    
    @InjectInit
	private void init() {
		// 注册事件总线
		EventBus.getDefault().register(this);
		cityHelper = CityHelper.getInstance(myApp);
		 // Opened per user name; onResume reads the unread count from it.
		 messageDb = new PushMessageHelper(this,dp.getUserName());
		mContext = myApp;
		v.title_name.setText("账号信息");
		v.tv_name.setText(dp.getUserName());
		v.account_information_header.setImageUrl(dp.getUrl());
		v.iv_title_right.setImageResource(R.drawable.ico_message);
		v.iv_title_right.setVisibility(View.VISIBLE);
		// Sent with a null config; the reply is matched under key 0 in resultOk and resultErr.
		requestEntryIF.getAccountRequest(dp.getUserName(), null, this);
	}
	
	@Override
	@InjectBefore
   	protected void initUpdateLog() {
   		setTitleName("账号信息");
   	}
	
	class Views {
		@InjectBinder(listeners = OnClick.class, method = "click")
		ImageView iv_title_right;
		@InjectBinder(listeners = OnClick.class, method = "click")
		ImageButton base_title_back;
		TextView title_name;
		
		TextView tv_name;
		@InjectBinder(listeners = OnClick.class, method = "click")
		View btn_myinfo;
		@InjectBinder(listeners = OnClick.class, method = "click")
		View btn_myscore;
		@InjectBinder(listeners = OnClick.class, method = "click")
		View btn_carInfo;
		@InjectBinder(listeners = OnClick.class, method = "click")
		View btn_insurance;
		@InjectBinder(listeners = OnClick.class, method = "click")
		View btn_shop4s;
		
		@InjectBinder(listeners = OnClick.class, method = "click")
		View btn_changePwd;
		@InjectBinder(listeners = OnClick.class, method = "click")
		View btn_help;
		@InjectBinder(listeners = OnClick.class, method = "click")
		View btn_about;
		
		TextView tv_car_name;
		TextView tv_insurance_name;
		TextView tv_shop4s_name;
		@InjectBinder(listeners = OnClick.class, method = "click")
		TextView tv_message;
		AsyncImageView account_information_header;

	}
	
	public void click(View v) {
		switch (v.getId()) {
		case R.id.btn_myinfo:
			Intent intent = new Intent(InformationActivity.this,BasicInformationActivity.class);
			// Started for a result so that a changed avatar can be picked up on return.
			startActivityForResult(intent, REQUEST_CODE);
			break;
		case R.id.btn_myscore:
			Intent intent1 = new Intent(InformationActivity.this,MyScoreActivity.class);
			startActivity(intent1);
			break;
		case R.id.btn_carInfo:
			Intent intent2 = new Intent(InformationActivity.this,VehicleInformationActivity.class);
			startActivity(intent2);
			break;
		case R.id.btn_insurance:
			Intent intent3 = new Intent(InformationActivity.this,InsuranceInformationActivity.class);
			startActivity(intent3);
			break;
		case R.id.btn_shop4s:
			Intent intent4 = new Intent(InformationActivity.this,Most4SShopActivity.class);
			// Forwards the values stored by the last account reply.
			intent4.putExtra("companyId", companyId);
			intent4.putExtra("companyLevel", companyLevel);
			startActivity(intent4);
			break;
		case R.id.btn_changePwd:
			Intent intent5 = new Intent(InformationActivity.this,PwdChangedActivity.class);
			startActivity(intent5);
			break;
		case R.id.btn_help:
			// btn_help opens the phone-change screen.
			Intent intent6 = new Intent(this, ChangePhoneActivity.class);
			startActivity(intent6);
			break;
		case R.id.btn_about:
			Intent intent7 = new Intent(this, AboutAppActivity.class);
			startActivity(intent7);
			break;
		
		case R.id.base_title_back:
			finish();
			break;
		case R.id.iv_title_right:
			Intent intent8 = new Intent(this, PushMessageActivity.class);
			startActivity(intent8);
			break;
		}
	}
	
	
	
	@InjectHttpOk
    private void resultOk(ResponseEntity re) {
		if (re == null) {
			return;
		}
		if (re.getStatus() == 0) {
			switch (re.getKey()) {
			//账号信息
			case 0:
				AccountResponseModel ar = (AccountResponseModel) JsonUtils.parseResponseDataJson(
						re.getContentAsString(), AccountResponseModel.class.getName());
				// A reply that does not parse leaves the previous texts and company values
				// unchanged.
				if (ar != null) {
					companyId = ar.getCompanyId();
					companyLevel = ar.getCompanyLevel();
					v.tv_car_name.setText(ar.getCarInfo());
					v.tv_insurance_name.setText(ar.getInsurance());
					v.tv_shop4s_name.setText(ar.getCar4sInfo());
				}
				
				break;
			
			}
		}
		
	}
    
	@InjectHttpErr
	private void resultErr(ResponseEntity re) {
		// Key 0 is the account request, and key 1 gets an avatar-upload message; any other key
		// shows nothing.
		if(re.getKey()==0){
			ToastUtil.showToast(myApp,"网络不稳定，请检查网络连接");
		}else if(re.getKey()==1){
			ToastUtil.showToast(myApp,"上传头像失败");
		}
	}

	@Override protected void onResume() {
		// Relies on messageDb from init. The count is re-read on every resume so the badge
		// reflects messages read on other screens: 3 unread shows "3", and 0 hides the badge.
		int count = messageDb.queryUnreadCount() ;
		if(count == 0){
			v.tv_message.setVisibility(View.GONE);
		} else {
			v.tv_message.setVisibility(View.VISIBLE);
			v.tv_message.setText("" + count);
		}
		super.onResume() ;
	};
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_CODE return from the profile screen reloads the avatar, using the URL now
		// in dp; every other request or result code is ignored.
		if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE ) {
			v.account_information_header.setImageUrl(dp.getUrl());
		}
	}
    
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    
    
    /**
     * Runs for each ReflushAccountEvent while registered and re-sends the account request; the
     * reply updates the screen through resultOk, as on the first load.
     */
    public void onEventMainThread(ReflushAccountEvent event) {
        requestEntryIF.getAccountRequest(dp.getUserName(), null, this);
    }
    
    

}
