/*
 * Shows and edits the user's car record. init starts two requests, one for the car-model list and
 * one for the saved car info. resultOk routes each reply by its request key into spinners and form
 * fields. Picking a model requests that model's configurations, and each answer rebuilds the
 * configuration spinner. LoadHandler selects the saved model only once both the model list and the
 * car info have arrived, because the two replies can come in either order. Saving runs the
 * Validator over Views, stores the form in dp and submits it under HTTP_SUBMIT.
 */
package cn.torderix.mobile.xinnengyuan.ui.account;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.Constants;
import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.event.ReflushAccountEvent;
import cn.torderix.mobile.xinnengyuan.model.response.CarBaseResponseModel;
import cn.torderix.mobile.xinnengyuan.model.response.CarListResponseModel;
import cn.torderix.mobile.xinnengyuan.model.response.CarResponseModel;
import cn.torderix.mobile.xinnengyuan.model.response.ConfigurationListResponseModel;
import cn.torderix.mobile.xinnengyuan.model.response.ResultResponseModel;
import cn.torderix.mobile.xinnengyuan.ui.BaseActivity;
import cn.torderix.mobile.xinnengyuan.utils.JsonUtils;
import cn.torderix.mobile.xinnengyuan.utils.ToastUtil;
import cn.torderix.mobile.xinnengyuan.view.ComDatePicker;
import cn.torderix.mobile.xinnengyuan.view.SpinnerAdapter;

