/*
 * Builds a service menu page outside any fragment: given an Activity, initView inflates the layout
 * with no parent, binds four image tiles and returns the page, and the same object handles their
 * clicks. onClick opens rescue, violation or nearby screens, or a web page whose URL is put
 * together from the location and phone number stored in the app's preferences. The activity passed
 * in is used both to inflate and to start every screen.
 */
package cn.torderix.mobile.xinnengyuan.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.app.MyApplication;
import cn.torderix.mobile.xinnengyuan.ui.WebCommonActivity;
import cn.torderix.mobile.xinnengyuan.ui.assistance.VehicleRescueActivity1;
import cn.torderix.mobile.xinnengyuan.ui.regulation.ViolationActivity;
import cn.torderix.mobile.xinnengyuan.utils.ChangeImageLightListener;

public class MainMenuPage1 implements View.OnClickListener {

	private Activity activity;
	private ImageView iv_rescue;
	private ImageView iv_violation;
	private ImageView iv_nearby;
	private ImageView iv_daijia;
	
	/**
	 * Extra keys for WebCommonActivity's title and URL.
	 */
	public static final String WEB_TITLE = "title";
	public static final String WEB_URL = "url";
	
	public MainMenuPage1(Activity activity) {
		this.activity = activity;
		initView();
	}
	
	public ViewGroup initView() {
		// Inflated with a null parent, so the caller decides where the returned page is attached.
		ViewGroup vp = (ViewGroup) activity.getLayoutInflater().inflate(
				R.layout.fragment_service1, null);
		iv_rescue = (ImageView) vp.findViewById(R.id.iv_rescue);
		iv_violation = (ImageView) vp.findViewById(R.id.iv_violation);
		iv_nearby = (ImageView) vp.findViewById(R.id.iv_nearby);
		iv_daijia = (ImageView) vp.findViewById(R.id.iv_daijia);
		iv_rescue.setOnClickListener(this);
		iv_violation.setOnClickListener(this);
		iv_nearby.setOnClickListener(this);
		iv_daijia.setOnClickListener(this);
		iv_rescue.setOnTouchListener(new ChangeImageLightListener());
		iv_violation.setOnTouchListener(new ChangeImageLightListener());
		iv_nearby.setOnTouchListener(new ChangeImageLightListener());
		iv_daijia.setOnTouchListener(new ChangeImageLightListener());
		return vp;
	}
	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.iv_rescue://救援
			intent = new Intent(activity , VehicleRescueActivity1.class);
			activity.startActivity(intent);
			break;
		case R.id.iv_violation://违章
			intent = new Intent(activity , ViolationActivity.class);
			activity.startActivity(intent);
			break;
		case R.id.iv_daijia://代驾
			intent = new Intent(activity , WebCommonActivity.class);
			// Location and phone are read from preferences on each click, so the latest stored
			// values go into the URL.
			String latlon = MyApplication.getInstance().getDataPreferences().getLatLon();
			String phone = MyApplication.getInstance().getDataPreferences().getPhone();
			String url;
			// stored location is "lat_lon"
			if (latlon != null && !latlon.equals("")) {
				// E.g. "31.2_121.5" splits into location[0] "31.2", used as lat, and location[1]
				// "121.5", used as lng.
				String[] location = latlon.split("_");
				url = "http://h5.edaijia.cn/app/index.html?os=android&lng="+location[1]+"&lat="+location[0]+"&from=YOUR_EDAIJIA_CHANNEL_ID&phone="+phone;
			} else {
				// With no stored location the URL simply leaves out lng and lat.
				url = "http://h5.edaijia.cn/app/index.html?os=android&from=YOUR_EDAIJIA_CHANNEL_ID&phone="+phone;
			}
			// Passed as a Bundle under WEB_TITLE and WEB_URL, the same keys Fragment4S puts
			// directly on its intent.
			Bundle bundle = new Bundle();
			bundle.putString(WEB_TITLE, "E代驾");
			bundle.putString(WEB_URL, url);
			intent.putExtras(bundle);
			activity.startActivity(intent);
			break;
		case R.id.iv_nearby://周边
			intent = new Intent(activity , RoundServiceActivity.class);
			activity.startActivity(intent);
			break;
		default:
			break;
		}
	}
	
}
