/*
 * Shows a dialog whose download button fetches one cloud sound file over HTTP on a background
 * thread and saves it in the app's files directory, with progress reported through a Handler. The
 * worker thread and the handler share the progress, numRead and isInterceptDownload fields.
 * Message 1 moves the progress bar. Message 0 closes the dialog, marks the bean downloaded, saves
 * it through CloudSoundHelper and calls the finish callback. Message 2 reports failure and re-arms
 * the button; showDownloadDialog must run before a download, since the handler uses the dialog and
 * bar it creates.
 */
package cn.torderix.mobile.xinnengyuan.ui.mycustom;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.data.db.CloudSoundHelper;
import cn.torderix.mobile.xinnengyuan.model.response.CloudResponseModel;
import cn.torderix.mobile.xinnengyuan.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class SoundDownloadFile {

	/**
	 * 是否中断下载
	 */
	boolean isInterceptDownload = false;
	
	/**
	 * 是否重新下载
	 */
	boolean isReDownloan = false;
	
	/**
	 * 进度条显示
	 */
	ProgressBar progressBar;
	
	/**
	 * Percentage computed on the worker thread from bytes read over the content length, and read
	 * by the handler when message 1 arrives.
	 */
	int progress = 0;
	
	private Dialog dialog;
	
	/**
	 * Holds the reflected mShowing field of the dialog's superclass, reused by the download button
	 * and the completion handler.
	 */
	private Field field;
	
	/**
	 * 最近一次读取的字节数
	 */
	private int numRead = 1;
	
	private Context context;
	
	private UploadFinishInterface uploadFinishIf;
	
	/**
	 * 数据库对象
	 */
	private CloudSoundHelper cloudDb;
	
	private CloudResponseModel bean;
	
	public void setUploadFinishInterface(UploadFinishInterface uploadFinishIf) {
		this.uploadFinishIf = uploadFinishIf;
	}
	
	/**
	 * The bean supplies the download URL and id, and later receives the saved path and the
	 * downloaded flag.
	 */
	public SoundDownloadFile(CloudResponseModel bean, Context context) {
		this.bean = bean;
		this.context = context;
		cloudDb = CloudSoundHelper.getInstance(context);
	}

	public int getNumRead() {
		return numRead;
	}

	public void setNumRead(int numRead) {
		this.numRead = numRead;
	}
	
	public void stopDownload() {
		isInterceptDownload = true;
	}
	
	/**
	 * Keeps references to the dialog and its progress bar, which the handler needs when progress
	 * and completion messages arrive.
	 */
	public void showDownloadDialog(String title) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);

		final LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.update_prgress, null);
		progressBar = (ProgressBar) v.findViewById(R.id.pb_update_progress);
		builder.setView(v);
		builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Setting mShowing to false makes the dialog's automatic dismiss after this click
				// do nothing, so the dialog stays open while the bar fills.
				if(!isReDownloan) {
					//试试反射来订阅dialog的状态
					try {
						field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
						field.setAccessible(true);
						//隐藏不可用
						field.set(dialog, false);
					} catch (NoSuchFieldException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					}
					//只执行一次下载
					downloadFile();
					isReDownloan = true;
				}
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				//中断下载进程
				isInterceptDownload = true;
				//试试反射来订阅dialog的状态
				try {
					// Restores mShowing to true so the dismiss that follows this click closes the
					// dialog, even after the download button set it false.
					Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
					field.setAccessible(true);
					//隐藏不可用
					field.set(dialog, true);//hide()不能用的时候设置true来用其父类的可用方法
				} catch (NoSuchFieldException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			}
		});
		dialog = builder.create();
		dialog.show();
		
	}
	
	/**
	 * Runs the download off the main thread, because network I/O is not allowed there.
	 */
	private void downloadFile() {
		Thread downLoadThread = new Thread(downloadRunnable);
		downLoadThread.start();
	}
	/**
	 * 下载
	 */
	private Runnable downloadRunnable = new Runnable() {

		@Override
		public void run() {

			// 判断是否存在sdcard
			if (!Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				// a dialog needs the main thread: the handler runs there
				handler.post(new Runnable() { public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle("提示");
				builder.setMessage("当前设备无SD卡，数据无法下载");
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder.show();
				}});
			} else {
				try {
					URL url = new URL(bean.getDownUrl());
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					conn.connect();
					int length = conn.getContentLength();
					// InputStream是和网络相关的
					InputStream is = conn.getInputStream();

					// Files go to <filesDir>/cloud/<id>.mp3; the directory is created on first
					// use.
					File file = new File(context.getFilesDir() + "/cloud/");
					if (!file.exists()) {
						file.mkdirs();
					}
					String saveUrl = context.getFilesDir() + "/cloud/"+bean.getId() + ".mp3";
					//记录下载地址
					bean.setFileUrl(saveUrl);
					File soundFile = new File(saveUrl);
					// A file whose size equals the server's content length counts as complete, so
					// no bytes are fetched and message 0 is sent at once.
					if (soundFile.exists() && soundFile.length() == length) {
						// 文件已存在，直接按下载完成处理
						handler.sendEmptyMessage(0);
						setNumRead(0);
						System.out.println("#############已经下载完毕#############");
					} else {
						// FileOutputStream是和本地文件相关的
						FileOutputStream fos = new FileOutputStream(soundFile);
						int count = 0;
						// 开辟空间
						byte[] buf = new byte[1024];
						do {

							setNumRead(is.read(buf));
							count += getNumRead();
							
							// For example, 512000 of 1024000 bytes gives 0.5 × 100 = 50.
							progress = (int) (((float) count / length) * 100);
							// 更新进度
							handler.sendEmptyMessage(1);
							// read returns -1 at the end of the stream; the progress message above
							// is still sent for that final pass before completion is reported.
							if (numRead <= 0) {
								setNumRead(numRead);
								// 下载完成
								handler.sendEmptyMessage(0);
								break;
							}
							fos.write(buf, 0, numRead);
							//判断是否中断下载
						} while (!isInterceptDownload);
						fos.flush();
						fos.close();
					}
					is.close();
					conn.disconnect();
				} catch (MalformedURLException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(2);
				} catch (IOException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(2);
				}
			}
		}
	};

	/**
	 * 更新下载进度及处理下载完成
	 */
	private Handler handler = new Handler() {
		// Bound to the looper of the thread that constructs this object; what 1, 0 and 2 are the
		// progress, done and failed codes the worker sends.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:// 更新精度条
				progressBar.setProgress(progress);
				break;
			case 0:
				// 下载结束
				progressBar.setVisibility(View.INVISIBLE);
				// If the reflection step throws, the marking, saving, toast and callback below are
				// all skipped.
				if (dialog != null) {
					try {
						//试试反射来订阅dialog的状态
						field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
						field.setAccessible(true);
						//隐藏不可用
						field.set(dialog, true);//hide()不能用的时候设置true来用其父类的可用方法
						// "mShowing" is forced back to true first so that dismiss() acts on a dialog
						// the button press had marked as not showing.
						dialog.dismiss();
						
						bean.setDownLoad(true);
						//保存到数据库
						try {
							// A database error is only logged, so the toast and callback still
							// follow.
							cloudDb.saveSound(bean);
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						ToastUtil.showToast(context, "下载完毕");
						uploadFinishIf.onUploadFinished();
					} catch (NoSuchFieldException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					}
				}
				break;
			case 2:
				// 下载失败: the download button can start it again
				isReDownloan = false;
				ToastUtil.showToast(context, "下载失败");
				break;
			}
		};
	};
	
	/**
	 * Called on the handler's thread after a completed download has been saved.
	 */
	public interface UploadFinishInterface {
		void onUploadFinished();
	}
}
