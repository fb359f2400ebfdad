/*
 * Shows the car's battery state for the current user. init builds an encrypted UTF-8 JSON
 * InternetConfig keyed HTTP_CAR_STATU and passes it with the user name to
 * requestEntryIF.getCarStatus, naming this activity as the callback. resultOk parses the reply
 * into CarStatusResponseModel and fills the status, battery and range views. It then hands the
 * remaining-power percentage to setBatteryImage to pick an icon.
 */
package cn.torderix.mobile.xinnengyuan.ui.battery;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.model.response.CarStatusResponseModel;
import cn.torderix.mobile.xinnengyuan.ui.BaseFunctionActivity;
import cn.torderix.mobile.xinnengyuan.utils.JsonUtils;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBefore;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;

@InjectLayer(R.layout.activity_battery)
public class BatteryActivity extends BaseFunctionActivity {
	private InternetConfig config;
	@InjectAll
	Views v;
	
	@InjectInit
	private void init(){
		v.title_name.setText("电量管理");
		
		config = new InternetConfig();
		config.setCharset("utf-8");
		// This key has to match HTTP_CAR_STATU, because resultOk only handles a response whose key
		// equals it.
		config.setKey(HTTP_CAR_STATU);
		config.setContent_type_web("application/json");
		config.setEncrypt(true);
		requestEntryIF.getCarStatus(dp.getUserName(), config, "", BatteryActivity.this);
	}

	/**
	 * Clicks from both bound title widgets arrive here, but only the back button has a case, and
	 * it closes the screen. tv_title_right and any other id do nothing.
	 */
	public void click(View view){
		switch (view.getId()) {
		case R.id.base_title_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	private static final int HTTP_CAR_STATU = 1;
	@InjectHttpOk
	public void resultOk(ResponseEntity re){
		if(re.getKey() == HTTP_CAR_STATU){
			CarStatusResponseModel carStatus = (CarStatusResponseModel)JsonUtils.parseResponseDataJson(re.getContentAsString(), re.getConfig(), CarStatusResponseModel.class.getName());
			SpannableStringBuilder builder;
			// One green span is reused by the builders below, and each time it covers just the
			// inserted value.
			ForegroundColorSpan greenSpan = new ForegroundColorSpan(getResources().getColor(R.color.green)); 
			// The car counts as charging only when the status is exactly "AC" or "DC". Any other
			// value, null included, takes the not-charging branch, because equals is called on the
			// literal.
			if("AC".equals(carStatus.getRechargingStatus()) || "DC".equals(carStatus.getRechargingStatus())){
				v.tv_status.setText("充电中");
				v.tv_status.setTextColor(getResources().getColor(R.color.wine_red));
				
				builder = new SpannableStringBuilder("剩余时间"+carStatus.getTimeRemains()+"分钟");
				builder.setSpan(greenSpan, 4, carStatus.getTimeRemains().length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				SpannableStringBuilder builder_ampere = new SpannableStringBuilder("电流"+carStatus.getAmpere()+"A");
				builder_ampere.setSpan(greenSpan, 2, carStatus.getAmpere().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				v.iv_charger.setVisibility(View.VISIBLE);
				builder = new SpannableStringBuilder("当前电量"+carStatus.getPowerRemains()+"%");
				// The span starts at 4, the length of the four-character prefix, and ends at 4
				// plus the value's length, so only the number is green. For "85" that is [4, 6),
				// and "%" stays white. The value must be non-null because its length is read.
				builder.setSpan(greenSpan, 4, carStatus.getPowerRemains().length()+4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				v.tv_battery.setText(builder);
			}else{
				v.tv_status.setText("未充电");
				v.tv_status.setTextColor(getResources().getColor(R.color.white));
				v.iv_charger.setVisibility(View.GONE);
				builder = new SpannableStringBuilder("剩余电量"+carStatus.getPowerRemains()+"%");
				builder.setSpan(greenSpan, 4, carStatus.getPowerRemains().length()+4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				v.tv_battery.setText(builder);
			}
			builder = new SpannableStringBuilder("电压"+carStatus.getVoltage()+"A");
			builder.setSpan(greenSpan, 2, carStatus.getVoltage().length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			SpannableStringBuilder builder2 = new SpannableStringBuilder("续驶里程"+carStatus.getLastingRange()+"公里");
			// The start offset 4 matches the four-character prefix. For example, a range of "120"
			// colours indices 4 to 7.
			builder2.setSpan(greenSpan, 4, carStatus.getLastingRange().length()+4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			v.tv_lasting_range.setText(builder2);
			
			double dbl_battery = 0;
			// The power text must parse as a number, or parseDouble throws before the icon is set.
			dbl_battery = Double.parseDouble(carStatus.getPowerRemains());
			setBatteryImage(dbl_battery);
		}
	}
	
	/**
	 * Picks one of eleven icons in steps of ten. Exactly 0 gives ico_battery_0; any other value
	 * takes the first threshold it does not exceed, so 45 passes 40 and gets ico_battery_5.
	 * Negative values land in the <=10 case. Values above 100, and NaN (which fails every
	 * comparison), reach the final else and show ico_battery_0.
	 */
	private void setBatteryImage(double battery){
		
		if(battery == 0){
			v.iv_battery.setImageResource(R.drawable.ico_battery_0);
		}else if(battery <=10){
			v.iv_battery.setImageResource(R.drawable.ico_battery_1);
		}else if(battery <=20){
			v.iv_battery.setImageResource(R.drawable.ico_battery_2);
		}else if(battery <=30){
			v.iv_battery.setImageResource(R.drawable.ico_battery_3);
		}else if(battery <=40){
			v.iv_battery.setImageResource(R.drawable.ico_battery_4);
		}else if(battery <=50){
			v.iv_battery.setImageResource(R.drawable.ico_battery_5);
		}else if(battery <=60){
			v.iv_battery.setImageResource(R.drawable.ico_battery_6);
		}else if(battery <=70){
			v.iv_battery.setImageResource(R.drawable.ico_battery_7);
		}else if(battery <=80){
			v.iv_battery.setImageResource(R.drawable.ico_battery_8);
		}else if(battery <=90){
			v.iv_battery.setImageResource(R.drawable.ico_battery_9);
		}else if(battery <=100){
			v.iv_battery.setImageResource(R.drawable.ico_battery_10);
		}else{
			v.iv_battery.setImageResource(R.drawable.ico_battery_0);
		}
	}
	
	private class Views {
		@InjectBinder(listeners = OnClick.class, method = "click")
		ImageButton base_title_back;
		
		@InjectBinder(listeners = OnClick.class, method = "click")
		TextView tv_title_right;
		
		TextView title_name;
		TextView tv_status;
		TextView tv_battery;
		TextView tv_lasting_range;
		
		ImageView iv_battery;
		ImageView iv_charger;
	}

	@Override
	@InjectBefore
	protected void initUpdateLog() {
		this.setTitleName("电量管理");
	}
}
