/*
 * Finishes registration by adding a vehicle. init reads the user details passed in the starting
 * intent, fills the plate-prefix spinner and asks the server for car types. resultOk tells
 * responses apart by request key: the car-type list fills one spinner, each type choice requests
 * that type's configurations, and those fill a second spinner. Pressing save runs the annotated
 * field rules, and on success onValidationSucceeded builds the purchase time and sends one
 * register request carrying both the passed-in details and the car data. A positive save answer
 * asks ActivityManager to pop the earlier registration screens and opens login.
 */
package cn.torderix.mobile.xinnengyuan.ui.login;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.Constants;
import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.app.ActivityManager;
import cn.torderix.mobile.xinnengyuan.app.MyApplication;
import cn.torderix.mobile.xinnengyuan.model.response.CarListResponseModel;
import cn.torderix.mobile.xinnengyuan.model.response.CarResponseModel;
import cn.torderix.mobile.xinnengyuan.model.response.ConfigurationListResponseModel;
import cn.torderix.mobile.xinnengyuan.model.response.ConfigurationResponseModel;
import cn.torderix.mobile.xinnengyuan.model.response.ResultResponseModel;
import cn.torderix.mobile.xinnengyuan.ui.BaseActivity;
import cn.torderix.mobile.xinnengyuan.utils.JsonUtils;
import cn.torderix.mobile.xinnengyuan.utils.ToastUtil;
import cn.torderix.mobile.xinnengyuan.view.SpinnerAdapter;
import cn.torderix.mobile.xinnengyuan.zhttp.NetworkManager;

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
import com.android.pc.ioc.verification.annotation.TextRule;
import com.android.pc.ioc.view.listener.OnClick;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Also receives touches on the purchase-date field and the pass or fail result of each Validator
 * run.
 */
