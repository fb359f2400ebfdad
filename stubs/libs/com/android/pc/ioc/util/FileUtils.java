/* Stand-in for the IOC framework's FileUtils: whether a file was downloaded to the app's download
 * folder on external storage (cltx/phonelink/updateApkFile). */
package com.android.pc.ioc.util;

import android.os.Environment;

import java.io.File;

public class FileUtils {

	public static boolean isDownLoadFileExist(String fileName) {
		try {
			return new File(Environment.getExternalStorageDirectory(), "cltx/phonelink/updateApkFile/" + fileName)
					.isFile();
		} catch (Exception e) {
			return false;
		}
	}
}
