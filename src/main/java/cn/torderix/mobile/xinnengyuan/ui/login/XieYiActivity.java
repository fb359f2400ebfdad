/*
 * Shows the service agreement text and reports the user's choice to the calling activity. Agree or
 * disagree finishes with result code 101 and a boolean isAgree extra. The title back button
 * finishes without setting a result.
 */
package cn.torderix.mobile.xinnengyuan.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.ui.BaseActivity;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.view.listener.OnClick;

@InjectLayer(R.layout.activity_xieyi)
public class XieYiActivity extends BaseActivity {

	/**
	 * The result code returned with both choices, so the caller tells them apart by the isAgree
	 * extra rather than the code.
	 */
	private static final int RESULT_CODE = 101;

	@InjectView
	TextView title_name, tv_xieyi;

	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	ImageButton base_title_back;

	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	Button btn_disagree, btn_agree;

	@InjectInit
	protected void init() {
		title_name.setText("服务使用协议");
		tv_xieyi.setText(getResources().getString(R.string.xieyi));
	}

	public void click(View view) {
		switch (view.getId()) {
		case R.id.base_title_back:
			// Closing here sets no result, so the caller receives the default cancelled result and
			// no isAgree extra.
			finish();
			break;
		case R.id.btn_agree:
			Intent intent = new Intent();
			intent.putExtra("isAgree", true);
			// The caller reads isAgree to find out whether the terms were accepted.
			setResult(RESULT_CODE, intent);
			finish();
			break;
		case R.id.btn_disagree:
			Intent disAgree = new Intent();
			disAgree.putExtra("isAgree", false);
			setResult(RESULT_CODE, disAgree);
			finish();
			break;
		}
	}
}
