/*
 * Covers the password and phone changes reached from the account hub, checking each against the
 * backend's user record and the app's stored preferences. changePassword fills the old, new and
 * confirm fields and saves. askCode opens the phone screen, requests an SMS code for a new number
 * and types the password 123456. The failure cases are a wrong old password, a wrong SMS code and
 * an HTML reply to the submit, and each must leave the phone or password as it was. The successful
 * password test sets 123456 back at its end, because the backend is shared across tests.
 */
package cn.torderix.mobile.xinnengyuan.ui.account;

import static cn.torderix.mobile.xinnengyuan.ui.account.InformationTest.hub;
import static cn.torderix.mobile.xinnengyuan.ui.account.InformationTest.text;
import static org.junit.Assert.assertEquals;

import cn.torderix.mobile.xinnengyuan.BackendTestCase;
import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.app.MyApplication;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import stub.backend.Store;

/** Changing the password and the phone from the account hub. */
public class PasswordAndPhoneTest extends BackendTestCase {

	/**
	 * Both new-password fields get the same value, so only the old password decides the outcome.
	 */
	private PwdChangedActivity changePassword(InformationActivity info, String old) throws Exception {
		click(info, R.id.btn_changePwd);
		PwdChangedActivity pwd = next(info, PwdChangedActivity.class);
		type(pwd, R.id.old_pwd, old);
		type(pwd, R.id.new_pwd, "654321");
		type(pwd, R.id.new_pwd_ms, "654321");
		click(pwd, R.id.bt_save);
		return pwd;
	}

	@Test
	public void changesThePasswordAndTheSessionGoesOnWithTheNewOne() throws Exception {
		// the password is remembered: the login screen opens with the box checked
		MyApplication.getInstance().getDataPreferences().setCheck(true);
		InformationActivity info = hub();
		changePassword(info, "123456");
		waitFor(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
		Store.User u = backend.getStore().getUser("zhangsan");
		assertEquals("654321", u.password);
		// the points are asked with the session's password; the next login takes the stored one
		click(info, R.id.btn_myscore);
		MyScoreActivity score = next(info, MyScoreActivity.class);
		waitFor(() -> "120".equals(text(score, R.id.tv_score_number)));
		// Because the remember box was checked, the stored password follows the change and the
		// next login uses the new one.
		assertEquals("654321", MyApplication.getInstance().getDataPreferences().getUserPassword());
		u.password = "123456"; // for the other tests
	}

	@Test
	public void aWrongOldPasswordChangesNothing() throws Exception {
		changePassword(hub(), "111111");
		waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// The backend still holds the seeded password after the refused change.
		assertEquals("123456", backend.getStore().getUser("zhangsan").password);
	}

	private ChangePhoneActivity askCode(String phone) throws Exception {
		InformationActivity info = hub();
		click(info, R.id.btn_help);
		ChangePhoneActivity change = next(info, ChangePhoneActivity.class);
		type(change, R.id.et_phone, phone);
		click(change, R.id.btn_yanzheng);
		waitFor(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
		type(change, R.id.et_password, "123456");
		return change;
	}

	@Test
	public void changesThePhoneWithTheSmsCodeAndPassword() throws Exception {
		ChangePhoneActivity change = askCode("13900139000");
		// lastSmsCode reads the code the backend generated for this number, as the user would read
		// it from the SMS.
		type(change, R.id.et_phone_sms, backend.getStore().lastSmsCode("13900139000"));
		click(change, R.id.btn_submit);
		waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("13900139000", backend.getStore().getUser("zhangsan").phone);
		// the app's own copy, which feedback sends and the profile's phone check exempts
		assertEquals("13900139000", MyApplication.getInstance().getDataPreferences().getPhone());
	}

	@Test
	public void aSubmitReplyThatDoesNotParseChangesNothing() throws Exception {
		ChangePhoneActivity change = askCode("13600136000");
		type(change, R.id.et_phone_sms, backend.getStore().lastSmsCode("13600136000"));
		String phone = MyApplication.getInstance().getDataPreferences().getPhone();
		AtomicInteger hits = new AtomicInteger();
		HttpServer portal = InformationTest.portal(hits);
		try {
			click(change, R.id.btn_submit);
			// Exactly one hit, the submit itself, which gets the HTML page back.
			waitFor(() -> hits.get() == 1);
			settle();
			// The latest toast is still the one from the code request, so the unparseable reply
			// showed neither success nor an error.
			assertEquals("获取验证码成功", ShadowToast.getTextOfLatestToast());
			assertEquals(phone, MyApplication.getInstance().getDataPreferences().getPhone());
		} finally {
			portal.stop(0);
		}
	}

	@Test
	public void aWrongSmsCodeChangesNothing() throws Exception {
		ChangePhoneActivity change = askCode("13700137000");
		String code = backend.getStore().lastSmsCode("13700137000");
		// Picks whichever of two fixed codes differs from the real one, so the code is wrong on
		// every run.
		type(change, R.id.et_phone_sms, code.equals("000000") ? "111111" : "000000");
		click(change, R.id.btn_submit);
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		// No user holds the new number, so the phone did not change.
		assertEquals(null, backend.getStore().userByPhone("13700137000"));
	}
}
