/*
 * Drives the profile screen opened from the account hub against the test backend. It covers the
 * loaded fields, an edit that also changes the city through the city picker's result, a camera
 * photo uploaded as the head photo and shown back on the hub, and logging out. open keeps the hub
 * in the info field so a test can reach it after leaving the profile. open also waits until the
 * job spinner shows the stored profession and the phone field is filled, which means the profile
 * reply has been applied.
 */
package cn.torderix.mobile.xinnengyuan.ui.account;

import static cn.torderix.mobile.xinnengyuan.ui.account.InformationTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.Spinner;

import cn.torderix.mobile.xinnengyuan.BackendTestCase;
import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.app.MyApplication;
import cn.torderix.mobile.xinnengyuan.ui.AddCityActivity;
import cn.torderix.mobile.xinnengyuan.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Store;

/** The profile screen, opened from the account hub: view and edit, the head photo, log out. */
public class ProfileTest extends BackendTestCase {
	private InformationActivity info;

	private BasicInformationActivity open() throws Exception {
		info = InformationTest.hub();
		click(info, R.id.btn_myinfo);
		final BasicInformationActivity basic = next(info, BasicInformationActivity.class);
		final String job = backend.getStore().getUser("zhangsan").profession;
		waitFor(() -> job.equals(((Spinner) basic.findViewById(R.id.base_sp_job)).getSelectedItem())
				&& text(basic, R.id.base_mobile).length() > 0);
		return basic;
	}

	@Test
	public void editsTheProfile() throws Exception {
		final BasicInformationActivity basic = open();
		assertEquals("张三", text(basic, R.id.base_information_name));
		assertEquals("北京市", text(basic, R.id.base_address));
		assertEquals("1985-06-15", text(basic, R.id.base_birthday));
		assertEquals("民营企业", ((Spinner) basic.findViewById(R.id.base_sp_business)).getSelectedItem());

		type(basic, R.id.base_information_name, "张三丰");
		type(basic, R.id.base_family, "4");
		select(basic, R.id.base_sp_job, "教师");
		click(basic, R.id.base_address);
		Intent city = shadowOf(basic).getNextStartedActivity();
		assertEquals(AddCityActivity.class.getName(), city.getComponent().getClassName());
		// Returns the city picker's answer under request code 101, as the system would. What gets
		// saved is the code 310000, not the name.
		shadowOf(basic).receiveResult(city, 101, new Intent().putExtra("checked_city", "上海市").putExtra("checked_city_code", "310000"));
		// the user passes through the phone field and leaves it as it is: the check must not block the save
		basic.findViewById(R.id.base_mobile).requestFocus();
		basic.findViewById(R.id.base_family).requestFocus();
		// Moving focus off the phone field sends one BQXNY0002 request, and the test waits for it
		// before saving.
		waitFor(() -> backend.getStore().calls("BQXNY0002") == 1);
		// The sleep and the empty wait give that request's reply time to arrive and be handled, so
		// it cannot race the save.
		Thread.sleep(300);
		waitFor(() -> true);
		click(basic, R.id.bt_save);
		waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
		Store.User u = backend.getStore().getUser("zhangsan");
		assertEquals("张三丰", u.name);
		assertEquals("4", u.familyMember);
		assertEquals("310000", u.address);
		assertEquals("教师", u.profession);
		// Fields that were not touched go back as they were loaded.
		assertEquals("民营企业", u.vocation);
		assertEquals("13800138000", u.phone);
	}

	@Test
	public void changesTheHeadPhoto() throws Exception {
		final BasicInformationActivity basic = open();
		click(basic, R.id.base_information_header);
		// Item 0 of the chooser is the one that opens the camera.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent camera = shadowOf(basic).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// the camera's thumbnail, as the system hands it back
		Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		// The camera hands back a 64×48 bitmap in the "data" extra; its height of 48 is what the
		// hub check looks for later.
		shadowOf(basic).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		waitFor(() -> "上传头像成功".equals(ShadowToast.getTextOfLatestToast()));
		// picUrl is stored with a leading slash, so dropping it and prefixing the backend host
		// gives the full URL the app keeps.
		String url = backend.getHost() + backend.getStore().getUser("zhangsan").picUrl.substring(1);
		assertEquals(url, MyApplication.getInstance().getDataPreferences().getUrl());

		// back to the hub, which shows the new photo
		click(basic, R.id.base_title_back);
		// The profile's result code and intent are delivered to the hub by hand, as the system
		// would on return.
		shadowOf(info).receiveResult(basic.getIntent(), shadowOf(basic).getResultCode(), shadowOf(basic).getResultIntent());
		final ImageView header = (ImageView) info.findViewById(R.id.account_information_header);
		waitFor(() -> header.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) header.getDrawable()).getBitmap().getHeight() == 48);
	}

	@Test
	public void logsOut() throws Exception {
		BasicInformationActivity basic = open();
		click(basic, R.id.base_title_add);
		// Confirms the logout dialog.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		next(basic, LoginActivity.class);
		// only the login screen is left: the account hub under it is closed too
		assertTrue(basic.isFinishing() && info.isFinishing());
		// Logging out also clears auto-login.
		assertFalse(MyApplication.getInstance().getDataPreferences().isAutoLogin());
	}
}