import com.android.pc.ioc.event.EventBus;
import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBefore;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.verification.Rule;
import com.android.pc.ioc.verification.Validator;
import com.android.pc.ioc.verification.annotation.TextRule;
import com.android.pc.ioc.view.listener.OnClick;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VehicleInformationActivity extends BaseActivity implements
		Validator.ValidationListener {
	
	@InjectAll
	Views v;
	/**
	 * Holds the last config made in init, the one keyed HTTP_CAR_INFO; onValidationSucceeded
	 * reuses it for the submit after changing its key.
	 */
	InternetConfig config;
	
	private String carPlate = null;
	private String car_plate_nums = "";
	/**
	 * Submitted as the purchase time in epoch milliseconds; an empty date field is sent as 0.
	 */
	private String date_buy_cars = "0";
	private String car_models = "";
	private String car_engine_nums = "";
	private String car_frame_nums = "";

	/**
	 * arrs and ids are parallel, so spinner position i maps to ids[i].
	 */
	private String arrs[];
	private String ids[];
	private String car_model_selected;
	
	/**
	 * Parallel like arrs and ids, but rebuilt on every configuration reply.
	 */
	private String arrs_configuration[];
	private String ids_configuration[];
	private String car_configuration_selected;
	
	private Handler loadHandler;
	/**
	 * Keys set on each InternetConfig and read back from ResponseEntity.getKey() in resultOk;
	 * HTTP_CAR_MODE and HTTP_CAR_INFO also serve as LoadHandler message codes.
	 */
	private static final int HTTP_SUBMIT = 1;
	private static final int HTTP_CAR_MODE = 2;
	private static final int HTTP_CAR_CONFIG = 3;
	private static final int HTTP_CAR_INFO = 4;
	private List<String> list_car_name = new ArrayList<String>();
	private List<String> list_car_id = new ArrayList<String>();
	
	private List<String> list_car_configuration_name = new ArrayList<String>();
	private List<String> list_car_configuration_id = new ArrayList<String>();
	/**
	 * Appended on each model-list reply and never cleared; LoadHandler loops over its size but
	 * reads names from list_car_name.
	 */
	private List<CarResponseModel> list_car_model = new ArrayList<CarResponseModel>();
	
	@InjectBefore 
	public void createView(){
		setContentView(R.layout.vehicle_information);
	}
	
	@InjectInit
	private void init() {
		loadHandler = new LoadHandler();
		v.title_name.setText("车辆信息");
		v.title_name.setFocusable(true);
		v.title_name.setFocusableInTouchMode(true);
		
		// Plate-prefix choices come from Constants.car_plates, so the position reported at 103
		// indexes straight back into that array.
		final SpinnerAdapter<String> adapter_car_plate = new SpinnerAdapter<String>(
				myApp, R.layout.spinner_checked_text_large, Constants.car_plates, v.spinner_car_plate);

		v.spinner_car_plate.setAdapter(adapter_car_plate);
		
		v.spinner_car_plate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// carPlate stays null until this listener fires, and the submit prepends it to the
				// plate number.
				carPlate = Constants.car_plates[arg2];
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		
		// Each request gets its own config because the key is the only thing that tells resultOk
		// which reply it has.
		config = new InternetConfig();
		config.setCharset("utf-8");
		config.setKey(HTTP_CAR_MODE);
		requestEntryIF.getCarTypeRequest(dp.getUserName(), config, this);
		
		config = new InternetConfig();
		config.setCharset("utf-8");
		config.setKey(HTTP_CAR_INFO);
		requestEntryIF.getCarBaseRequest(dp.getUserName(), config, this);
	}

	public void click(View view) {
		switch (view.getId()) {
		case R.id.bt_save:
			// Validation is asynchronous in effect: the result comes back through
			// onValidationSucceeded or onValidationFailed.
			Validator mValidator = new Validator(v);
			mValidator.setValidationListener(this);
			mValidator.validate();
			break;
		case R.id.base_title_back:
			this.finish();
			break;
		case R.id.bt_cancel:
			this.finish();
			break;
		case R.id.date_buy_car:
			// The picker fills date_buy_car, and onValidationSucceeded later parses that text.
			new ComDatePicker(this, v.date_buy_car);
			break;

		default:
			break;
		}
	}
	
	@InjectHttpOk
	private void resultOk(ResponseEntity re) {
		// Only status 0 is handled; any other status is dropped without a message.
		if (re != null && re.getStatus() == 0) {
			if (re.getKey() == HTTP_CAR_MODE) {
				CarListResponseModel cResult = (CarListResponseModel) JsonUtils.parseResponseArrayJson(re.getContentAsString(), CarListResponseModel.class.getName());
				if (cResult != null) {
					
					// The three lists grow together, so index i refers to the same model in each.
					for (int i = 0; i < cResult.getBeans().size(); i++) {
						list_car_model.add(cResult.getBeans().get(i));
						list_car_id.add(cResult.getBeans().get(i).getId());
						list_car_name.add(cResult.getBeans().get(i).getName());
					}
					
					int size = list_car_name.size(); 
					arrs = list_car_name.toArray(new String[size]);
					ids = list_car_id.toArray(new String[size]);
					
					final SpinnerAdapter<String> adapter_car_model = new SpinnerAdapter<String>(
							myApp, R.layout.spinner_checked_text_large, arrs, v.car_model);

					v.car_model.setAdapter(adapter_car_model);
					
					v.car_model.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
								long arg3) {
							// Each model selection, including the one Android reports once the
							// adapter is first laid out, fetches that model's configurations.
							car_model_selected = ids[arg2];
							
							InternetConfig config = new InternetConfig();
							config.setCharset("utf-8");
							config.setKey(HTTP_CAR_CONFIG);
							requestEntryIF.getConfigurationRequest(dp.getUserName(), car_model_selected, config, VehicleInformationActivity.this);
						}
						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
						}
					});
				}
				
				// Sent even when parsing failed, so LoadHandler still counts the list as arrived;
				// with empty lists it selects nothing.
				loadHandler.sendEmptyMessage(HTTP_CAR_MODE);
				
			} else if (re.getKey() == HTTP_SUBMIT) {
				ResultResponseModel rResult = (ResultResponseModel) JsonUtils.parseResponseDataJson(re.getContentAsString(), ResultResponseModel.class.getName());
				if (rResult != null) {
					String result_back = rResult.getResult();
					// The server reports success as the string "1"; only then is
					// ReflushAccountEvent posted.
					if ("1".equals(result_back)) {
						ToastUtil.showToast(this, "修改成功");
						EventBus.getDefault().post(new ReflushAccountEvent());
					} else {
						ToastUtil.showToast(this, "修改失败");
					}
				}
			} else if(re.getKey() == HTTP_CAR_CONFIG){
				// Cleared so the spinner shows only the configurations of the model just selected.
				list_car_configuration_id.clear();
				list_car_configuration_name.clear();
				ConfigurationListResponseModel result = (ConfigurationListResponseModel) JsonUtils.parseResponseArrayJson(re.getContentAsString(), ConfigurationListResponseModel.class.getName());
				if(result != null){
					
					for (int i = 0; i < result.getBeans().size(); i++) {
						// Ids come from getCarModelType and names from getName; the id at the
						// chosen position is what the submit sends.
						list_car_configuration_id.add(result.getBeans().get(i).getCarModelType());
						list_car_configuration_name.add(result.getBeans().get(i).getName());
					}
					
					int size = list_car_configuration_name.size(); 
					arrs_configuration = list_car_configuration_name.toArray(new String[size]);
					ids_configuration = list_car_configuration_id.toArray(new String[size]);
					
					final SpinnerAdapter<String> adapter_car_configuration = new SpinnerAdapter<String>(
							myApp, R.layout.spinner_checked_text_large, arrs_configuration, v.car_configuration);

					v.car_configuration.setAdapter(adapter_car_configuration);
					v.car_configuration.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
								long arg3) {
							car_configuration_selected = ids_configuration[arg2];
						}
						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
							
						}
					});
					
					// Restores the saved configuration by comparing names with
					// carInfoModel.getCarModelType(). If the car info has not arrived yet, nothing
					// is selected. With duplicate names the last match wins.
					for(int i = 0; i<list_car_configuration_id.size(); i++){
						if(carInfoModel != null && list_car_configuration_name.get(i).equals(carInfoModel.getCarModelType())){
							v.car_configuration.setSelection(i);
						}
					}
				}
				
			} else if (re.getKey() == HTTP_CAR_INFO) {
				CarBaseResponseModel bResult = (CarBaseResponseModel) JsonUtils.parseResponseDataJson(
						re.getContentAsString(), CarBaseResponseModel.class.getName());
				// Assigned before the null check, so a failed parse leaves carInfoModel null and
				// the configuration restore skips itself.
				carInfoModel = bResult;
				// a reply that does not parse leaves the form empty
				if (bResult == null) {
					return;
				}
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				
				// getBuyDate is epoch milliseconds; 0 or less leaves the field blank, which an
				// unchanged save sends back as 0.
				if(bResult.getBuyDate() > 0) {
					v.date_buy_car.setText(sdf.format(bResult.getBuyDate()));
				}
				
				// The literal text "null" counts as no plate. For "XA123", the field gets "A123"
				// and the spinner is set to the entry equal to "X".
				if(bResult.getCarNo() != null && bResult.getCarNo().length() > 0 && !bResult.getCarNo().equals("null")) {
					v.car_plate_num.setText(bResult.getCarNo().substring(1));
					for(int i=0; i<Constants.car_plates.length; i++) {
						if(bResult.getCarNo().substring(0, 1).equals(Constants.car_plates[i])) {
							v.spinner_car_plate.setSelection(i);
						}
					}
				}
				
				v.car_engine_num.setText(bResult.getEngine());
				v.car_frame_num.setText(bResult.getVin());
				
				// The model travels in msg.obj so LoadHandler can match its type name after the
				// model list is also in.
				Message msg = new Message();
				msg.what = HTTP_CAR_INFO;
				msg.obj = bResult;
				loadHandler.sendMessage(msg);
				
			}

		}
	}

	private CarBaseResponseModel carInfoModel;

	@InjectHttpErr
	private void resultErr(ResponseEntity r) {
		ToastUtil.showToast(this, "网络不稳定，请检查网络连接");
	}

	@Override
	public void onValidationSucceeded() {
		// The stored and submitted plate is prefix plus number, the reverse of the split done when
		// loading.
		car_plate_nums = carPlate + v.car_plate_num.getText().toString().trim();
		date_buy_cars = v.date_buy_car.getText().toString().trim();
		car_engine_nums = v.car_engine_num.getText().toString().trim();
		car_frame_nums = v.car_frame_num.getText().toString().trim();
		
		dp.setString("CAR_NO",car_plate_nums);
		dp.setString("ENGINE_NUM",car_engine_nums);
		dp.setString("FRAME_NUM",car_frame_nums);
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date d = null;
		try {
			// An empty date becomes new Date(0), so getTime() sends "0".
			if(date_buy_cars.equals("")) {
				d = new Date(0);
			} else {
				d = sdf.parse(date_buy_cars);
			}
		} catch (ParseException e) {
			e.printStackTrace();
			// a date that does not read as yyyy-MM-dd is not sent
			ToastUtil.showToast(this, "请输入正确的车辆信息");
			return;
		}
		
		// The key is switched so the reply reaches the HTTP_SUBMIT branch of resultOk.
		config.setKey(HTTP_SUBMIT);
		requestEntryIF.getBaseCarRequest(dp.getUserName(), car_plate_nums, "" + d.getTime(),
				car_model_selected, car_engine_nums, car_frame_nums, car_configuration_selected + "", config, this);
	}

	@Override
	public void onValidationFailed(View failedView, Rule<?> failedRule) {
		// Edit texts get an inline error and focus; any other failed view, such as a Spinner,
		// falls back to a toast.
		String message = failedRule.getFailureMessage();

		if (failedView instanceof EditText) {
			failedView.requestFocus();
			((EditText) failedView).setError(message);
		} else {
			ToastUtil.showToast(this, message);
		}
	}

	/* Selects the saved car model once both the model list and the car info have arrived */
	private class LoadHandler extends Handler {
		/**
		 * The flags persist across messages, so after both are set, any later message of either
		 * kind runs the selection again.
		 */
		private boolean bln_car_mode = false;
		private boolean bln_car_info = false;
		private CarBaseResponseModel model;
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == HTTP_CAR_MODE) {
				bln_car_mode = true;
			} else if (msg.what == HTTP_CAR_INFO) {
				model = (CarBaseResponseModel) msg.obj;
				bln_car_info = true;
			}
			// Matches by type name against list_car_name; with duplicate names the last match
			// stays selected.
			if (bln_car_info && bln_car_mode) {
				for (int i = 0; i < list_car_model.size(); i++) {
					if (list_car_name.get(i).equals(model.getTypeName())) {
						v.car_model.setSelection(i);
					}
				}
			}
			super.handleMessage(msg);
		}
	}
	/**
	 * Fields are bound by name through InjectAll; those with InjectBinder route clicks to click(),
	 * and TextRule fields are checked by the Validator in their order values, with a shared
	 * failure message.
	 */
	class Views {
		TextView title_name;
		
		@InjectBinder(listeners = { OnClick.class }, method = "click")
		ImageButton base_title_back;
		
		EditText car_plate_num;
		
		@InjectBinder(listeners = { OnClick.class }, method = "click")
		EditText date_buy_car;
		
		@TextRule(order = 1, trim = true, minLength = 1, maxLength = 30, message = "请输入正确的车辆信息")
		Spinner car_model;
		
		EditText car_engine_num;
		
		@TextRule(order = 2, trim = true, minLength = 1, maxLength = 17, message = "请输入正确的车辆信息")
		EditText car_frame_num;
		
		@TextRule(order = 1, trim = true, minLength = 1, maxLength = 30, message = "请输入正确的车辆信息")
		Spinner car_configuration;
		
		@InjectBinder(listeners = { OnClick.class }, method = "click")
		Button bt_save;
		
		@InjectBinder(listeners = { OnClick.class }, method = "click")
		Button bt_cancel;
		
		@InjectBinder(listeners = { OnClick.class }, method = "click")
		Spinner spinner_car_plate;
	}
}
