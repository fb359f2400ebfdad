/*
 * Tests three-step registration. Step one is RegisterActivity with name, passwords, phone, SMS
 * code and agreement. Step two is BasicInformationRegisterActivity for personal details, and step
 * three is BindCarActivity for the car, after which LoginActivity opens. Screens that return a
 * result, the city choice and the agreement, are handed back to their parent by result(). The
 * saved account is read back as a Store.User and compared field by field. The other tests cover
 * unequal passwords, a taken name or phone, a wrong SMS code that fails only at the final save,
 * and a code asked again after the checks.
 */
package cn.torderix.mobile.xinnengyuan.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.BackendTestCase;
import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.ui.AddCityActivity;
import cn.torderix.mobile.xinnengyuan.ui.home.MainMenuActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;

import stub.backend.Store;

/** Registering in three steps, and the refusals of the first and last step. */
public class RegisterTest extends BackendTestCase {

	@Test
	public void registerInThreeStepsThenLogIn() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.regist);
		RegisterActivity register = next(login, RegisterActivity.class);
		// step1 returns the code stored for the phone; typing it lets zhuce move on to step two.
		String code = step1(register, "lisi", "abc123", "13900139001");
		type(register, R.id.newuser_phone_sms, code);
		click(register, R.id.zhuce);
		BasicInformationRegisterActivity info = next(register, BasicInformationRegisterActivity.class);

		type(info, R.id.et_name, "李四");
		click(info, R.id.rb_female);
		// DatePickerDialog months start at 0, so 1990, 4, 1 is 1990-05-01, the date compared
		// through ms("1990-05-01") below.
		pickDate(info, R.id.et_birthday, 1990, 4, 1);
		click(info, R.id.et_location);
		AddCityActivity city = next(info, AddCityActivity.class);
		GridView grid = city.findViewById(R.id.gridview);
		grid.performItemClick(null, 1, 1); // the first hot city after "定位"
		// AddCityActivity has finished on the pick; result() hands its result to info.
		result(info, city);
		// The field shows the city's name, while the stored user below holds 110000 in address.
		assertEquals("北京市", text(info, R.id.et_location));
		click(info, R.id.rb_married_yes);
		type(info, R.id.et_family, "3");
		// The spinners get their items after the screen opens, so selecting waits until both
		// adapters have entries.
		waitFor(() -> count(info, R.id.sp_business) > 0 && count(info, R.id.sp_job) > 0);
		select(info, R.id.sp_business, "外资企业");
		select(info, R.id.sp_job, "教师");
		pickDate(info, R.id.et_driver_license_expired, 2030, 0, 1);
		pickDate(info, R.id.et_driver_license_year, 2010, 0, 1);
		click(info, R.id.btn_save);
		BindCarActivity car = next(info, BindCarActivity.class);

		select(car, R.id.spinner_car_plate, "津");
		type(car, R.id.car_plate_num, "B54321");
		type(car, R.id.car_shelf_number, "LNBSCB3F5JD123456");
		type(car, R.id.car_magin_number, "EM2025");
		waitFor(() -> count(car, R.id.car_kind) > 0);
		settle();
		// Choosing the kind replaces car_configuration's items; the wait below recognises the new
		// list by its first entry.
		select(car, R.id.car_kind, "新能源SUV B型");
		waitFor(() -> "两驱版".equals(((Spinner) car.findViewById(R.id.car_configuration)).getItemAtPosition(0)));
		settle();
		select(car, R.id.car_configuration, "四驱版");
		// 2024, 2, 8 is 2024-03-08 with zero-based months, matching buyDate below.
		pickDate(car, R.id.bug_car_time, 2024, 2, 8);
		click(car, R.id.bt_save);
		// Saving the car ends registration by starting LoginActivity from the car screen.
		LoginActivity again = next(car, LoginActivity.class);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		// the register steps are closed under the new login
		assertTrue(register.isFinishing() && info.isFinishing() && car.isFinishing());

		Store.User u = backend.getStore().getUser("lisi");
		assertEquals("13900139001", u.phone);
		// sex, maritalStatus and familyMember hold 女, 1 and 3 after choosing rb_female and
		// rb_married_yes and typing 3.
		assertEquals("李四 女 1 3 110000", u.name + " " + u.sex + " " + u.maritalStatus + " "
				+ u.familyMember + " " + u.address);
		// Dates are compared as epoch milliseconds, which ms() computes from yyyy-MM-dd at local
		// midnight.
		assertEquals(ms("1990-05-01") + " " + ms("2024-03-08"), u.birthday + " " + u.car.buyDate);
		assertEquals("外资企业 教师", u.vocation + " " + u.profession);
		// The plate number joins the spinner's prefix 津 and the typed B54321.
		assertEquals("津B54321 LNBSCB3F5JD123456 EM2025 2 22", u.car.carNo + " " + u.car.vin + " "
				+ u.car.engine + " " + u.car.typeId + " " + u.car.carModelTypeId);

		// again is the LoginActivity that registration opened, and the new account logs in on it.
		type(again, R.id.user_name, "lisi");
		type(again, R.id.user_pwd, "abc123");
		click(again, R.id.land);
		next(again, MainMenuActivity.class);
	}

	@Test
	public void unequalPasswordsTakenNameOrPhoneAndGivingUp() throws Exception {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(register, R.id.newuser_name, "wangwu");
		type(register, R.id.first_pwd, "abc123");
		type(register, R.id.second_pwd, "abc124");
		type(register, R.id.newuser_phone, "13800138000");
		// Asking for a code with a taken phone is refused at once with a toast, before zhuce is
		// pressed.
		click(register, R.id.yanzheng);
		waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
		click(register, R.id.cb_agree);
		click(register, R.id.zhuce);
		// Read without waiting: the password mismatch is reported straight from the click.
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

		type(register, R.id.second_pwd, "abc123");
		type(register, R.id.newuser_name, "zhangsan");
		type(register, R.id.newuser_phone, "13900139002");
		// Taken name with a free phone; check() waits for both answers before reading the toast.
		check(register, "此用户名已注册，请重新输入");
		// the name is free now, the phone taken: the earlier free phone does not count
		type(register, R.id.newuser_name, "wangwu");
		type(register, R.id.newuser_phone, "13800138000");
		check(register, "手机号码已注册，请重新输入");
		assertNull(shadowOf(register).getNextStartedActivity());

		// Back asks for confirmation; its positive button returns to the login screen and finishes
		// register.
		click(register, R.id.base_title_back);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否要放弃注册？", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		next(register, LoginActivity.class);
		assertTrue(register.isFinishing());
	}

	@Test
	public void wrongSmsCodeIsRefused() throws Exception {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		String code = step1(register, "zhaoliu", "abc123", "13900139003");
		// A code other than the one sent; step one still moves on, because the code is judged only
		// when the car is saved.
		type(register, R.id.newuser_phone_sms, code.equals("000000") ? "000001" : "000000");
		click(register, R.id.zhuce);
		BasicInformationRegisterActivity info = next(register, BasicInformationRegisterActivity.class);
		// btn_save with nothing filled in still opens the car step.
		click(info, R.id.btn_save);
		BindCarActivity car = next(info, BindCarActivity.class);
		type(car, R.id.car_shelf_number, "LNBSCB3F5JD654321");
		waitFor(() -> count(car, R.id.car_configuration) > 0);
		// C1024 count before saving. The wait needs both a higher count and the failure toast, so
		// the request was sent and refused, and no user zhaoliu exists.
		int registrations = backend.getStore().calls("C1024");
		click(car, R.id.bt_save);
		waitFor(() -> backend.getStore().calls("C1024") > registrations && "保存失败".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(backend.getStore().getUser("zhaoliu"));
		assertFalse(car.isFinishing());
	}

	@Test
	public void aCodeAskedAgainAfterTheChecksOpensNothing() throws Exception {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		String code = step1(register, "sunqi", "abc123", "13900139004");
		type(register, R.id.newuser_phone_sms, code);
		click(register, R.id.zhuce);
		next(register, BasicInformationRegisterActivity.class);
		// back on step 1, the user asks for a new code once the minute is over
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		// Toast count before the click, so the wait ends on the toast this request shows.
		int toasts = ShadowToast.shownToastCount();
		click(register, R.id.yanzheng);
		waitFor(() -> ShadowToast.shownToastCount() > toasts);
		assertEquals("获取验证码成功", ShadowToast.getTextOfLatestToast());
		settle();
		// The new code is sent, but no step opens again.
		assertNull(shadowOf(register).getNextStartedActivity());
	}

	/** presses 注册 and waits for both checks; the message is shown and nothing opens */
	private static void check(RegisterActivity register, String message) throws Exception {
		// Waiting for exactly checks + 2 means both answers to this press are in before the
		// message is judged.
		int checks = backend.getStore().calls("BQXNY0002");
		click(register, R.id.zhuce);
		waitFor(() -> backend.getStore().calls("BQXNY0002") == checks + 2);
		waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
		settle();
		assertNull(shadowOf(register).getNextStartedActivity());
	}

	/** fills step 1, asks for the SMS code and accepts the agreement; returns the code sent */
	private static String step1(RegisterActivity register, String name, String pwd, String phone)
			throws Exception {
		type(register, R.id.newuser_name, name);
		type(register, R.id.first_pwd, pwd);
		type(register, R.id.second_pwd, pwd);
		type(register, R.id.newuser_phone, phone);
		click(register, R.id.yanzheng);
		// First a code must be stored, then the app must have shown its success toast.
		waitFor(() -> backend.getStore().lastSmsCode(phone) != null);
		waitFor(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
		Button yanzheng = register.findViewById(R.id.yanzheng);
		// While the countdown runs the button's text ends in 秒.
		assertTrue(yanzheng.getText().toString().endsWith("秒"));
		click(register, R.id.tv_xieyi);
		XieYiActivity xieyi = next(register, XieYiActivity.class);
		click(xieyi, R.id.btn_agree);
		result(register, xieyi);
		return backend.getStore().lastSmsCode(phone);
	}

	/**
	 * Hands child's result code and intent to parent as if child had returned; the request intent
	 * only names child's class. child must already be finishing.
	 */
	private static void result(Activity parent, Activity child) {
		assertTrue(child.isFinishing());
		shadowOf(parent).receiveResult(new Intent(parent, child.getClass()), shadowOf(child).getResultCode(),
				shadowOf(child).getResultIntent());
	}

	/**
	 * Opens the field's date dialog, sets the date with a zero-based month and presses its
	 * positive button.
	 */
	private static void pickDate(Activity activity, int id, int year, int month, int day) throws Exception {
		click(activity, id);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(year, month, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> true);
	}

	/**
	 * 0 while the spinner has no adapter yet, so waits can poll before the items arrive.
	 */
	private static int count(Activity activity, int id) {
		Spinner spinner = activity.findViewById(id);
		return spinner.getAdapter() == null ? 0 : spinner.getAdapter().getCount();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Parses date at midnight in the default time zone and returns its epoch milliseconds as text,
	 * the form compared with the stored dates.
	 */
	private static String ms(String date) throws Exception {
		return String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime());
	}
}
