/*
 * Lets the user choose two chart settings with radio groups: the mileage scope (ZERO or LAST) and
 * the report content (MILEAGE, TIME or POWER). Each checked change is written through dp under
 * MILEAGE_SCOPE or CONTENT_TYPE, the same keys MileAccountingActivity reads before it sends its
 * request. init registers both listeners before restoring the saved choices, so checking a
 * restored button also writes its value back under the same key. The back button finishes the
 * activity.
 */
package cn.torderix.mobile.xinnengyuan.ui.traffic;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.ui.BaseActivity;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;

@InjectLayer(R.layout.activity_mile_setting)
public class MileAccountSettingActivity extends BaseActivity{
	@InjectAll
	Views v;
	@InjectInit
	private void init(){
		// An id that matches no case falls to default and stores nothing.
		v.rg_mile.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.rb_mile_zero:
					dp.setString("MILEAGE_SCOPE", "ZERO");
					break;
				case R.id.rb_mile_last:
					dp.setString("MILEAGE_SCOPE", "LAST");
					break;
				default:
					break;
				}
			}
		});
		v.rg_report.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.rb_rpt_mile:
					dp.setString("CONTENT_TYPE", "MILEAGE");
					break;
				case R.id.rb_rpt_time:
					dp.setString("CONTENT_TYPE", "TIME");
					break;
				case R.id.rb_rpt_electric:
					dp.setString("CONTENT_TYPE", "POWER");
					break;
				default:
					break;
				}
			}
		});
		v.title_name.setText("统计设置");
		// The defaults match those MileAccountingActivity uses. Any stored value other than ZERO
		// checks the LAST button.
		String mile_type = dp.getString("MILEAGE_SCOPE", "ZERO");
		if (mile_type.equals("ZERO")) {
			v.rb_mile_zero.setChecked(true);
		}else {
			v.rb_mile_last.setChecked(true);
		}
		// Any value other than MILEAGE or TIME, POWER included, checks the electric button.
		String rpt_type = dp.getString("CONTENT_TYPE", "MILEAGE");
		if (rpt_type.equals("MILEAGE")) {
			v.rb_rpt_mile.setChecked(true);
		}else  if (rpt_type.equals("TIME")) {
			v.rb_rpt_time.setChecked(true);
		}else{
			v.rb_rpt_electric.setChecked(true);
		}
	}
	/**
	 * Only base_title_back is bound to this handler in Views, so only the back case is reached.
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
	private class Views{
		@InjectBinder(listeners = OnClick.class, method = "click")ImageButton base_title_back;
		TextView title_name;
		RadioGroup rg_mile,rg_report;
		RadioButton rb_mile_zero,rb_mile_last,rb_rpt_mile,rb_rpt_time,rb_rpt_electric;
	}
}
