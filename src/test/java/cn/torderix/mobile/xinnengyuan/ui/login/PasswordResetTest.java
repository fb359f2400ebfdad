/*
 * Walks the forgotten-password flow from LoginActivity through ForgetPwdActivity, SendCodeActivity
 * and SetNewPwdActivity, reading each SMS code straight from the backend store. The first test
 * resends the code and proves the resend replaced it. It then resets the password and checks that
 * the old password is refused and the new one accepted. The second test covers each step's
 * refusal: an unregistered phone gets no code, a wrong code opens nothing, and unequal passwords
 * are stopped before any C1004 request.
 */
package cn.torderix.mobile.xinnengyuan.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import cn.torderix.mobile.xinnengyuan.BackendTestCase;
import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.ui.home.MainMenuActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** A forgotten password reset with an SMS code, and its refusals. */
public class PasswordResetTest extends BackendTestCase {
	/**
	 * A registered phone; resetting through it changes zhangsan's password, as the logins at the
	 * end of the first test show.
	 */
	private static final String PHONE = "13800138000";

	@Test
	public void resetWithTheResentCodeThenOnlyTheNewPasswordLogsIn() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.forget_pwd);
		ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
		type(forget, R.id.ed_shouji, PHONE);
		click(forget, R.id.bt_next);
		SendCodeActivity send = next(forget, SendCodeActivity.class);
		assertTrue(forget.isFinishing());
		// Kept to tell the resent code apart: the wait below ends only once the store holds a
		// different code for the phone.
		String first = backend.getStore().lastSmsCode(PHONE);
		click(send, R.id.bt_resend_sms);
		waitFor(() -> !first.equals(backend.getStore().lastSmsCode(PHONE)));
		waitFor(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
		// The newest code, which is the resent one, is typed; the first code is not used again.
		type(send, R.id.ed_forgot_pwd, backend.getStore().lastSmsCode(PHONE));
		click(send, R.id.bt_next);
		SetNewPwdActivity set = next(send, SetNewPwdActivity.class);
		type(set, R.id.ed_new_pwd, "654321");
		type(set, R.id.ed_second_pwd, "654321");
		click(set, R.id.bt_save);
		waitFor(set::isFinishing);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

		// A fresh LoginActivity with the old password must show the warning.
		LoginActivity old = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(old, R.id.user_name, "zhangsan");
		type(old, R.id.user_pwd, "123456");
		click(old, R.id.land);
		waitFor(() -> visible(old, R.id.tv_warn));
		// login is the first activity and still takes input; it finishes the test by opening the
		// main menu with the new password.
		type(login, R.id.user_name, "zhangsan");
		type(login, R.id.user_pwd, "654321");
		click(login, R.id.land);
		next(login, MainMenuActivity.class);
	}

	@Test
	public void unregisteredPhoneWrongCodeAndUnequalPasswordsAreRefused() throws Exception {
		ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
		type(forget, R.id.ed_shouji, "13900139009");
		click(forget, R.id.bt_next);
		waitFor(() -> "手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
		// No SMS code was stored for the unregistered number.
		assertNull(backend.getStore().lastSmsCode("13900139009"));
		type(forget, R.id.ed_shouji, PHONE);
		click(forget, R.id.bt_next);
		SendCodeActivity send = next(forget, SendCodeActivity.class);
		String code = backend.getStore().lastSmsCode(PHONE);

		// Any six digits other than the real code; the choice between two values avoids hitting
		// the real code by chance.
		type(send, R.id.ed_forgot_pwd, code.equals("000000") ? "000001" : "000000");
		click(send, R.id.bt_next);
		waitFor(() -> "验证码输入有误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(send).getNextStartedActivity());
		type(send, R.id.ed_forgot_pwd, code);
		click(send, R.id.bt_next);
		SetNewPwdActivity set = next(send, SetNewPwdActivity.class);

		// C1004 count before saving; an unchanged count afterwards means the mismatch was caught
		// without a request.
		int resets = backend.getStore().calls("C1004");
		type(set, R.id.ed_new_pwd, "654321");
		type(set, R.id.ed_second_pwd, "654322");
		click(set, R.id.bt_save);
		// Asserted right after the click with no wait, so the mismatch toast is expected at once.
		assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
		assertFalse(set.isFinishing());
		assertEquals(resets, backend.getStore().calls("C1004"));
	}
}
