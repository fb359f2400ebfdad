/*
 * Collects a registering user's basic profile on one screen and hands it, along with the account
 * details received from the previous screen, to BindCarActivity. On start, init reads the account
 * extras, sets default radio choices and sends two keyed requests for the industry and occupation
 * lists. resultOk uses the key on each reply to fill the matching spinner and its parallel id
 * array. Clicks on bound views reach click, which opens the city picker or a date picker, or
 * starts validation on save. The picked city comes back through onActivityResult, and a passing
 * validation lets onValidationSucceeded read every field, turn dates into epoch milliseconds and
 * start the next screen.
 */
package cn.torderix.mobile.xinnengyuan.ui.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.data.db.CityHelper;
import cn.torderix.mobile.xinnengyuan.model.response.JobListResponseModel;
import cn.torderix.mobile.xinnengyuan.ui.AddCityActivity;
import cn.torderix.mobile.xinnengyuan.ui.BaseActivity;
import cn.torderix.mobile.xinnengyuan.ui.BaseSecondFunctionActivity;
import cn.torderix.mobile.xinnengyuan.utils.JsonUtils;
import cn.torderix.mobile.xinnengyuan.view.ComDatePicker;
import cn.torderix.mobile.xinnengyuan.view.SpinnerAdapter;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.verification.Rule;
import com.android.pc.ioc.verification.Validator;
import com.android.pc.ioc.view.listener.OnClick;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 基本信息
 */
