/*
 * Customer service screen: shows the assistance phone number taken from a string resource, calls
 * it from one button and opens MaintainActivity from another. Views holds the injected widgets,
 * whose clicks the injection binder routes to click; init fills the title and the number.
 */
package cn.torderix.mobile.xinnengyuan.ui.customerService;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.ui.BaseFunctionActivity;
import cn.torderix.mobile.xinnengyuan.ui.maintain.MaintainActivity;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBefore;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;

/**
 * 客服中心：显示客服电话并拨打；4S店的维保预约
 */
@InjectLayer(R.layout.activity_customer_service)
public class CustomerServiceActivity extends BaseFunctionActivity {

	@InjectAll
	Views v;

	@InjectInit
	private void init() {
		v.title_name.setText("客服中心");
		v.tv_service_phone.setText(getString(R.string.baic_assistance_phone));
	}

	/**
	 * Dispatches by view id; a click from any view other than these three falls through the switch
	 * and does nothing.
	 */
	public void click(View view) {
		switch (view.getId()) {
		case R.id.base_title_back:
			finish();
			break;
		case R.id.btn_service_call:
			// ACTION_CALL dials at once and needs the CALL_PHONE permission.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ getString(R.string.baic_assistance_phone)));
			startActivity(intent);
			break;
		case R.id.btn_maintain:
			startActivity(new Intent(this, MaintainActivity.class));
			break;
		}
	}

	/**
	 * Field names match the ids switched on in click; only the back button and the two buttons get
	 * the click listener.
	 */
	class Views {
		@InjectBinder(listeners = OnClick.class, method = "click")
		ImageButton base_title_back;
		@InjectBinder(listeners = OnClick.class, method = "click")
		Button btn_service_call, btn_maintain;
		TextView title_name, tv_service_phone;
	}

	@InjectBefore
	@Override
	protected void initUpdateLog() {
		// The same title text is also set in init, so a change must be made in both places.
		setTitleName("客服中心");
	}
}
