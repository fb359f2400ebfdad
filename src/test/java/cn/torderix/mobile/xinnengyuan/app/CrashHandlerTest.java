/*
 * Checks that the application object is the default uncaught-exception handler and that an
 * exception escaping a fresh thread makes it show the crash toast, kill the process and call
 * System.exit(1). A security manager records the exit status and refuses it. The manager is
 * removed in the finally block before any assertion, so later tests run without it.
 */
package cn.torderix.mobile.xinnengyuan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import cn.torderix.mobile.xinnengyuan.AppTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

/** An exception nothing catches shows the notice and ends the app. */
public class CrashHandlerTest extends AppTestCase {

	@Test
	public void anUncaughtExceptionShowsTheNoticeAndEndsTheApp() throws Exception {
		assertSame(MyApplication.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
		// the handler ends the process with System.exit(1): refused here, so that the test JVM lives on
		final List<Integer> exits = new ArrayList<Integer>();
		System.setSecurityManager(new SecurityManager() {
			// Every other permission check is allowed, so only the exit is intercepted.
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				exits.add(status);
				throw new SecurityException("exit refused in the test");
			}
		});
		try {
			Thread crashing = new Thread(() -> {
				throw new IllegalStateException("crash");
			});
			crashing.start();
			// The default handler runs on the dying thread itself, so once join returns the toast,
			// the kill and the refused exit have all happened, unless the ten-second bound ran
			// out.
			crashing.join(10000);
		} finally {
			System.setSecurityManager(null);
		}
		assertEquals("抱歉，程序异常错误，即将退出应用！", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		// Exactly one exit attempt was made, with status 1.
		assertEquals("[1]", exits.toString());
	}
}
