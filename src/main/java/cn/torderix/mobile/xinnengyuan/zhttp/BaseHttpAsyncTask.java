/*
 * Base AsyncTask for HTTP work that can hold the calling Activity or Context and tracks two flags.
 * stopRunning() clears isRunning, which is volatile so that a worker loop in a subclass sees the
 * change, and then cancels the task with interruption.
 */
package cn.torderix.mobile.xinnengyuan.zhttp;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

public abstract class BaseHttpAsyncTask<Params, Progress, Result> extends
		AsyncTask<Params, Progress, Result> {

	private Context mContext;
	private Activity activity;

	/** 异步任务是否执行完毕 */
	private boolean isPostExecute;
	/** 异步任务是否继续 进行 */
	protected volatile boolean isRunning;

	public BaseHttpAsyncTask() {
		init();
	}

	public BaseHttpAsyncTask(Activity activity) {
		this.activity = activity;
		this.mContext = activity;
		init();
	}

	public BaseHttpAsyncTask(Context context) {
		this.mContext = context;
		init();
	}

	private void init() {
		isPostExecute = false;
		isRunning = true; // 默认正在运行

		if (mContext != null) {}
	}

	public void stopRunning() {
		isRunning = false;
		cancel(true);
	}

	@Override
	protected void onPostExecute(Result result) {
		super.onPostExecute(result);
		// Stays false after a cancel, because AsyncTask then calls onCancelled instead of this
		// method.
		isPostExecute = true;
	}
}
