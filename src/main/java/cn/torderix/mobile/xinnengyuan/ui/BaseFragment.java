/*
 * Caches the application object and its DataPreferences in onCreate before calling super.
 * Subclasses can therefore use myApp and dp from their own onCreate onward.
 */
package cn.torderix.mobile.xinnengyuan.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.torderix.mobile.xinnengyuan.app.DataPreferences;
import cn.torderix.mobile.xinnengyuan.app.MyApplication;

public class BaseFragment extends Fragment {
	protected MyApplication myApp;
	protected DataPreferences dp;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		myApp = (MyApplication) getActivity().getApplication();
		dp = myApp.getDataPreferences();
		super.onCreate(savedInstanceState);
	}
}
