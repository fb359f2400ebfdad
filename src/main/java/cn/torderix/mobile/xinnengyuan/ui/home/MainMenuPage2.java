/*
 * Builds a menu page from the fragment_service2 layout and sends taps on its images to other
 * screens. The constructor stores the host activity and inflates the page. onClick opens
 * LuntaiActivity, or opens WebCommonActivity with a page title and a URL built from the stored
 * coordinates and phone number, passed under the WEB_TITLE and WEB_URL keys.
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
import cn.torderix.mobile.xinnengyuan.ui.luntai.LuntaiActivity;
import cn.torderix.mobile.xinnengyuan.utils.ChangeImageLightListener;

public class MainMenuPage2 implements View.OnClickListener {
	
	/**
	 * Bundle keys that onClick uses to hand the page address and title to WebCommonActivity.
	 */
	public static final String WEB_URL = "url";
	public static final String WEB_TITLE = "title";
	private Activity activity;
	private ImageView iv_luntai;
	
	public MainMenuPage2(Activity activity) {
		this.activity = activity;
		initView();
	}

	public ViewGroup initView() {
		// The layout is inflated with no parent, so a caller attaches the returned group to its
		// own container.
		ViewGroup vp = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.fragment_service2, null);
		iv_luntai = (ImageView)vp.findViewById(R.id.iv_luntai);
		iv_luntai.setOnClickListener(this);
		iv_luntai.setOnTouchListener(new ChangeImageLightListener());
		return vp;
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.iv_luntai:
			intent = new Intent(activity, LuntaiActivity.class);
			activity.startActivity(intent);
			break;
		case R.id.iv_daijia:
			intent = new Intent(activity, WebCommonActivity.class);
			String url = null;
			// The phone value is joined into the query as it is, so a null phone appears as the
			// text "null".
			String location = MyApplication.getInstance().getDataPreferences().getLatLon();
			String phone = MyApplication.getInstance().getDataPreferences().getPhone();
			// stored location format is "lat_lng"
			if (location != null && !location.equals("")) {
				// A stored value of "31.2_121.5" gives lat 31.2 in loc[0] and lng 121.5 in loc[1].
				// The value must contain an underscore, or loc[1] is out of bounds.
				String[] loc = location.split("_");
				url = "http://h5.edaijia.cn/app/index.html?os=android&lng="
						+ loc[1] + "&lat=" + loc[0] + "&from=PARTNER_ID&phone="
						+ phone;
			} else {
				// With no stored location, the lng and lat parameters are left out of the query.
				url = "http://h5.edaijia.cn/app/index.html?os=android&from=PARTNER_ID&phone="
						+ phone;
			}
			Bundle bundle = new Bundle();
			bundle.putString(WEB_TITLE, "代驾服务");
			bundle.putString(WEB_URL, url);
			intent.putExtras(bundle);
			activity.startActivity(intent);
			break;
		}
	}

}
