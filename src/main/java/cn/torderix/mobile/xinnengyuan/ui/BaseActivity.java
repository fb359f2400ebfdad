package cn.torderix.mobile.xinnengyuan.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import cn.torderix.mobile.xinnengyuan.app.DataPreferences;
import cn.torderix.mobile.xinnengyuan.app.MyApplication;
import cn.torderix.mobile.xinnengyuan.view.LoadingDialog;

/**
 * Base of the screens. Injection runs inside super.onCreate, and the injected methods use these
 * members at once, so they are set before super.onCreate is called. The screen is held by the
 * ActivityManager while it lives, so that log-out, exit and registration can close it.
 */
public class BaseActivity extends BasePushActivity {
	protected MyApplication myApp;
	protected DataPreferences dp;
	protected Context mContext;
	protected LoadingDialog loadingDialog;
	protected LayoutInflater mLayoutInflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		myApp = (MyApplication) getApplication();
		dp = myApp.getDataPreferences();
		mContext = this;
		mLayoutInflater = LayoutInflater.from(this);
		loadingDialog = new LoadingDialog(this);
		myApp.getActivityManager().pushActivity(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		myApp.getActivityManager().removeActivity(this);
		super.onDestroy();
	}
}
