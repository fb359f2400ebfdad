package cn.torderix.mobile.xinnengyuan.ui.mycustom;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.app.DataPreferences;
import cn.torderix.mobile.xinnengyuan.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file into <external storage>/cltx/phonelink/updateApkFile/. With a dialog
 * (showDownloadDialog) the file is an APK that is opened for installing when done; downloadFile
 * saves silently and records completion in DataPreferences. Only the copying runs on the download
 * thread; every dialog and toast is handled on the main thread through the handler below.
 */
public class DownloadApk {

	private static final String SAVE_DIR = "/cltx/phonelink/updateApkFile/";

	private static final int MSG_PROGRESS = 1;
	private static final int MSG_FINISH = 0;
	private static final int MSG_FAIL = 2;

	private String url;

	/**
	 * 保存的文件名
	 */
	private String fileName;

	private Context context;

	/**
	 * 是否中断下载
	 */
	private volatile boolean isInterceptDownload = false;

	/**
	 * 进度条显示
	 */
	private ProgressBar progressBar;

	private int progress = 0;

	private Dialog dialog;

	/**
	 * @param name file name; a name without an extension, such as the version string "1.1", is
	 *            saved as name + ".apk"
	 */
	public DownloadApk(String url, String name, Context context) {
		this.url = url;
		this.context = context;
		fileName = name.matches(".*\\.[A-Za-z]\\w*") ? name : name + ".apk";
	}

	/**
	 * 先询问是否下载，确定后显示下载进度
	 */
	public void showDownloadDialog(String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				showDownloadDialog();
			}
		});
		builder.setNegativeButton("取消", null);
		builder.show();
	}

	/**
	 * 显示下载进度，下载完成后打开安装
	 */
	public void showDownloadDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("正在下载");

		View v = LayoutInflater.from(context).inflate(R.layout.update_prgress, null);
		progressBar = (ProgressBar) v.findViewById(R.id.pb_update_progress);
		builder.setView(v);
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				//中断下载进程
				isInterceptDownload = true;
			}
		});
		dialog = builder.create();
		dialog.show();

		new Thread(new Runnable() {

			@Override
			public void run() {
				if (download()) {
					handler.sendEmptyMessage(MSG_FINISH);
				} else if (!isInterceptDownload) {
					handler.sendEmptyMessage(MSG_FAIL);
				}
			}
		}).start();
	}

	/**
	 * 后台静默下载，完成后把 finishKey 置为 true
	 */
	public void downloadFile(final String finishKey) {
		final DataPreferences dp = DataPreferences.getInstance(context, null);
		new Thread(new Runnable() {

			@Override
			public void run() {
				if (download()) {
					dp.setBoolean(finishKey, true);
				}
			}
		}).start();
	}

	private File getSaveFile() {
		return new File(Environment.getExternalStorageDirectory() + SAVE_DIR + fileName);
	}

	/**
	 * Runs on the download thread.
	 *
	 * @return true when the whole file was saved
	 */
	private boolean download() {
		File file = getSaveFile();
		file.getParentFile().mkdirs();
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.connect();
			int length = conn.getContentLength();
			InputStream is = conn.getInputStream();
			FileOutputStream fos = new FileOutputStream(file);
			int count = 0;
			int numRead;
			byte[] buf = new byte[1024];
			while (!isInterceptDownload && (numRead = is.read(buf)) != -1) {
				fos.write(buf, 0, numRead);
				count += numRead;
				// Without a reported length the bar stays where it is.
				if (length > 0) {
					progress = (int) (count * 100L / length);
					handler.sendEmptyMessage(MSG_PROGRESS);
				}
			}
			fos.close();
			is.close();
			conn.disconnect();
			if (!isInterceptDownload) {
				return true;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 更新下载进度及处理下载结果（主线程）
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_PROGRESS:// 更新进度条
				if (progressBar != null) {
					progressBar.setProgress(progress);
				}
				break;
			case MSG_FINISH:// 下载完成，打开安装
				dialog.dismiss();
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(getSaveFile()),
						"application/vnd.android.package-archive");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				break;
			case MSG_FAIL:
				dialog.dismiss();
				ToastUtil.showToast(context, "下载失败");
				break;
			}
		}
	};
}
