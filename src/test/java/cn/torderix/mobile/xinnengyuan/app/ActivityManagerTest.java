package cn.torderix.mobile.xinnengyuan.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.torderix.mobile.xinnengyuan.AppTestCase;
import cn.torderix.mobile.xinnengyuan.ui.account.AboutAppActivity;
import cn.torderix.mobile.xinnengyuan.ui.login.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The stack that logout and the double-back exit close. */
public class ActivityManagerTest extends AppTestCase {

	@Test
	public void popAllFinishesWhatWasPushedAndAFreshInstanceIsIgnored() {
		Activity a = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
		Activity b = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
		ActivityManager am = ActivityManager.getInstance();
		am.pushActivity(a);
		am.pushActivity(b);
		// BindCarActivity pops instances it has just constructed
		am.popActivity(new RegisterActivity());
		assertFalse(a.isFinishing());
		am.popActivity(b);
		assertTrue(b.isFinishing());
		assertFalse(a.isFinishing());
		am.pushActivity(b);
		am.popAllActivity();
		assertTrue(a.isFinishing());
	}
}