@InjectLayer(R.layout.basic_infomation_register)
public class BasicInformationRegisterActivity extends BaseActivity implements
		Validator.ValidationListener {
	/**
	 * Keys placed on each request's InternetConfig; resultOk reads them back with re.getKey() to
	 * tell which list a reply carries.
	 */
	private static final int HTTP_PROFESSION = 3;
	private static final int HTTP_VOCATION = 2;
	private static final int HTTP_SUBMIT = 1;
	//返回结果码
	final int RESULT_CODE = 101;
	
	/**
	 * Values sent as "married": "1" when the yes button is checked, "0" when the no button is.
	 */
	final String YES = "1";
	final String NO = "0";
	// 选择地区的请求码
	final int REQUEST_CODE = 1;
	//传递过来的基本信息的值
	private String mobile = "";// 手机
	/**
	 * The account values received from the previous screen are passed on unchanged in the intent
	 * built by onValidationSucceeded.
	 */
	private String username = "";// 用户名
	private String password = "";// 密码
	private String code = "";// 验证码
	private String name = "";//姓名
	private String sex = "";// 性别
	private String birthday = "";// 生日
	/**
	 * Ends up either "0" when no location was chosen, or the city code returned by the picker.
	 */
	private String address = "";// 住址
	private String married = "";// 婚否
	private String family = ""; // 上几代
	/**
	 * Holds the server id of the chosen item, not its display name; the spinner listeners set it.
	 */
	private String business = "";// 行业性质
	private String job = "";// 职业
	private String driver_license_expireds = "";// 驾照到期时间
	private String driver_license_years = "";// 驾照年限
	/**
	 * Set only by onActivityResult; address copies it only when the location box has text.
	 */
	private String cityCode = "";// 城市code
	private CityHelper cityHelper;
	@InjectAll
	Views v;
	SpinnerAdapter<String> businessAdapter;
	SpinnerAdapter<String> jobAdapter;
	/**
	 * Names and ids share positions: index i of the names shown in the spinner maps to index i of
	 * business_id_arrs, and the same holds for the job arrays.
	 */
	private String[] business_arrs;
	private List<String> business_items = new ArrayList<String>();
	private List<String> job_items = new ArrayList<String>();
	private String[] job_arrs;
	private String[] business_id_arrs;
	private List<String> business_items_id = new ArrayList<String>();
	private List<String> job_items_id = new ArrayList<String>();
	private String[] job_id_arrs;
    private CityHelper cityDb;

	@InjectInit
	private void init() {
		cityDb = CityHelper.getInstance(this);
		// These extras are read once here and forwarded as-is when moving to BindCarActivity.
		mobile=getIntent().getStringExtra("mobile");
		username = getIntent().getStringExtra("username");
		password = getIntent().getStringExtra("password");
		code = getIntent().getStringExtra("code");
		cityHelper = CityHelper.getInstance(myApp);
		v.title_name.setText("基本信息");
		// Checking a default in each radio pair means sex and married get a value on submit unless
		// the user changes the buttons so neither is checked.
		v.rb_male.setChecked(true);
		v.rb_married_no.setChecked(true);
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.et_location.getWindowToken(), 0);
		InternetConfig vocationConfig = new InternetConfig();
		vocationConfig.setCharset("utf-8");
		vocationConfig.setKey(HTTP_VOCATION);
		// Both requests report back to this activity; their replies may arrive in either order,
		// and each is handled on its own by its key.
		requestEntryIF.getVocationRequest(dp.getUserName(),
				vocationConfig, this);// 请求数据（行业性质）

		InternetConfig professionConfig = new InternetConfig();
		professionConfig.setCharset("utf-8");
		professionConfig.setKey(HTTP_PROFESSION);
		requestEntryIF.getProfessionRequest(dp.getUserName(),
				professionConfig, this);// 请求数据（职业）
		v.sp_business.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// The position is safe to index here because the id array is built at the same
				// size as the adapter's names before the adapter is set, and no selection event
				// fires before an adapter exists.
				business = business_id_arrs[position];
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		v.sp_job.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				job = job_id_arrs[position];
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@InjectHttpOk
	private void resultOk(ResponseEntity re) {
		// Only non-null entities with status 0 are used; anything else is ignored, so that spinner
		// stays empty and its id array stays null.
		if (re != null && (re.getStatus() == 0)) {
			// 行业性质
			if (re.getKey() == HTTP_VOCATION) {
				JobListResponseModel result = (JobListResponseModel) JsonUtils
						.parseResponseArrayJson(
								re.getContentAsString(),
								JobListResponseModel.class.getName());
				if (result != null) {
					// Appending name and id in the same loop keeps the two lists aligned; for
					// beans A(id 7) and B(id 9), names become ["A","B"] and ids ["7","9"], so
					// picking position 1 sets business to "9".
					for (int i = 0; i < result.getBeans().size(); i++) {
						business_items.add(result.getBeans().get(i).getName());
						business_items_id.add(result.getBeans().get(i).getId());
					}
					int size = business_items.size();
					business_arrs = business_items
							.toArray(new String[size]);
					businessAdapter = new SpinnerAdapter<String>(myApp,
							R.layout.spinner_checked_text_large,
							business_arrs, v.sp_business);
					business_id_arrs = business_items_id
							.toArray(new String[size]);
					v.sp_business.setAdapter(businessAdapter);
				}
			}
			// 职业
			else if (re.getKey() == HTTP_PROFESSION) {
				JobListResponseModel result = (JobListResponseModel) JsonUtils
						.parseResponseArrayJson(
								re.getContentAsString(),
								JobListResponseModel.class.getName());
				if (result != null) {
					for (int i = 0; i < result.getBeans().size(); i++) {
						job_items.add(result.getBeans().get(i).getName());
						job_items_id.add(result.getBeans().get(i).getId());
					}
					int size = job_items.size();
					job_arrs = job_items.toArray(new String[size]);
					job_id_arrs = job_items_id.toArray(new String[size]);
					jobAdapter = new SpinnerAdapter<String>(myApp,
							R.layout.spinner_checked_text_large, job_arrs,
							v.sp_job);
					v.sp_job.setAdapter(jobAdapter);
				}
			}
		}
	}

	@InjectHttpErr
	private void resultErr(ResponseEntity re) {
		// The same message is shown for either request failing.
		Toast.makeText(mContext, "网络不稳定，请检查网络连接", Toast.LENGTH_LONG).show();
	}

	
	
	
    /**
     * The parameter v hides the Views field of the same name, so the field is reached as this.v in
     * the cases below.
     */
    public void click(View v) {
		switch (v.getId()) {
		case R.id.base_title_back://返回键
			finish();
			break;
		case R.id.et_location://住址
			// Starts the city picker with request code 1; the chosen name and code come back
			// through onActivityResult.
			Intent intent = new Intent(this, AddCityActivity.class);
			intent.putExtra(BaseSecondFunctionActivity.PARENT_TITLE,
					BaseSecondFunctionActivity.TITLE_PASS);
			startActivityForResult(intent, REQUEST_CODE);
			break;
		case R.id.et_birthday://生日
			// Each picker is given the EditText it fills, so one picker class serves all three
			// date fields.
			new ComDatePicker(this, this.v.et_birthday);
			break;
		case R.id.et_driver_license_year://驾照年限
			new ComDatePicker(this, this.v.et_driver_license_year);
			break;
		case R.id.et_driver_license_expired://驾照到期时间
			new ComDatePicker(this, this.v.et_driver_license_expired);
			break;
		case R.id.btn_save://保存
			submit();
			break;
		default:
			break;
		}
	}

	/**
	 * The Validator checks the annotated Views fields and reports to this activity as listener, so
	 * the outcome continues in onValidationSucceeded or onValidationFailed.
	 */
	private void submit() {
		// validate your view
		Validator validator = new Validator(v);
		validator.setValidationListener(this);
		validator.validate();
	}

	class Views {
		//顶部返回
		@InjectBinder(listeners = OnClick.class, method = "click")
		ImageButton base_title_back;
		//顶部标题
		@InjectBinder(listeners = OnClick.class, method = "click")
		TextView title_name;
		//姓名
		EditText et_name;
		//男（radiobutton）
		RadioButton rb_male;
		//女
		RadioButton rb_female;
		//生日
		@InjectBinder(listeners = OnClick.class, method = "click")
		EditText et_birthday;
		//住址
		@InjectBinder(listeners = OnClick.class, method = "click")
		EditText et_location;
		//是否结婚Y
		RadioButton rb_married_yes;
		//是否结婚N
		RadioButton rb_married_no;
		//代际
		@InjectBinder(listeners = OnClick.class, method = "click")
		EditText et_family;
		//行业性质
		@InjectBinder(listeners = OnClick.class, method = "click")
		Spinner sp_business;
		//职业
		@InjectBinder(listeners = OnClick.class, method = "click")
		Spinner sp_job;
		//驾照到期时间
		@InjectBinder(listeners = OnClick.class, method = "click")
		EditText et_driver_license_expired;
		//驾照年限
		@InjectBinder(listeners = OnClick.class, method = "click")
		EditText et_driver_license_year;
		//下一步
		@InjectBinder(listeners = OnClick.class, method = "click")
		Button btn_save;

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 地址选择返回码
		if (requestCode==REQUEST_CODE&&resultCode==RESULT_CODE) {
			String result = data.getStringExtra("checked_city");
			cityCode = data.getStringExtra("checked_city_code");
			v.et_location.setText(result);		
		}
		
	
		
	}

	@Override
	public void onValidationSucceeded() {

		// If neither button is checked, sex keeps whatever value it had before.
		if (v.rb_female.isChecked()) {
			sex="女";
		} else if (v.rb_male.isChecked()) {
			sex="男";
		}

		if (v.rb_married_yes.isChecked()) {
			married = YES;
		} else if (v.rb_married_no.isChecked()) {
			married = NO;
		}

		// Empty birthday or family text is replaced with "0", and an empty location gives address
		// "0"; otherwise address takes the stored city code, not the text shown.
		name = v.et_name.getText().toString().trim();
		
		
		
		//生日
		birthday = v.et_birthday.getText().toString().trim().equals("") ? "0"
				: v.et_birthday.getText().toString().trim();
		//代际
		family = v.et_family.getText().toString().trim().equals("") ? "0"
				: v.et_family.getText().toString().trim();
		//住址
		address =  v.et_location.getText().toString().trim().equals("") ? "0"
				: cityCode;
		
		driver_license_expireds = v.et_driver_license_expired.getText().toString().trim();
		driver_license_years = v.et_driver_license_year.getText().toString().trim();
		
		
		 
		// Each date is parsed as yyyy-MM-dd. When parsing fails, the ParseException is caught and
		// the value stays 0; for example, a birthday of "0" or an empty driver-license field is
		// sent as "0". A parsed date becomes milliseconds since the epoch at midnight in the
		// device's default time zone.
		String pattern = "yyyy-MM-dd"; 
        SimpleDateFormat format = new SimpleDateFormat(pattern); 
        long time_birthday=0;
        long time_expireds = 0;
        long time_years = 0;
        try {
			Date date = format.parse(birthday);
			time_birthday = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		} 
        
        try {
			Date date = format.parse(driver_license_expireds);
			time_expireds = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
        
        try {
			Date date = format.parse(driver_license_years);
			time_years = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Every value is sent as a string extra, with the three dates as their millisecond counts
		// in text form.
		Intent intent = new Intent(this, BindCarActivity.class);
		intent.putExtra("username", username);
		intent.putExtra("mobile", mobile);
		intent.putExtra("password", password);
		intent.putExtra("code", code);
		intent.putExtra("name", name);
		intent.putExtra("sex", sex);
		intent.putExtra("birthday", time_birthday+"");
		intent.putExtra("address", address);
		intent.putExtra("married", married);
		intent.putExtra("family", family);
		intent.putExtra("business", business);
		intent.putExtra("job", job);
		intent.putExtra("driver_license_expireds",time_expireds+"");
		intent.putExtra("driver_license_years",time_years+"");
		
		startActivity(intent);
	}

	@Override
	public void onValidationFailed(View failedView, Rule<?> failedRule) {
		// A failing EditText gets focus and an inline error, while any other view type shows the
		// rule's message as a short toast.
		String message = failedRule.getFailureMessage();
		if (failedView instanceof EditText) {
			failedView.requestFocus();
			((EditText) failedView).setError(message);
		} else {
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		}
	}

}
