/*
 * Books a service visit: the user picks a shop on a separate screen, enters a distance and a date,
 * chooses one of three booking kinds and submits them in one request. Every bound view sends its
 * clicks to click, which switches on the view id. The shop screen returns through
 * onActivityResult, and that is the only place car4sId gets filled, so submitting needs a shop
 * first. The request carries key HTTP_MAINTAIN. resultOk matches that key and shows a success or
 * failure toast, while resultErr only reports a network problem.
 */
package cn.torderix.mobile.xinnengyuan.ui.maintain;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.model.response.MaintainResponseModel;
import cn.torderix.mobile.xinnengyuan.ui.BaseFunctionActivity;
import cn.torderix.mobile.xinnengyuan.ui.account.Most4SShopActivity;
import cn.torderix.mobile.xinnengyuan.utils.JsonUtils;
import cn.torderix.mobile.xinnengyuan.utils.ToastUtil;
import cn.torderix.mobile.xinnengyuan.view.ComDatePicker;

import com.android.pc.ioc.inject.InjectBefore;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;

@InjectLayer(R.layout.activity_maintain)
public class MaintainActivity extends BaseFunctionActivity {

	/**
	 * These three strings are sent as the booking type, chosen by whichever radio button is
	 * checked at submit time.
	 */
	private static final String TYPE_MAINTAINING = "MAINTAINING";
	private static final String TYPE_REPAIR = "ROUTINE";
	private static final String TYPE_HOUR_REPAIR = "ANHOUR";
	/**
	 * This is set as the request key, and resultOk matches it again through re.getKey().
	 */
	private static final int HTTP_MAINTAIN = 1;
	/**
	 * onActivityResult reads the shop only when both this request code and RESULT_CODE match what
	 * the shop screen returned.
	 */
	private static final int REQUEST_CODE = 1;
	private static final int RESULT_CODE = 101;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	ImageButton base_title_back;

	@InjectView
	TextView title_name;

	@InjectView
	EditText et_maintain_name;

	@InjectView
	EditText et_maintain_distance;

	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	ImageView iv_maintain_click;

	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	EditText et_maintain_time;

	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	Button base_title_add;

	@InjectView
	RadioGroup rg_type;

	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	RadioButton rb_repair;

	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	RadioButton rb_maintain;

	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	RadioButton rb_hour_repair;

	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	Button btn_maintain_submit;

	private String car4sName = "";
	private String car4sId = "";
	/**
	 * If no radio button is checked, type keeps its last value, which starts as the empty string,
	 * and is sent unchanged because the check below does not cover it.
	 */
	private String type = "";
	private String distance = "";
	private String time = "";

	@InjectInit
	private void init() {
		title_name.setText("维保预约");
		base_title_add.setVisibility(View.VISIBLE);
		base_title_add.setText("历史查询");
	}

	public void click(View v) {
		switch (v.getId()) {
		case R.id.base_title_back:
			finish();
			break;
		case R.id.base_title_add:
			Intent intent = new Intent(this, MaintainHistoryActivity.class);
			startActivity(intent);
			break;
		case R.id.iv_maintain_click:
			Intent intent1 = new Intent(this, Most4SShopActivity.class);
			// The chosen shop comes back through onActivityResult under REQUEST_CODE.
			startActivityForResult(intent1, REQUEST_CODE);
			break;
		case R.id.et_maintain_time:
			// A new picker is built on each tap and is handed the field that receives the picked
			// date.
			new ComDatePicker(this, et_maintain_time);
			break;
		case R.id.btn_maintain_submit:
			if (rb_maintain.isChecked()) {
				type = TYPE_MAINTAINING;
			} else if (rb_repair.isChecked()) {
				type = TYPE_REPAIR;
			} else if (rb_hour_repair.isChecked()) {
				type = TYPE_HOUR_REPAIR;
			}
			distance = et_maintain_distance.getText().toString().trim();
			time = et_maintain_time.getText().toString().trim();
			// car4sId stays empty until a shop has been returned, so this also blocks a submit
			// with no shop chosen.
			if ("".equals(distance) || "".equals(time) || "".equals(car4sId)) {
				ToastUtil.showToast(this, "请填写完整的预约信息");
				return;
			}
			InternetConfig config = new InternetConfig();
			config.setCharset("utf-8");
			config.setContent_type_web("application/json");
			config.setKey(HTTP_MAINTAIN);
			config.setEncrypt(true);
			requestEntryIF.getMaintainRequest(dp.getUserName(), car4sId, type, distance, time, config, this);
			// The dialog is shown after the request is dispatched, and both resultOk and resultErr
			// dismiss it.
			loadingDialog.show();
			break;

		default:
			break;
		}
	}

	@InjectHttpOk
	private void resultOk(ResponseEntity re) {
		loadingDialog.dismiss();
		// A non-zero status ends here silently, after the dialog is already dismissed.
		if (re == null || re.getStatus() != 0) {
			return;
		}
		switch (re.getKey()) {
		case HTTP_MAINTAIN:
			MaintainResponseModel result = (MaintainResponseModel) JsonUtils.parseResponseDataJson(re.getContentAsString(),
					re.getConfig(), MaintainResponseModel.class.getName());
			if (result == null) {
				return;
			}
			// The flag arrives as a string, and parseBoolean is true only for "true" in any case,
			// so null or any other value shows the failure toast.
			if (Boolean.parseBoolean(result.getIsBizSuccessful())) {
				ToastUtil.showToast(this, "预约成功");
			} else {
				ToastUtil.showToast(this, "预约失败");
			}
			break;
		}
	}

	@InjectHttpErr
	private void resultErr(ResponseEntity r) {
		loadingDialog.dismiss();
		ToastUtil.showToast(this, "网络不稳定，请检查网络连接");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
			// When both codes match, data is read without a null check, so the shop screen must
			// return an Intent with these extras.
			car4sName = data.getStringExtra("car4sName");
			car4sId = data.getStringExtra("car4sId");
			et_maintain_name.setText(car4sName);
		}
	}

	@Override
	@InjectBefore
	protected void initUpdateLog() {
		setTitleName("维修预约");
	}
}
