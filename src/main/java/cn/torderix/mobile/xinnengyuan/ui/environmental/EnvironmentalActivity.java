/*
 * Shows the user's environmental figures: title, distance driven, CO2 saved, equivalent trees and
 * ranking. init sends an encrypted JSON request keyed HTTP_ENVIRONMENT through requestEntryIF and
 * reveals the right-hand title button. resultOk turns totalMileage into three figures with the
 * calc helpers and writes each into a view with its number in green. resultErr dismisses the
 * loading dialog and shows a toast. The right title button opens EnvironmentalRuleActivity.
 */
package cn.torderix.mobile.xinnengyuan.ui.environmental;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.model.response.EnvironmentalResponseModel;
import cn.torderix.mobile.xinnengyuan.ui.BaseFunctionActivity;
import cn.torderix.mobile.xinnengyuan.ui.BaseSecondFunctionActivity;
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

import java.math.BigDecimal;

@InjectLayer(R.layout.activity_environmental)
public class EnvironmentalActivity extends BaseFunctionActivity {
	private InternetConfig config;
	@InjectAll
	Views v;
	
	@InjectInit
	private void init(){
		v.title_name.setText("环保达人");
		
		config = new InternetConfig();
		config.setCharset("utf-8");
		// The key has to match HTTP_ENVIRONMENT, which is the only key resultOk reacts to.
		config.setKey(HTTP_ENVIRONMENT);
		config.setContent_type_web("application/json");
		config.setEncrypt(true);
		requestEntryIF.getEnvironmentalRequest(dp.getUserName(), config, EnvironmentalActivity.this);
		v.tv_title_right.setVisibility(View.VISIBLE);
		v.tv_title_right.setGravity(Gravity.CENTER);
		v.tv_title_right.setText("规则说明");
	}

	@Override
	protected void initUpdateLog() {
		this.title_name = "环保达人";
	}
	
	public void click(View view){
		switch (view.getId()) {
		case R.id.base_title_back:
			finish();
			break;
		case R.id.tv_title_right:
			// Hands getTitleName() to the rule screen as the PARENT_TITLE extra.
			Intent intent = new Intent(this, EnvironmentalRuleActivity.class);
			intent.putExtra(BaseSecondFunctionActivity.PARENT_TITLE, getTitleName());
			this.startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	private static final int HTTP_ENVIRONMENT = 1;
	@InjectHttpOk
	public void resultOk(ResponseEntity re){
		if(re.getKey() == HTTP_ENVIRONMENT){
			EnvironmentalResponseModel model = (EnvironmentalResponseModel)JsonUtils.parseResponseDataJson(re.getContentAsString(), re.getConfig(), EnvironmentalResponseModel.class.getName());
			String s_mile = "";
			String s_co2 = "";
			String s_tree = "";
			String s_number = "";
			// All three figures come from the same totalMileage string. If it is not numeric, the
			// first parse throws and no view is updated.
			s_mile = this.calcMile(model.getTotalMileage());
			s_co2 = this.calcCo2(model.getTotalMileage());
			s_tree = this.calcTree(model.getTotalMileage());
			s_number = model.getRanking();
			
			v.tv_grade.setText(model.getTitle());
			SpannableStringBuilder builder;
			ForegroundColorSpan greenSpan = new ForegroundColorSpan(getResources().getColor(R.color.green)); 
			builder = new SpannableStringBuilder("减少二氧化碳排放达到"+s_co2+"KG");
			// Offset 10 equals the ten-character prefix. With a mileage of "1000", s_co2 is
			// "225.4", so indices 10 to 15 turn green.
			builder.setSpan(greenSpan, 10, s_co2.length()+10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			v.tv_discharge.setText(builder);
			
			builder = new SpannableStringBuilder("行驶"+s_mile+"KM");
			builder.setSpan(greenSpan, 2, s_mile.length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			v.tv_mile.setText(builder);
			
			builder = new SpannableStringBuilder("您相当于种植"+s_tree+"棵大树");
			builder.setSpan(greenSpan, 6, s_tree.length()+6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			v.tv_tree.setText(builder);
			
			builder = new SpannableStringBuilder("您当前的排名为:"+"第"+s_number+"名");
			// Offset 9 counts the eight-character prefix plus the single character "第", so only
			// the ranking is coloured.
			builder.setSpan(greenSpan, 9, s_number.length()+9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			v.tv_number.setText(builder);
		}
	}
	
	@InjectHttpErr
	public void resultErr(ResponseEntity r){
		loadingDialog.dismiss();
		ToastUtil.showToast(this, "网络不稳定，请检查网络连接");
	}
	
	/**
	 * Rounds to a whole number, half-up. For example, "123.5" gives "124".
	 */
	private String calcMile(String mile){
		double db_mile = Double.parseDouble(mile);
		return new BigDecimal(db_mile).setScale(0, BigDecimal.ROUND_HALF_UP).toString();
	}
	
	/**
	 * Multiplies mileage by 0.2254 and keeps one decimal, half-up: "1000" becomes 225.4, shown as
	 * "225.4".
	 */
	private String calcCo2(String mile){
		double co2 = Double.parseDouble(mile) * 0.2254;
		return new BigDecimal(co2).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
	}
	
	/**
	 * Divides the same product by 183 and rounds to a whole number: "1000" gives 1.2317, shown as
	 * "1". Any mileage below about 406 shows "0".
	 */
	private String calcTree(String mile){
		double tree = Double.parseDouble(mile) * 0.2254 / 183;
		return new BigDecimal(tree).setScale(0, BigDecimal.ROUND_HALF_UP).toString();
	}
	
	private class Views {
		@InjectBinder(listeners = OnClick.class, method = "click")
		ImageButton base_title_back;
		
		TextView title_name;

		@InjectBinder(listeners = OnClick.class, method = "click")
		TextView tv_title_right;
		
		TextView tv_discharge;
		TextView tv_grade;
		TextView tv_mile;
		TextView tv_tree;
		TextView tv_number;
	}
	
}
