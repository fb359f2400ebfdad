package cn.torderix.mobile.xinnengyuan.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import cn.torderix.mobile.xinnengyuan.AppTestCase;
import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.app.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** No backend answers at the configured host (AppTestCase points it at a closed port). */
public class OfflineTest extends AppTestCase {

	@Test
	public void loginTellsTheNetworkIsUnstable() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// the version and the server time asked for on open fail; the push alias is set
		waitFor(() -> ShadowToast.shownToastCount() == 3);
		type(login, R.id.user_name, "zhangsan");
		type(login, R.id.user_pwd, "123456");
		click(login, R.id.land);
		waitFor(() -> ShadowToast.shownToastCount() == 4);
		assertEquals("网络不稳定，请检查网络连接", ShadowToast.getTextOfLatestToast());
		assertFalse(MyApplication.getInstance().IS_LOGIN);
	}
}