@InjectLayer(R.layout.activity_bindcar)
public class BindCarActivity extends BaseActivity implements View.OnTouchListener,
                Validator.ValidationListener {

        /**
         * Holder filled through InjectAll; fields marked with InjectBinder send their clicks to
         * click(), and fields marked with TextRule are what the save button's Validator checks.
         */
        class Views {
                @InjectBinder(listeners = OnClick.class, method = "click")
                ImageButton base_title_back;
                TextView title_name;
                Spinner spinner_car_plate;
                EditText car_plate_num;
                /**
                 * The trimmed frame number must be 1 to 17 characters long; this rule has order 1,
                 * ahead of the two spinner rules.
                 */
                @TextRule(order = 1, trim = true, minLength = 1, maxLength = 17, message = "请输入正确的车架号")
                EditText car_shelf_number;
                EditText car_magin_number;
                /**
                 * Both spinner rules share order 2 and the same message, so a failure on either
                 * one shows the same choose-a-model text.
                 */
                @TextRule(order = 2, trim = true, minLength = 1, maxLength = 30, message = "请选择车型")
                Spinner car_kind;
                @TextRule(order = 2, trim = true, minLength = 1, maxLength = 30, message = "请选择车型")
                Spinner car_configuration;
                /**
                 * Opens the date picker through click(); onTouch returns false, so the touch does
                 * not block that click.
                 */
                @InjectBinder(listeners = OnClick.class, method = "click")
                EditText bug_car_time;
                @InjectBinder(listeners = OnClick.class, method = "click")
                Button bt_save;
        }

        /**
         * Request keys. Each request stores one of these in its InternetConfig, and resultOk
         * branches on it.
         */
        private static final int HTTP_SAVE = 1;
        private static final int HTTP_CAR_MODE = 2;
        private static final int HTTP_CAR_CONFIG = 3;

        /**
         * Set to today once, in init, and used as the picker's starting date. The onDateSet
         * parameters shadow these fields, so a chosen date never updates them, and every reopened
         * picker starts from the init day again.
         */
        private int year;
        private int monthOfYear;
        private int dayOfMonth;

        /**
         * Details from earlier registration screens. init overwrites each one from the intent, so
         * an absent extra leaves it null rather than empty. The ones passed to getRegisterRequest
         * are forwarded unchanged.
         */
        private String username = "";
        private String name = "";
        private String password = "";
        private String code = "";
        private String sex = "";
        private String birthday = "";
        private String address = "";
        private String mobile = "";
        private String married = "";
        private String family = "";
        private String business = "";
        private String job = "";
        private String driver_license_expireds = "";
        private String driver_license_years = "";

        /**
         * Car data gathered on save. carPlate holds the chosen plate prefix and carNo the typed
         * remainder; the two are joined into one plate string for the request.
         */
        private String carNo;
        private String typeId; // 车型
        private String vin;
        private String engine;
        private String buyDate;
        private String carPlate;

        ArrayAdapter<String> arrayAdapter;

        /**
         * Config for the car-type request made in init. Later requests build their own local
         * config.
         */
        InternetConfig config;
        @InjectAll
        Views v;

        @InjectInit
        private void init() {
                v.title_name.setText("车辆绑定");
                myApp = MyApplication.getInstance();
                {
                        // Every extra is read by its key name; getStringExtra returns null for a
                        // key that was not put.
                        username = getIntent().getStringExtra("username");
                        mobile = getIntent().getStringExtra("mobile");
                        password = getIntent().getStringExtra("password");
                        code = getIntent().getStringExtra("code");
                        name = getIntent().getStringExtra("name");
                        sex = getIntent().getStringExtra("sex");
                        address = getIntent().getStringExtra("address");
                        birthday = getIntent().getStringExtra("birthday");
                        married = getIntent().getStringExtra("married");
                        family = getIntent().getStringExtra("family");
                        business = getIntent().getStringExtra("business");
                        job = getIntent().getStringExtra("job");
                        driver_license_expireds = getIntent().getStringExtra("driver_license_expireds");
                        driver_license_years = getIntent().getStringExtra("driver_license_years");
                }

                {
                        // Calendar.MONTH is zero-based, which is the form DatePickerDialog
                        // expects, so no adjustment is needed here.
                        Calendar c1 = Calendar.getInstance();
                        year = c1.get(Calendar.YEAR);
                        monthOfYear = c1.get(Calendar.MONTH);
                        dayOfMonth = c1.get(Calendar.DAY_OF_MONTH);
                }

                {
                        // 车牌号
                        final SpinnerAdapter<String> adapter_car_plate = new SpinnerAdapter<String>(
                                        myApp, R.layout.spinner_checked_text_large,
                                        Constants.car_plates, v.spinner_car_plate);
                        v.spinner_car_plate.setAdapter(adapter_car_plate);
                        v.spinner_car_plate
                                        .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                @Override
                                                public void onItemSelected(AdapterView<?> arg0,
                                                                View arg1, int arg2, long arg3) {
                                                        // Stores the prefix string, not the position. The
                                                        // index lines up because the adapter was built from
                                                        // the same Constants.car_plates array.
                                                        carPlate = Constants.car_plates[arg2];
                                                }

                                                @Override
                                                public void onNothingSelected(AdapterView<?> arg0) {
                                                }
                                        });
                        // Registering a touch listener that returns false leaves the field's click
                        // binding in charge of opening the picker.
                        v.bug_car_time.setOnTouchListener(this);
                }

                {
                        // Car types are requested with the user name from dp, not the intent's
                        // username. The answer is handled in resultOk under HTTP_CAR_MODE.
                        config = new InternetConfig();
                        config.setCharset("utf-8");
                        config.setKey(HTTP_CAR_MODE);
                        requestEntryIF.getCarTypeRequest(dp.getUserName(), config, BindCarActivity.this);
                }
        }

        public void click(View view) {
                // Runs on every click, before the switch picks a case.
                NetworkManager.getInstance().setDemo(false);
                switch (view.getId()) {
                case R.id.bug_car_time:
                        // onDateSet receives a zero-based month and adds one. Picking the first
                        // month on day 9 writes the year followed by -1-9, with no zero padding.
                        // The yyyy-MM-dd parse in onValidationSucceeded still reads that text.
                        DatePickerDialog datePickerDialog = new DatePickerDialog(BindCarActivity.this,
                                        new DatePickerDialog.OnDateSetListener() {
                                                @Override
                                                public void onDateSet(DatePicker view, int year,
                                                                int monthOfYear, int dayOfMonth) {
                                                        v.bug_car_time.setText(year + "-"
                                                                        + (monthOfYear + 1) + "-"
                                                                        + dayOfMonth);
                                                }
                                        }, year, monthOfYear, dayOfMonth);
                        datePickerDialog.show();
                        break;
                case R.id.bt_save:

                        // A new Validator is made on each press and checks the Views holder. It
                        // then calls onValidationSucceeded or onValidationFailed on this activity.
                        Validator validator = new Validator(v);
                        validator.setValidationListener(this);
                        validator.validate();

                        break;
                case R.id.base_title_back:
                        finish();
                        break;
                }
        }

        @Override
        public boolean onTouch(View arg0, MotionEvent arg1) {
                // Not consuming the touch lets normal handling go on, including the click that
                // opens the date picker.
                return false;
        }

        /**
         * Parallel containers: index i in a name list or array and the same index in its id list
         * or array come from the same server bean. That is how a spinner position maps back to an
         * id.
         */
        String arrs_type[];
        String ids_type[];
        List<String> list = new ArrayList<String>();
        List<String> list_car_name = new ArrayList<String>();
        List<String> list_car_id = new ArrayList<String>();
        List<CarResponseModel> list_car_model = new ArrayList<CarResponseModel>();
        List<String> list_car_configuration_name = new ArrayList<String>();
        List<String> list_car_configuration_id = new ArrayList<String>();
        String[] arrs_configuration;
        String ids_configuration[];
        List<ConfigurationResponseModel> list_car_Configuration = new ArrayList<ConfigurationResponseModel>();

        @InjectHttpOk
        private void resultOk(ResponseEntity re) {
                // A null entity or any status other than 0 is dropped with no message to the user.
                if (re != null) {
                        if (re.getStatus() != 0) {
                                return;
                        }

                        if (re.getKey() == HTTP_CAR_MODE) {
                                // The car-type response is parsed as an array into
                                // CarListResponseModel. A null parse result leaves the car-type
                                // spinner unfilled.
                                CarListResponseModel result = (CarListResponseModel) JsonUtils.parseResponseArrayJson(
                                                re.getContentAsString(),
                                                CarListResponseModel.class.getName());

                                if (result != null) {
                                        for (int i = 0; i < result.getBeans().size(); i++) {
                                                list_car_model.add(result.getBeans().get(i));
                                                list_car_id.add(result.getBeans().get(i).getId());
                                                list_car_name.add(result.getBeans().get(i)
                                                                .getName());
                                        }
                                        // Both arrays are sized from the name list, so ids_type[p]
                                        // is the id of the name shown at spinner position p.
                                        int size = list_car_name.size();
                                        arrs_type = list_car_name.toArray(new String[size]);
                                        ids_type = list_car_id.toArray(new String[size]);

                                        final SpinnerAdapter<String> adapter_car_model = new SpinnerAdapter<String>(
                                                        myApp, R.layout.spinner_checked_text_large,
                                                        arrs_type, v.car_kind);
                                        v.car_kind.setAdapter(adapter_car_model);
                                        v.car_kind
                                                        .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                                                @Override
                                                                public void onItemSelected(
                                                                                AdapterView<?> arg0,
                                                                                View arg1,
                                                                                int selectPosition,
                                                                                long arg3) {
                                                                        // Each type choice stores that type's id and
                                                                        // requests its configurations, using the intent
                                                                        // username. The answer arrives under HTTP_CAR_CONFIG
                                                                        // and rebuilds the configuration spinner.
                                                                        car_model_selected = ids_type[selectPosition];
                                                                        InternetConfig config = new InternetConfig();
                                                                        config.setCharset("utf-8");
                                                                        config.setKey(HTTP_CAR_CONFIG);
                                                                        requestEntryIF
                                                                                        .getConfigurationRequest(
                                                                                                        username,
                                                                                                        ""
                                                                                                                        + car_model_selected,
                                                                                                        config,
                                                                                                        BindCarActivity.this);
                                                                }

                                                                @Override
                                                                public void onNothingSelected(
                                                                                AdapterView<?> arg0) {
                                                                }
                                                        });
                                }

                        } else if (re.getKey() == HTTP_CAR_CONFIG) {
                                // The name and id lists are cleared before refilling, so the
                                // configuration spinner shows only the options of the most
                                // recently answered type.
                                list_car_configuration_id.clear();
                                list_car_configuration_name.clear();
                                ConfigurationListResponseModel result = (ConfigurationListResponseModel) JsonUtils.parseResponseArrayJson(
                                                re.getContentAsString(),
                                                ConfigurationListResponseModel.class.getName());

                                if (result != null) {
                                        for (int i = 0; i < result.getBeans().size(); i++) {
                                                list_car_Configuration.add(result.getBeans().get(i));
                                                // The id kept for a configuration is its car model
                                                // type value. That value becomes
                                                // car_configuration_selected and is sent on save.
                                                list_car_configuration_id.add(result.getBeans()
                                                                .get(i).getCarModelType());
                                                list_car_configuration_name.add(result.getBeans()
                                                                .get(i).getName());
                                        }
                                        int size = list_car_configuration_name.size();
                                        arrs_configuration = list_car_configuration_name
                                                        .toArray(new String[size]);
                                        ids_configuration = list_car_configuration_id
                                                        .toArray(new String[size]);
                                        final SpinnerAdapter<String> adapter_car_configuration = new SpinnerAdapter<String>(
                                                        myApp, R.layout.spinner_checked_text_large,
                                                        arrs_configuration, v.car_configuration);
                                        v.car_configuration.setAdapter(adapter_car_configuration);
                                        v.car_configuration
                                                        .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                                                @Override
                                                                public void onItemSelected(
                                                                                AdapterView<?> arg0,
                                                                                View arg1,
                                                                                int selectPosition,
                                                                                long arg3) {
                                                                        // Same position-to-id mapping as for car types:
                                                                        // ids_configuration and arrs_configuration come from
                                                                        // lists filled in the same loop.
                                                                        car_configuration_selected = ids_configuration[selectPosition];
                                                                }

                                                                @Override
                                                                public void onNothingSelected(
                                                                                AdapterView<?> arg0) {
                                                                }
                                                        });
                                }
                        } else if (re.getKey() == HTTP_SAVE) {
                                // A result of 1 means registered and 3 means the frame number was
                                // refused. Anything else, including a response that did not parse,
                                // shows the save-failed toast.
                                ResultResponseModel result = (ResultResponseModel) JsonUtils.parseResponseDataJson(
                                                re.getContentAsString(),
                                                ResultResponseModel.class.getName());
                                if (result != null
                                                && Integer.parseInt(result.getResult()) == 1) {
                                        ToastUtil.showToast(BindCarActivity.this, "注册成功");
                                        // Before login opens, ActivityManager is asked to pop the
                                        // register and basic-information screens, each named by a
                                        // newly created instance of its class.
                                        RegisterActivity register = new RegisterActivity();
                                        BasicInformationRegisterActivity basicInformation = new BasicInformationRegisterActivity();
                                        ActivityManager.getInstance().popActivity(register);
                                        ActivityManager.getInstance().popActivity(basicInformation);
                                        Intent intent = new Intent(BindCarActivity.this,
                                                        LoginActivity.class);
                                        BindCarActivity.this.startActivity(intent);
                                        // finish takes this screen off the back stack, so going
                                        // back from login does not return here.
                                        finish();
                                } else if (result != null && Integer.parseInt(result.getResult()) == 3) {
                                        ToastUtil.showToast(BindCarActivity.this, "请输入正确的车架号");
                                } else {
                                        ToastUtil.showToast(BindCarActivity.this, "保存失败");
                                }
                        }
                }
        }

        String car_model_selected;
        String car_configuration_selected;
        Date date;

        @InjectHttpErr
        private void resultErr(ResponseEntity r) {
                // The same network message is shown for a failed request under any key.
                ToastUtil.showToast(this, "网络不稳定，请检查网络连接");
        }

        @Override
        public void onValidationSucceeded() {
                // 车牌号
                carNo = v.car_plate_num.getText().toString().trim();
                // Values are trimmed before use. Only the frame number has a length rule; the
                // plate and engine numbers are sent as typed.
                vin = v.car_shelf_number.getText().toString().trim();
                engine = v.car_magin_number.getText().toString().trim();
                buyDate = v.bug_car_time.getText().toString().trim();
                try {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        // Text of four characters or fewer, such as an untouched empty field,
                        // becomes Date(0), so the request carries 0 as the purchase time. Longer
                        // text must parse as year-month-day.
                        if (buyDate.length() > 4) {
                                date = format.parse(buyDate);
                        } else {
                                date = new Date(0);
                        }
                } catch (ParseException e) {
                        e.printStackTrace();
                        // nothing is sent for a date that does not read, not even an earlier one
                        date = null;
                        ToastUtil.showToast(this, "请选择正确的购车时间");
                }

                if (date != null) {
                        // The username is read from the intent again just before sending.
                        username = getIntent().getStringExtra("username");
                        InternetConfig config = new InternetConfig();
                        config.setCharset("utf-8");
                        config.setKey(HTTP_SAVE);
                        // Arguments must follow getRegisterRequest's order. The plate is sent as
                        // prefix plus typed number, the model id is turned into text by appending
                        // an empty string, and the purchase time is sent as epoch milliseconds in
                        // text. The answer comes back under HTTP_SAVE.
                        requestEntryIF.getRegisterRequest(username, password, mobile, code, sex,
                                        name, car_model_selected + "", car_configuration_selected,
                                        birthday, business, job, carPlate + carNo, vin, engine, date.getTime()
                                                        + "", married, family, address, config, BindCarActivity.this);
                }
        }

        @Override
        public void onValidationFailed(View failedView, Rule<?> failedRule) {
                // A failed EditText takes focus and shows the message as its inline error.
                // Spinners have no error slot, so their message appears as a toast.
                String message = failedRule.getFailureMessage();
                if (failedView instanceof EditText) {
                        failedView.requestFocus();
                        ((EditText) failedView).setError(message);
                } else {
                        ToastUtil.showToast(this, message);
                }
        }

}
