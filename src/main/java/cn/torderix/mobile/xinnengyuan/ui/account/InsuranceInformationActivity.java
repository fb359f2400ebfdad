/*
 * Lets a user view and edit their insurance record: a name, a start and end date, and a set of
 * covered item codes shown as checkboxes. On start it requests the stored record, and resultOk
 * fills the fields and checkboxes from it. Later checkbox clicks in click edit the comma-separated
 * code string held in insurance_projects. Saving turns the dates into epoch milliseconds and sends
 * the update tagged with key 1, so resultOk and resultErr can tell the update reply from the load
 * reply with key 0. A successful update posts ReflushAccountEvent on the event bus.
 */
package cn.torderix.mobile.xinnengyuan.ui.account;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.event.ReflushAccountEvent;
import cn.torderix.mobile.xinnengyuan.model.response.InsuranceResponseModel;
import cn.torderix.mobile.xinnengyuan.model.response.ResultResponseModel;
import cn.torderix.mobile.xinnengyuan.ui.BaseActivity;
import cn.torderix.mobile.xinnengyuan.utils.ExampleUtil;
import cn.torderix.mobile.xinnengyuan.utils.JsonUtils;
import cn.torderix.mobile.xinnengyuan.utils.ToastUtil;
import cn.torderix.mobile.xinnengyuan.view.ComDatePicker;

