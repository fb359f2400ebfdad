/* Stand-in for the framework's SecurityUtil_DES: DES/ECB/PKCS5Padding with the first 8 UTF-8
 * bytes of the key, UTF-8 text, standard Base64 without line breaks. Null input or any failure
 * gives null. */
package com.android.pc.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class SecurityUtil_DES {

	public static String encryptDES(String message, String key) {
		if (message == null) {
			return null;
		}
		try {
			Cipher cipher = cipher(Cipher.ENCRYPT_MODE, key);
			return Base64.getEncoder().encodeToString(cipher.doFinal(message.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String decryptDES(String cipherText, String key) {
		if (cipherText == null) {
			return null;
		}
		try {
			Cipher cipher = cipher(Cipher.DECRYPT_MODE, key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static Cipher cipher(int mode, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(mode, SecretKeyFactory.getInstance("DES")
				.generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
		return cipher;
	}
}
