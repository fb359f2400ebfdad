/*
 * Lets a logged-in user look up traffic violations for a vehicle. On start it requests the user's
 * car details and fills the plate-prefix spinner and the number, engine and VIN fields. When the
 * plate and engine are present, it queries violations right away. Both HTTP replies reach
 * resultOk, told apart by the InternetConfig key, and a query reply replaces vioDetails, which the
 * list adapter renders. A guest instead sees a dialog that either opens the login screen or closes
 * the activity.
 */
package cn.torderix.mobile.xinnengyuan.ui.regulation;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.Constants;
import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.model.response.CarBaseResponseModel;
import cn.torderix.mobile.xinnengyuan.model.response.ViolationResponseDetailModel;
import cn.torderix.mobile.xinnengyuan.model.response.ViolationResponseModel;
import cn.torderix.mobile.xinnengyuan.ui.BaseFunctionActivity;
import cn.torderix.mobile.xinnengyuan.ui.login.LoginActivity;
import cn.torderix.mobile.xinnengyuan.utils.JsonUtils;
import cn.torderix.mobile.xinnengyuan.utils.ToastUtil;
import cn.torderix.mobile.xinnengyuan.view.SpinnerAdapter;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBefore;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ViolationActivity extends BaseFunctionActivity {

	/**
	 * Keys set on each InternetConfig and read back through ResponseEntity.getKey() to route
	 * replies in resultOk.
	 */
	private static final int HTTP_CAR_INFO = 1;
	private static final int HTTP_VIOLATION_QUERY = 2;

	@InjectAll
	Views v;

	/**
	 * Backing list for the adapter; each query reply replaces the whole list, and the adapter
	 * reads this field on every call rather than keeping its own reference.
	 */
	private List<ViolationResponseDetailModel> vioDetails = new ArrayList<ViolationResponseDetailModel>();

	private ViolationAdapter violationAdapter;

	private LayoutInflater mLayoutInflater;
	/**
	 * 登录对话框
	 */
	private AlertDialog.Builder loginBuilder;

	/**
	 * Prefix chosen in the spinner or taken from the car-info reply, prepended to the typed number
	 * when querying; it stays null until one of those sets it.
	 */
	private String carPlate = null;

	/**
	 * Formats each violation row's timestamp in getView.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	@InjectBefore
	public void createView() {
		setContentView(R.layout.violation_queries);
	}

	/**
	 * initView must run first because it builds loginBuilder, which the guest branch shows.
	 */
	@InjectInit
	private void init() {
		mLayoutInflater = getLayoutInflater();
		initView();
		InternetConfig config = new InternetConfig();
		config.setCharset("utf-8");
		config.setKey(HTTP_CAR_INFO);
		if (myApp.IS_LOGIN) { // 已登录状态
			requestEntryIF.getCarBaseRequest(dp.getUserName(), config, this);
		} else {
			// 未登录状态
			loginBuilder.create().show();
		}

	}

	private void initView() {
		v.title_name.setText("违章查询");
		violationAdapter = new ViolationAdapter();
		v.lv_violation_detail.setAdapter(violationAdapter);

		SpinnerAdapter<String> adapter_car_plate = new SpinnerAdapter<String>(
				myApp, R.layout.spinner_checked_text_large,
				Constants.car_plates, v.spinner_car_plate);

		v.spinner_car_plate.setAdapter(adapter_car_plate);
		v.spinner_car_plate
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						carPlate = Constants.car_plates[position];
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
		initLoginDialog();
	}

	public void click(View view) {
		switch (view.getId()) {
		case R.id.base_title_back:
			finish();
			break;
		case R.id.results_query:
			InternetConfig config = new InternetConfig();
			config.setCharset("utf-8");
			config.setKey(HTTP_VIOLATION_QUERY);
			// The plate sent is the spinner prefix joined with the typed number, so prefix P and
			// number 12345 are sent as P12345.
			requestEntryIF.getViolationRequset(dp.getUserName(), carPlate
					+ v.violation_queries_car_num.getText().toString(),
					v.violation_queries_engine_num.getText().toString(),
					v.violation_queries_vin.getText().toString(), config, this);
			break;
		default:
			break;
		}

	}

	/**
	 * Both buttons finish this activity, so a guest cannot stay on the screen.
	 */
	private void initLoginDialog() {
		loginBuilder = new AlertDialog.Builder(this);
		loginBuilder.setTitle("您尚未登录，请登录后再访问？");
		loginBuilder.setPositiveButton("登录",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(ViolationActivity.this,
								LoginActivity.class);
						startActivity(intent);
						finish();
					}
				});
		loginBuilder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});

	}

	@InjectHttpOk
	private void resultOk(ResponseEntity re) {

		// Only replies with status 0 are handled; any other status is dropped without feedback.
		if (re != null && re.getStatus() == 0) {

			if (re.getKey() == HTTP_VIOLATION_QUERY) { // 违章查询返回

				ViolationResponseModel vioResult = (ViolationResponseModel) JsonUtils
						.parseResponseDataJson(re.getContentAsString(),
								ViolationResponseModel.class.getName());
				if (vioResult != null) {
					// A non-empty errmessage is shown as a single row holding only content, which
					// getView renders without the detail lines.
					if (vioResult.getErrmessage() != null
							&& !"".equals(vioResult.getErrmessage())) {
						ViolationResponseDetailModel bean = new ViolationResponseDetailModel();
						bean.setContent(vioResult.getErrmessage());
						vioDetails = new ArrayList<ViolationResponseDetailModel>();
						vioDetails.add(bean);
					} else {
						this.vioDetails = vioResult.getList();
					}

					violationAdapter.notifyDataSetChanged();
				}
			} else if (re.getKey() == HTTP_CAR_INFO) {// 车辆基本返回

				CarBaseResponseModel carResult = (CarBaseResponseModel) JsonUtils
						.parseResponseDataJson(re.getContentAsString(),
								CarBaseResponseModel.class.getName());
				if (carResult != null) {
					// The literal string "null" is treated like a missing number. For a
					// 7-character carNo, the first character is matched against
					// Constants.car_plates to set the spinner, and the remaining 6 fill the number
					// field.
					if (carResult.getCarNo() != null
							&& carResult.getCarNo().length() > 0
							&& !carResult.getCarNo().equals("null")) {
						v.violation_queries_car_num.setText(carResult
								.getCarNo().substring(1));
						// The loop continues after a match, so if a prefix appeared twice the last
						// index would win.
						for (int i = 0; i < Constants.car_plates.length; i++) {
							if (carResult.getCarNo().substring(0, 1).equals(Constants.car_plates[i])) {
								v.spinner_car_plate.setSelection(i);
								carPlate = Constants.car_plates[i];
							}
						}
					}
					v.violation_queries_engine_num.setText(carResult.getEngine());
					v.violation_queries_vin.setText(carResult.getVin());

					//在请求了车辆以后直接去查询违章
					if (carResult.getCarNo() != null
							&& !"".equals(carResult.getCarNo())
							&& !carResult.getCarNo().equals("null")
							&& carResult.getEngine() != null
							&& !"".equals(carResult.getEngine())
							&& !carResult.getEngine().equals("null")
							) {
						InternetConfig config = new InternetConfig();
						config.setCharset("utf-8");
						config.setKey(HTTP_VIOLATION_QUERY);
						requestEntryIF.getViolationRequset(dp.getUserName(), carPlate
								+ v.violation_queries_car_num.getText().toString(),
								v.violation_queries_engine_num.getText().toString(),
								v.violation_queries_vin.getText().toString(), config, this);
					}
				}
			}

		}

	}

	/**
	 * Any failed request, whether car info or query, only shows a network toast.
	 */
	@InjectHttpErr
	private void resultErr(ResponseEntity r) {
		ToastUtil.showToast(this, "网络不稳定，请检查网络连接");
	}

	class Views {
		@InjectBinder(listeners = OnClick.class, method = "click")
		Button results_query;
		@InjectBinder(listeners = OnClick.class, method = "click")
		ImageButton base_title_back;
		TextView title_name;
		Spinner spinner_car_plate;
		EditText violation_queries_car_num;
		EditText violation_queries_engine_num;
		EditText violation_queries_vin;
		ListView lv_violation_detail;
	}

	private class ViewHolder {
		TextView tv_violation_title;
		TextView tv_violation_address;
		TextView tv_violation_contents;
	}

	@Override
	@InjectBefore
	protected void initUpdateLog() {
		setTitleName("违章查询");
	}

	/**
	 * Renders vioDetails as non-clickable rows, one per violation or one for an error message.
	 */
	private class ViolationAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return vioDetails == null ? 0 : vioDetails.size();
		}

		@Override
		public Object getItem(int position) {
			return vioDetails == null ? 0 : vioDetails.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses recycled rows through the ViewHolder stored as the view's tag; the tag is set on
		 * every call, so a newly inflated row carries it before it can be recycled.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mLayoutInflater.inflate(R.layout.violation_item,
						null);
				holder.tv_violation_title = (TextView) convertView
						.findViewById(R.id.tv_violation_title);
				holder.tv_violation_address = (TextView) convertView
						.findViewById(R.id.tv_violation_address);
				holder.tv_violation_contents = (TextView) convertView
						.findViewById(R.id.tv_violation_contents);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			ViolationResponseDetailModel bean = vioDetails.get(position);
			//有地点、罚款或扣分时显示详情,否则只显示内容
			if ((bean.getAddress() != null && !"".equals(bean.getAddress())) || 
					(bean.getFine() != null && !"".equals(bean.getFine())) ||
					(bean.getPoints() != null && !"".equals(bean.getPoints()))) {
				// getDate is passed to new Date, so it is read as epoch milliseconds.
				holder.tv_violation_title.setText(sdf.format(new Date(bean
						.getDate()))
						+ "  扣"
						+ bean.getPoints()
						+ "分；  罚款"
						+ bean.getFine()
						+ "元");
				holder.tv_violation_address.setText("违章地点："+bean.getAddress());
				holder.tv_violation_contents.setText("违反条例："+bean.getContent());
			} else {
				holder.tv_violation_title.setText("");
				holder.tv_violation_address.setText("");
				holder.tv_violation_contents.setText(bean.getContent());
			}

			convertView.setTag(holder);
			return convertView;
		}

		@Override
		public boolean isEnabled(int position) {
			return false;
		}
	}
}