import com.android.pc.ioc.event.EventBus;
import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBefore;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class InsuranceInformationActivity extends BaseActivity {

	@InjectAll
	Views v;
	/**
	 * insurance_projects is the comma-separated code list sent on save. It starts as "2", which is
	 * also the value restored when "all" is unchecked, and no item checkbox adds or removes that
	 * code. insurance_projects2 keeps the list as last received from the server.
	 */
	String insurance_names, policy_dates_end, policy_dates_start,
			insurance_projects = "2", insurance_projects2;
	/**
	 * Set in init and passed as the callback target of the update request.
	 */
	Context context;

	@InjectBefore
	private void creatBefore() {
		setContentView(R.layout.insurance_information);
	}

	@InjectInit
	private void init() {
		context = this;
		v.title_name.setText("保险信息");
		// No config is passed here, and the reply is read in the key 0 branches of resultOk and
		// resultErr.
		requestEntryIF.getInsuranceRequest(dp.getUserName(), null, this);
	}

	@InjectHttpOk
	private void resultOk(ResponseEntity re) {
		// Only a response with status 0 is handled; any other is ignored without a message.
		if (re != null && re.getStatus() == 0) {
			if (re.getKey() == 0) {
				InsuranceResponseModel ir = (InsuranceResponseModel) JsonUtils
						.parseResponseDataJson(re.getContentAsString(),
								InsuranceResponseModel.class.getName());
				if (ir != null) {
					v.insurance_name.setText(ir.getName());
					SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
					// A date of zero or less leaves the field blank, which matches save sending 0
					// for an empty field.
					if (ir.getDate() > 0) {
						v.policy_date_start.setText(f.format(ir.getDate()));
					}
					if (ir.getDateEnd() > 0) {
						v.policy_date_end.setText(f.format(ir.getDateEnd()));
					}
					// The server list becomes the starting list that later checkbox clicks edit,
					// so a save without changes sends it back as received; a "1" is spelled out
					// as every code, as checking "all" does, so unchecking one item keeps the rest.
					insurance_projects = insurance_projects2 = ir.getItems();
					if (!insurance_projects2.isEmpty()) {
						// Codes map to boxes by an offset of one: "3" checks check_item2, up to
						// "9" checking check_item8. "1" checks every box, and any other code
						// changes nothing.
						String[] ss = insurance_projects2.split(",");
						for (int i = 0; i < ss.length; i++) {
							if (ss[i].equals("1")) {
								insurance_projects = "1,2,3,4,5,6,7,8,9";
								v.check_all.setChecked(true);
								v.check_item2.setChecked(true);
								v.check_item3.setChecked(true);
								v.check_item4.setChecked(true);
								v.check_item5.setChecked(true);
								v.check_item6.setChecked(true);
								v.check_item7.setChecked(true);
								v.check_item8.setChecked(true);
							} else if (ss[i].equals("3")) {
								v.check_item2.setChecked(true);
							} else if (ss[i].equals("4")) {
								v.check_item3.setChecked(true);
							} else if (ss[i].equals("5")) {
								v.check_item4.setChecked(true);
							} else if (ss[i].equals("6")) {
								v.check_item5.setChecked(true);
							} else if (ss[i].equals("7")) {
								v.check_item6.setChecked(true);
							} else if (ss[i].equals("8")) {
								v.check_item7.setChecked(true);
							} else if (ss[i].equals("9")) {
								v.check_item8.setChecked(true);
							}

						}
					}
				}
			} else if (re.getKey() == 1) {
				ResultResponseModel rr = (ResultResponseModel) JsonUtils
						.parseResponseDataJson(re.getContentAsString(),
								ResultResponseModel.class.getName());
				// Only a result of exactly "1" counts as success; a missing result or any other
				// value shows the failure toast.
				if (rr != null && rr.getResult() != null
						&& rr.getResult().equals("1")) {
					ToastUtil.showToast(mContext, "修改成功");
					// Posted only on success, so listeners are told once the change is stored.
					EventBus.getDefault().post(new ReflushAccountEvent());
				} else {
					ToastUtil.showToast(mContext, "修改失败");
				}
			}
		}
	}

	@InjectHttpErr
	private void resultErr(ResponseEntity re) {
		// Key 0 is the load request from init and key 1 the save; a failure with any other key
		// shows nothing.
		if (re.getKey() == 0) {
			ToastUtil
					.showToast(mContext, "网络不稳定，请检查网络连接");
		} else if (re.getKey() == 1) {
			ToastUtil.showToast(mContext, "修改异常");

		}
	}

	public void click(View view) {
		switch (view.getId()) {
		case R.id.base_title_back:
			this.finish();
			break;

		case R.id.policy_date_start:
			// Each tap builds a new picker bound to the tapped field.
			new ComDatePicker(this, v.policy_date_start);
			break;
		case R.id.policy_date_end:
			new ComDatePicker(this, v.policy_date_end);
			break;

		case R.id.check_all:
			// The box has already toggled when the click arrives, so isChecked gives its new
			// state.
			if (v.check_all.isChecked()) {
				insurance_projects = "1,2,3,4,5,6,7,8,9";
				v.check_all.setChecked(true);
				v.check_item2.setChecked(true);
				v.check_item3.setChecked(true);
				v.check_item4.setChecked(true);
				v.check_item5.setChecked(true);
				v.check_item6.setChecked(true);
				v.check_item7.setChecked(true);
				v.check_item8.setChecked(true);

			} else {
				v.check_all.setChecked(false);
				v.check_item2.setChecked(false);
				v.check_item3.setChecked(false);
				v.check_item4.setChecked(false);
				v.check_item5.setChecked(false);
				v.check_item6.setChecked(false);
				v.check_item7.setChecked(false);
				v.check_item8.setChecked(false);
				// Unchecking all resets the list to the single code "2", not to an empty string.
				insurance_projects = "2";
			}
			break;
		case R.id.check_item2:
			if (v.check_item2.isChecked()) {
				// Each item box appends or removes its own code with a leading comma, from ",3"
				// for check_item2 through ",9" for check_item8.
				AddItem(",3");
			} else {
				DeleteItem(",3");
			}
			break;
		case R.id.check_item3:
			if (v.check_item3.isChecked()) {
				AddItem(",4");
			} else {
				DeleteItem(",4");
			}
			break;
		case R.id.check_item4:
			if (v.check_item4.isChecked()) {
				AddItem(",5");
			} else {
				DeleteItem(",5");
			}
			break;
		case R.id.check_item5:
			if (v.check_item5.isChecked()) {
				AddItem(",6");
			} else {
				DeleteItem(",6");
			}
			break;
		case R.id.check_item6:
			if (v.check_item6.isChecked()) {
				AddItem(",7");
			} else {
				DeleteItem(",7");
			}
			break;
		case R.id.check_item7:
			if (v.check_item7.isChecked()) {
				AddItem(",8");
			} else {
				DeleteItem(",8");
			}
			break;
		case R.id.check_item8:
			if (v.check_item8.isChecked()) {
				AddItem(",9");
			} else {
				DeleteItem(",9");
			}
			break;
		case R.id.bt_new_save:
			insurance_names = v.insurance_name.getText().toString().trim();
			policy_dates_end = v.policy_date_end.getText().toString().trim();
			policy_dates_start = v.policy_date_start.getText().toString()
					.trim();
			try {
				SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
				// An empty date field stays 0, the same value the load side treats as no date.
				long date_start = 0, date_end = 0;
				InternetConfig config = new InternetConfig();
				config.setCharset("utf-8");
				// Key 1 routes the reply to the update branches of resultOk and resultErr.
				config.setKey(1);
				if (!ExampleUtil.isEmpty(policy_dates_start))
					date_start = f.parse(policy_dates_start).getTime();
				if (!ExampleUtil.isEmpty(policy_dates_end))
					date_end = f.parse(policy_dates_end).getTime();
				requestEntryIF.updateInsuranceRequest(dp.getUserName(),
						insurance_names, insurance_projects,
						String.valueOf(date_start), String.valueOf(date_end),
						config, context);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			break;
		case R.id.bt_new_cancel:
			this.finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Appends the code to the end of the list; click calls this only when the box has just become
	 * checked.
	 */
	private void AddItem(String s) {
		insurance_projects += s;
	}

	/**
	 * Any uncheck also clears check_all and strips every "1" from the list before removing the
	 * item code. From "2,3", unchecking check_item2 removes no "1", and removing ",3" leaves "2".
	 * Every code used here is one digit, so removing "1" drops only the all code.
	 */
	private void DeleteItem(String s) {
		v.check_all.setChecked(false);
		insurance_projects = insurance_projects.replace("1", "");
		insurance_projects = insurance_projects.replace(s, "");
	}

	class Views { // 字段名即控件id，注解为控件绑定点击事件

		@InjectBinder(listeners = OnClick.class, method = "click")
		ImageButton base_title_back;

		TextView title_name;

		@InjectBinder(listeners = OnClick.class, method = "click")
		EditText policy_date_start;

		@InjectBinder(listeners = OnClick.class, method = "click")
		EditText policy_date_end;

		LinearLayout insurance_project_used;
		@InjectBinder(listeners = OnClick.class, method = "click")
		CheckBox check_all;
		@InjectBinder(listeners = OnClick.class, method = "click")
		CheckBox check_item2;
		@InjectBinder(listeners = OnClick.class, method = "click")
		CheckBox check_item3;
		@InjectBinder(listeners = OnClick.class, method = "click")
		CheckBox check_item4;
		@InjectBinder(listeners = OnClick.class, method = "click")
		CheckBox check_item5;
		@InjectBinder(listeners = OnClick.class, method = "click")
		CheckBox check_item6;
		@InjectBinder(listeners = OnClick.class, method = "click")
		CheckBox check_item7;
		@InjectBinder(listeners = OnClick.class, method = "click")
		CheckBox check_item8;

		@InjectBinder(listeners = OnClick.class, method = "click")
		EditText insurance_name;
		@InjectBinder(listeners = OnClick.class, method = "click")
		Button bt_new_save, bt_new_cancel;
		ImageView account_information_header;
	}

}
