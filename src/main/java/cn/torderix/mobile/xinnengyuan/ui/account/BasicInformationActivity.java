/*
 * Loads, shows and saves the signed-in user's profile. On start, init sends three requests at
 * once: the account, the vocation list and the profession list. Each reply comes back through
 * resultOk and is routed by the key set on its InternetConfig. LoadHandler waits until all three
 * have arrived, then selects the saved vocation and profession in the spinners. When the mobile
 * field loses focus, the number is checked on the server and the result is kept in
 * isRepeatedPhone, which onValidationSucceeded reads before it sends the update. Dates travel as
 * millisecond strings and are shown as yyyy-MM-dd.
 */
package cn.torderix.mobile.xinnengyuan.ui.account;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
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
import cn.torderix.mobile.xinnengyuan.app.ActivityManager;
import cn.torderix.mobile.xinnengyuan.data.db.CityHelper;
import cn.torderix.mobile.xinnengyuan.event.ReflushAccountEvent;
import cn.torderix.mobile.xinnengyuan.model.response.AccountResponseModel;
import cn.torderix.mobile.xinnengyuan.model.response.CheckResultResponseModel;
import cn.torderix.mobile.xinnengyuan.model.response.HeadIconResponseModel;
import cn.torderix.mobile.xinnengyuan.model.response.JobListResponseModel;
import cn.torderix.mobile.xinnengyuan.model.response.ResultResponseModel;
import cn.torderix.mobile.xinnengyuan.ui.AddCityActivity;
import cn.torderix.mobile.xinnengyuan.ui.BaseActivity;
import cn.torderix.mobile.xinnengyuan.ui.BaseSecondFunctionActivity;
import cn.torderix.mobile.xinnengyuan.ui.login.LoginActivity;
import cn.torderix.mobile.xinnengyuan.utils.JsonUtils;
import cn.torderix.mobile.xinnengyuan.utils.ToastUtil;
import cn.torderix.mobile.xinnengyuan.view.ComDatePicker;
import cn.torderix.mobile.xinnengyuan.view.SpinnerAdapter;
import cn.torderix.mobile.xinnengyuan.view.async.AsyncImageView;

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
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.util.HeadPhotoUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class BasicInformationActivity extends BaseActivity implements
		Validator.ValidationListener {

	/**
	 * Starts as the URL stored in dp and is replaced by the URL returned after a successful head
	 * photo upload.
	 */
	private String imageUrl;

	@InjectAll
	Views v;

	/**
	 * Request keys: each is set on a config with setKey and read back with re.getKey() in resultOk
	 * to route the reply; the vocation, profession and account keys also serve as LoadHandler
	 * message codes.
	 */
	private static final int HTTP_PHOTO = 0;
	private static final int HTTP_SUBMIT = 1;
	private static final int HTTP_VOCATION = 2;
	private static final int HTTP_PROFESSION = 3;
	private static final int HTTP_GET_ACCOUNT = 4;
	private static final int HTTP_CHECK_PHONE = 5;
	/**
	 * Set only by the spinner listeners from business_ids and job_ids. They are sent with ""+, so
	 * if no selection has fired yet the text "null" goes out.
	 */
	private String businessId;
	private String jobId;
	private String driver_license_expireds;
	private String driver_license_years;

	/**
	 * Filled in onValidationSucceeded from the form; mobiles is read again after a successful
	 * submit to store the phone in dp.
	 */
	private String names;
	private String sex;
	private String birthdays;
	private String family;
	private String addresss;
	private String mobiles;
	private String married;

	private SpinnerAdapter<String> businessAdapter;
	private SpinnerAdapter<String> jobAdapter;
	private CityHelper cityHelper;
	private Handler loadHandler;

	/**
	 * Holds the city code, not the shown name; set from the account reply and from the city
	 * picker, and sent on submit in place of the address text.
	 */
	private String cityCode="";

	private HeadPhotoUtil photoUtil;

	private final static String PHOTO_HEAD = "head.jpg";

	/**
	 * Marital status codes, compared with the server value when loading and sent back on submit.
	 */
	final String YES = "1";
	final String NO = "0";

	private String[] business_arrs;
	private String[] job_arrs;
	/**
	 * Parallel lists: index i of a names list and of its ids list describe the same entry, and the
	 * spinner position indexes both. They are only ever appended to.
	 */
	private List<String> business_items = new ArrayList<String>();
	private List<String> job_items = new ArrayList<String>();
	private List<String> business_items_id = new ArrayList<String>();
	private List<String> job_items_id = new ArrayList<String>();

	private String[] business_ids;
	private String[] job_ids;

	/**
	 * REQUEST_CODE starts the city picker; RESULT_CODE is both expected back from it and set when
	 * leaving through the title back button.
	 */
	static final private int REQUEST_CODE = 0;
	static final private int RESULT_CODE = 101;

	/**
	 * Stays false until a phone check reply reports the number as taken by someone else; while
	 * true, submit sends nothing.
	 */
	private boolean isRepeatedPhone=false;
	
	@InjectBefore
	private void creatBefore() {
		// Sets the layout ahead of @InjectInit so the view fields of v can be found in it.
		setContentView(R.layout.base_information);
	}

	@InjectInit
	private void init() {
		loadHandler = new LoadHandler();
		v.base_mobile.setInputType(InputType.TYPE_CLASS_NUMBER);
		cityHelper = CityHelper.getInstance(myApp);
		v.title_name.setText("我的信息");
		v.base_title_add.setVisibility(View.VISIBLE);
		v.base_title_add.setText("退出账号");
		imageUrl = dp.getUrl();
		if (imageUrl != null) {
			v.base_information_header.setImageUrl(imageUrl);
		}
		// HeadPhotoUtil shows the chosen picture in the header; onChecked then uploads the file
		// under the name head.jpg with key HTTP_PHOTO.
		photoUtil = new HeadPhotoUtil(this, v.base_information_header);
		photoUtil.setOnCheckInterface(new HeadPhotoUtil.OnCheckInterface() {

			@Override
			public void onChecked() {
				InternetConfig config = new InternetConfig();
				config.setCharset("utf-8");
				config.setKey(HTTP_PHOTO);
				requestEntryIF.getUploadRequest(dp.getUserName(),
						photoUtil.getPhotoFile(), PHOTO_HEAD, config,
						BasicInformationActivity.this);
			}
		});
		
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.base_address.getWindowToken(), 0);
		
		// The three requests are sent without waiting for each other, so their replies may arrive
		// in any order; LoadHandler absorbs that.
		InternetConfig config = new InternetConfig();
		config.setCharset("utf-8");
		config.setKey(HTTP_GET_ACCOUNT);
		requestEntryIF.getAccountRequest(dp.getUserName(), config, this);
		InternetConfig config1 = new InternetConfig();
		config1.setCharset("utf-8");
		config1.setKey(HTTP_VOCATION);
		requestEntryIF.getVocationRequest(dp.getUserName(), config1, this);
		InternetConfig config2 = new InternetConfig();
		config2.setCharset("utf-8");
		config2.setKey(HTTP_PROFESSION);
		requestEntryIF.getProfessionRequest(dp.getUserName(), config2, this);
		
		
		v.base_sp_business
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// The adapter was built from business_arrs, which has the same order as
						// business_ids, so the position maps to the id of the shown name.
						businessId = business_ids[position];
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

		v.base_sp_job.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				jobId = job_ids[position];
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		
		v.base_mobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Checks only when focus leaves the field, sending the trimmed text as typed.
				if (!hasFocus) {
					String mobile = BasicInformationActivity.this.v.base_mobile.getText().toString().trim();
					InternetConfig config = new InternetConfig();
					config.setCharset("utf-8");
					config.setContent_type_web("application/json");
					config.setKey(HTTP_CHECK_PHONE);
					
					requestEntryIF.checkRequest("CUSTOMER_LOGINPHONE", mobile, "true", config, BasicInformationActivity.this);
				}
				
		
			}
		});

	}

	@InjectHttpOk
	private void resultOk(ResponseEntity re) {
		// Only replies with status 0 are handled; a null entity or another status is dropped
		// without a message.
		if ((re != null && re.getStatus() == 0)) {
			if (re.getKey() == HTTP_GET_ACCOUNT) {
				AccountResponseModel ar = (AccountResponseModel) JsonUtils
						.parseResponseDataJson(re.getContentAsString(),
								AccountResponseModel.class.getName());
				if (ar != null) {
					v.base_information_name.setText(ar.getName());
					sex = ar.getSex();
					// Any value other than "男" checks the female button.
					if (sex.equals("男")) {
						v.base_male.setChecked(true);
					} else {
						v.base_female.setChecked(true);
					}
					married = ar.getMaritalStatus();
					if (married.equals(YES)) {
						v.base_married_yes.setChecked(true);
					} else {
						v.base_married_no.setChecked(true);
					}

					// The account's address is a city code; cityHelper turns it into the name
					// shown in the field.
					cityCode = ar.getAddress();
					v.base_address.setText(cityHelper.getCityByCode(
							ar.getAddress()).getName());
					// ""+ turns the phone number into text whatever type the model returns.
					v.base_mobile.setText(""+ar.getPhoneNum());
					v.base_family.setText(ar.getFamilyMember());
					
					// The spinners may not be filled yet, so selecting the saved vocation and
					// profession is left to LoadHandler.
					Message msg = new Message();
					msg.obj = ar;
					msg.what = HTTP_GET_ACCOUNT;
					loadHandler.sendMessage(msg);
					
					try {
						SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
						String birthdays = "";
						String expireds = "";
						String years = "";
						// Null, empty or "0" leaves the field blank; otherwise the value is read
						// as epoch milliseconds and formatted in local time. A non-numeric value
						// throws into the catch below, which also skips the later date fields.
						if (ar.getBirthday() != null && !"".equals(ar.getBirthday()) && !"0".equals(ar.getBirthday())) {
							birthdays = format.format(Long.parseLong(ar.getBirthday()));
						}
						v.base_birthday.setText(birthdays);
						
						
						if (ar.getLicense() != null && !"".equals(ar.getLicense()) && !"0".equals(ar.getLicense())) {
							expireds = format.format(Long.parseLong(ar.getLicense()));
						}
						v.driver_license_expired.setText(expireds);
						
						if (ar.getInspection() != null && !"".equals(ar.getInspection()) && !"0".equals(ar.getInspection())) {
							years = format.format(Long.parseLong(ar.getInspection()));
						}
						v.driver_license_year.setText(years);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else if (re.getKey() == HTTP_SUBMIT) {
				ResultResponseModel rr = (ResultResponseModel) JsonUtils
						.parseResponseDataJson(re.getContentAsString(),
								ResultResponseModel.class.getName());
				// Result "1" means saved: the new phone is stored in dp and ReflushAccountEvent is
				// posted so listeners can reload the account.
				if (rr != null && rr.getResult().equals("1")) {
					dp.setPhone(mobiles);
					Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
					EventBus.getDefault().post(new ReflushAccountEvent());
				}else{
					Toast.makeText(mContext, "修改失败", Toast.LENGTH_SHORT).show();
				}
			} else if (re.getKey() == HTTP_VOCATION) {
				JobListResponseModel result = (JobListResponseModel) JsonUtils
						.parseResponseArrayJson(re.getContentAsString(),
								JobListResponseModel.class.getName());
				if (result != null) {
					for (int i = 0; i < result.getBeans().size(); i++) {
						business_items.add(result.getBeans().get(i).getName());
						business_items_id.add(result.getBeans().get(i).getId());
					}
					// Each loop pass adds one name and one id, so both arrays have the same size.
					int size = business_items.size();
					business_arrs = business_items.toArray(new String[size]);
					business_ids = business_items_id.toArray(new String[size]);

					businessAdapter = new SpinnerAdapter<String>(myApp,
							R.layout.spinner_checked_text_large, business_arrs,
							v.base_sp_business);
					v.base_sp_business.setAdapter(businessAdapter);
					// Tells LoadHandler the vocation list is ready.
					loadHandler.sendEmptyMessage(HTTP_VOCATION);
				}

			} else if (re.getKey() == HTTP_PROFESSION) {
				JobListResponseModel result = (JobListResponseModel) JsonUtils
						.parseResponseArrayJson(re.getContentAsString(),
								JobListResponseModel.class.getName());
				if (result != null) {
					for (int i = 0; i < result.getBeans().size(); i++) {
						job_items.add(result.getBeans().get(i).getName());
						job_items_id.add(result.getBeans().get(i).getId());
					}

					int size = job_items.size();
					job_arrs = job_items.toArray(new String[size]);
					job_ids = job_items_id.toArray(new String[size]);

					jobAdapter = new SpinnerAdapter<String>(myApp,
							R.layout.spinner_checked_text_large, job_arrs,
							v.base_sp_job);
					v.base_sp_job.setAdapter(jobAdapter);
					loadHandler.sendEmptyMessage(HTTP_PROFESSION);
				}
			}else if(re.getKey() == HTTP_PHOTO){
				HeadIconResponseModel hr = (HeadIconResponseModel) JsonUtils.parseResponseDataJson(re.getContentAsString(), HeadIconResponseModel.class.getName());
				// Result 1 means the upload was accepted; the returned URL is shown and saved in
				// dp so it is used on the next open.
				if (hr != null&&hr.getResult()==1) {
					ToastUtil.showToast(myApp, "上传头像成功");
					imageUrl = hr.getUrl();
					v.base_information_header.setImageUrl(imageUrl);
					dp.setUrl(imageUrl);
				}else{
					ToastUtil.showToast(myApp, "上传头像失败");
				}
			}else if (re.getKey() ==HTTP_CHECK_PHONE) {
				CheckResultResponseModel result = (CheckResultResponseModel) JsonUtils.parseResponseDataJson(re.getContentAsString(), CheckResultResponseModel.class.getName());
				if (result != null) {
					if (result.getResonseCommon().getIsSuccessful().equals("true")) {
						// Boolean.parseBoolean gives true only for "true", ignoring case. Any
						// other result data counts as not registered. The check carries no user
						// name, so the user's own number counts as free here.
						isRepeatedPhone = Boolean.parseBoolean(result.getResultData())
								&& !v.base_mobile.getText().toString().trim().equals(dp.getPhone());
						if (isRepeatedPhone) {
							// The flag stays true until a later check clears it, so Save keeps
							// doing nothing meanwhile.
							ToastUtil.showToast(this, "此手机号已注册，请重新输入");
						}
					}
				}
			}
		}
	}

	@InjectHttpErr
	private void resultErr(ResponseEntity re) {
		// Every failed request, whatever its key, gets this same toast and changes no state; for
		// example, a failed list request leaves LoadHandler waiting for good.
		Toast.makeText(mContext, "网络不稳定，请检查网络连接", Toast.LENGTH_LONG).show();
	}

	/**
	 * Gate that waits for the account and both lists. Each flag is set once and never reset, so
	 * once all three are true, every later message repeats the selection.
	 */
	private class LoadHandler extends Handler {
		private boolean bln_vocation;
		private boolean bln_profession;
		private boolean bln_account;
		private AccountResponseModel model;

		public LoadHandler() {
			bln_vocation = false;
			bln_profession = false;
			bln_account = false;
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == HTTP_VOCATION) {
				bln_vocation = true;
			} else if (msg.what == HTTP_PROFESSION) {
				bln_profession = true;
			} else if (msg.what == HTTP_GET_ACCOUNT) {
				this.model = (AccountResponseModel) msg.obj;
				bln_account = true;
			}

			// For example, if both lists arrive first and the account last, the selection happens
			// on the account message.
			if (bln_vocation && bln_profession && bln_account) {
				// Matches by name, not id; if several entries match, the last one stays selected.
				for (int i = 0; i < business_items.size(); i++) {
					String businessName = model.getVocation();
					if (businessName.equals(business_items.get(i))) {
						v.base_sp_business.setSelection(i);
					}
				}

				for (int j = 0; j < job_items.size(); j++) {
					String jobName = model.getProfession();
					if (jobName.equals(job_items.get(j))) {
						v.base_sp_job.setSelection(j);
					}
				}
			}

			super.handleMessage(msg);
		}

	}

	/**
	 * 用来自动注入布局文件
	 */
	class Views {

		/**
		 * Each field is bound to the view whose id has the same name; fields with this binder send
		 * their clicks to click(View).
		 */
		@InjectBinder(method = "click", listeners = { OnClick.class })
		RadioButton base_married_yes;
		@InjectBinder(method = "click", listeners = { OnClick.class })
		RadioButton base_married_no;
		@InjectBinder(method = "click", listeners = { OnClick.class })
		RadioButton base_male;
		@InjectBinder(method = "click", listeners = { OnClick.class })
		RadioButton base_female;
		@InjectBinder(method = "click", listeners = { OnClick.class })
		Button bt_save;
		@InjectBinder(method = "click", listeners = { OnClick.class })
		Button bt_exit;

		@InjectBinder(method = "click", listeners = { OnClick.class })
		EditText base_information_name;

		@InjectBinder(method = "click", listeners = { OnClick.class })
		EditText base_birthday;

		@InjectBinder(method = "click", listeners = { OnClick.class })
		EditText driver_license_expired;
		@InjectBinder(method = "click", listeners = { OnClick.class })
		EditText driver_license_year;
		/**
		 * base_family and base_mobile have no click binder and are edited by typing.
		 */
		EditText base_family;
		@InjectBinder(method = "click", listeners = { OnClick.class })
		EditText base_address;
		EditText base_mobile;
		@InjectBinder(method = "click", listeners = { OnClick.class })
		Spinner base_sp_business;
		@InjectBinder(method = "click", listeners = { OnClick.class })
		Spinner base_sp_job;

		@InjectBinder(method = "click", listeners = { OnClick.class })
		AsyncImageView base_information_header;

		@InjectBinder(method = "click", listeners = { OnClick.class })
		ImageButton base_title_back;

		@InjectBinder(method = "click", listeners = { OnClick.class })
		Button base_title_add;

		TextView title_name;

	}

	/**
	 * Dispatches on the clicked view's id; the parameter shadows the field v, hence this.v for the
	 * views.
	 */
	public void click(View v) {

		switch (v.getId()) {
		case R.id.bt_save:
			// Runs the rules declared on the view holder; the outcome arrives at
			// onValidationSucceeded or onValidationFailed.
			Validator validator = new Validator(this.v);
			validator.setValidationListener(this);
			validator.validate();
			break;
		case R.id.base_information_header:
			photoUtil.show();
			break;
		case R.id.base_birthday:
			// Opens a date picker bound to the birthday field.
			new ComDatePicker(this, this.v.base_birthday);
			break;
		case R.id.base_address:
			Intent intent = new Intent(this, AddCityActivity.class);
			intent.putExtra(BaseSecondFunctionActivity.PARENT_TITLE,
					BaseSecondFunctionActivity.TITLE_PASS);
			// The chosen city comes back through onActivityResult.
			startActivityForResult(intent, REQUEST_CODE);
			break;

		case R.id.driver_license_expired:
			new ComDatePicker(this, this.v.driver_license_expired);
			break;
		case R.id.driver_license_year:
			new ComDatePicker(this, this.v.driver_license_year);
			break;

		case R.id.bt_exit:
			// Finishes without setting a result, unlike the title back button below.
			finish();
			break;

		case R.id.base_title_back:
			Intent i = new Intent();
			setResult(RESULT_CODE, i);
			this.finish();
			break;

		case R.id.base_title_add:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage("确认退出该账号？");
			builder.setPositiveButton("确认",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Logging out turns off auto login, closes all activities held by
							// ActivityManager, then opens the login screen.
							finish();
							dp.setAutoLogin(false);
							Intent intent = new Intent(
									BasicInformationActivity.this,
									LoginActivity.class);
							ActivityManager.getInstance().popAllActivity();
							startActivity(intent);
						}
					});
			builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					});
			builder.create().show();
			break;
		}
	}

	@Override
	public void onValidationSucceeded() {
		
		// Any state other than female checked is sent as "男".
		if (this.v.base_female.isChecked()) {
			sex = "女";
		} else {
			sex = "男";
		}
		if (this.v.base_married_yes.isChecked()) {
			married = YES;
		} else {
			married = NO;
		}
		names = v.base_information_name.getText().toString().trim();
		// An empty birthday becomes "0", which fails the yyyy-MM-dd parse below, so 0 is sent.
		birthdays = v.base_birthday.getText().toString().trim()
										.equals("") ? "0"
								: v.base_birthday.getText().toString().trim();
		family = v.base_family.getText().toString().trim().equals("") ? "0" : v
				.base_family.getText().toString().trim();
		// addresss is only set here; the request sends cityCode.
		addresss = v.base_address.getText().toString().trim().equals("") ? "0"
				: v.base_address.getText().toString().trim();
		mobiles = v.base_mobile.getText().toString().trim().equals("") ? "0"
				: v.base_mobile.getText().toString().trim();
		driver_license_expireds = this.v.driver_license_expired.getText().toString().trim();
		driver_license_years = this.v.driver_license_year.getText().toString().trim();
		
		// Each time stays 0 when its text is empty or does not parse, matching the "0" that
		// loading treats as no date. For example, "1990-05-01" becomes the epoch milliseconds of
		// local midnight on that day.
		long time_birthday = 0;
		long time_expireds = 0;
		long time_years = 0;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			time_birthday = format.parse(birthdays).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		try{
			time_expireds = format.parse(driver_license_expireds).getTime();
		}catch (ParseException e1){
			e1.printStackTrace();
		}
		try {
			time_years = format.parse(driver_license_years).getTime();
		} catch (ParseException e2) {
			e2.printStackTrace();
		}
		// A number reported as taken stops the request with no message here; the toast was already
		// shown when the check replied.
		if (!isRepeatedPhone) {
			InternetConfig config = new InternetConfig();
			config.setCharset("utf-8");
			config.setKey(HTTP_SUBMIT);
			requestEntryIF.updateAccountRequest(dp.getUserName(), names, sex, String.valueOf(time_birthday), mobiles, ""+businessId, ""+jobId, married, family, cityCode, String.valueOf(time_expireds), String.valueOf(time_years), config, this);
		}
		
	}

	/**
	 * 校验失败时提示错误信息
	 */
	@Override
	public void onValidationFailed(View failedView, Rule<?> failedRule) {
		// An EditText gets focus and an inline error; any other view gets a toast.
		String message = failedRule.getFailureMessage();
		if (failedView instanceof EditText) {
			failedView.requestFocus();
			((EditText) failedView).setError(message);
		} else {
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		}
	}
	

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The city picker must answer with RESULT_CODE; its shown name fills the field and its
		// code replaces cityCode.
		if ((requestCode == REQUEST_CODE) && (resultCode == RESULT_CODE)) {
			String result = data.getStringExtra("checked_city");
			cityCode = data.getStringExtra("checked_city_code");
			v.base_address.setText(result);
		}
		// Every result is also passed to photoUtil, since picking the head photo also goes through
		// activity results.
		photoUtil.onActivityForResult(requestCode, resultCode, data);
	}

}
