/*
 * Checks that XNYEncryptUtil appends the server's time before encrypting, after the marker "@,#$".
 * The server's time is the phone's time minus the "TIME" offset held in SessionManager, and
 * nothing is appended when no offset is set. The After hook clears the offset, because the
 * SessionManager instance is shared across tests.
 */
package cn.torderix.mobile.xinnengyuan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.torderix.mobile.xinnengyuan.app.SessionManager;

import com.android.pc.util.SecurityUtil_DES;
import com.android.pc.util.SecurityUtil_RSA;

import org.junit.After;
import org.junit.Test;

import java.text.SimpleDateFormat;

/** The session time offset is appended to what is encrypted, as the server's clock reads it. */
public class XNYEncryptUtilTest {

	@After
	public void clearTime() {
		SessionManager.getInstance().setData("TIME", null);
	}

	@Test
	public void withoutServerTimeThePasswordIsEncryptedAsItIs() {
		// With no offset, decrypting gives back exactly the input.
		assertEquals("secret", SecurityUtil_DES.decryptDES(XNYEncryptUtil.encryptDES("secret"), "DES_KEY_PLACEHOLDER"));
	}

	@Test
	public void serverTimeSuffixFollowsTheOffset() throws Exception {
		// the phone runs one hour ahead of the server
		SessionManager.getInstance().setData("TIME", 3600000L);
		String plain = SecurityUtil_DES.decryptDES(XNYEncryptUtil.encryptDES("secret"), "DES_KEY_PLACEHOLDER");
		assertTrue(plain, plain.startsWith("secret@,#$"));
		// "secret" is 6 characters and "@,#$" is 4, so the yyyyMMddHHmmss timestamp starts at
		// index 10.
		long server = new SimpleDateFormat("yyyyMMddHHmmss").parse(plain.substring(10)).getTime();
		// Phone time minus 3600000 ms (one hour) should match the timestamp. 5000 ms allows for
		// run time and for the format dropping milliseconds.
		assertTrue(Math.abs(System.currentTimeMillis() - 3600000L - server) < 5000);

		String aes = SecurityUtil_RSA.decrypt(XNYEncryptUtil.encryptAES("{\"a\":1}"), "AES_KEY_PLACEHOLDER");
		// The AES path appends the same marker and 14 digits to the JSON text.
		assertTrue(aes, aes.matches("\\{\"a\":1\\}@,#\\$\\d{14}"));
		// DecryptAES returns the plain text with no suffix of its own.
		assertEquals("x", XNYEncryptUtil.DecryptAES(SecurityUtil_RSA.encrypt("x", "AES_KEY_PLACEHOLDER")));
	}
}
