/*
 * Starts every activity listed in the manifest through Robolectric's setup (create, start,
 * resume), each with the same set of intent extras. Each failure is recorded instead of stopping
 * at the first one. A stored push message gives the message screens a row to read. The failure
 * list is the message of both assertions, so one run names every screen that broke.
 */
package cn.torderix.mobile.xinnengyuan.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import cn.torderix.mobile.xinnengyuan.AppTestCase;
import cn.torderix.mobile.xinnengyuan.data.db.PushMessageHelper;
import cn.torderix.mobile.xinnengyuan.model.PushMessageBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Every screen of the manifest opens (create, start, resume) before any server answers. */
public class AllScreensStartTest extends AppTestCase {

	@Test
	public void everyActivityStarts() throws Exception {
		android.app.Application app = RuntimeEnvironment.getApplication();
		PushMessageBean message = new PushMessageBean();
		message.setTitle("救援");
		message.setType(2);
		message.setSubmitStatu(1);
		// Saved before any screen starts, so screens that read push messages find a stored row.
		new PushMessageHelper(app, null).saveMessage(message);

		List<String> failed = new ArrayList<String>();
		ActivityInfo[] activities = app.getPackageManager().getPackageInfo(app.getPackageName(),
				PackageManager.GET_ACTIVITIES).activities;
		for (ActivityInfo info : activities) {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(info.name);
			// the extras their callers put
			Intent intent = new Intent(app, c).putExtra("parent", "pass").putExtra("title", "广告")
					.putExtra("url", "about:blank").putExtra("messageId", 1).putExtra("messageTime", 0L);
			try {
				Robolectric.buildActivity(c, intent).setup();
			} catch (Throwable t) {
				failed.add(info.name + ": " + t);
			}
		}
		// This pins the manifest at 45 activities: adding or removing a screen means updating this
		// number.
		assertEquals(failed.toString(), 45, activities.length);
		assertEquals(failed.toString(), 0, failed.size());
	}
}
