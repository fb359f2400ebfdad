/*
 * Static rules page for the environmental screen, opened from that screen's right title button.
 * init sets the title text, and click closes the page when the back button is tapped.
 */
package cn.torderix.mobile.xinnengyuan.ui.environmental;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.ui.BaseSecondFunctionActivity;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;

@InjectLayer(R.layout.activity_environmental_rule)
public class EnvironmentalRuleActivity extends BaseSecondFunctionActivity {
	@InjectAll
	Views v;
	
	@InjectInit
	private void init(){
		v.title_name.setText("环保达人");
	}

	/**
	 * Only the back button is bound to this method, and any other id is ignored.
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
	
	private class Views {
		@InjectBinder(listeners = OnClick.class, method = "click")
		ImageButton base_title_back;
		
		TextView title_name;
	}

}
