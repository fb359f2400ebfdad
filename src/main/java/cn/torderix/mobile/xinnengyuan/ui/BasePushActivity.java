/*
 * Root activity for the app. The constructor creates the statistics manager and the request entry,
 * so both exist before onCreate. onCreate applies a StrictMode thread policy built with permitAll,
 * which lifts all StrictMode checks on the UI thread, including disk and network access. Each
 * resume and pause notifies JPush. For every screen except splash and login, it also saves the
 * application's user bean with flag 1 on resume or 2 on pause, but only when that bean is not
 * null.
 */
package cn.torderix.mobile.xinnengyuan.ui;

import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;

import cn.torderix.mobile.xinnengyuan.app.MyApplication;
import cn.torderix.mobile.xinnengyuan.zhttp.RequestEntryIF;
import cn.torderix.mobile.xinnengyuan.zhttp.ServiceFactory;
import cn.torderix.statistics.UserMessageManagerImpl;
import cn.torderix.statistics.model.UserMessageBean;
import cn.jpush.android.api.JPushInterface;

public abstract class BasePushActivity extends FragmentActivity {
	protected UserMessageManagerImpl userMessageManager;
	public RequestEntryIF requestEntryIF;

	public BasePushActivity(){
		userMessageManager = new UserMessageManagerImpl(this, MyApplication.IS_USB);
		requestEntryIF = ServiceFactory.getRequestEntry();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(getApplicationContext());
		// 登陆界面与启动界面不记录
		if(!"cn.torderix.mobile.xinnengyuan.ui.login.SplashActivity".equals(this.getClass().getName())
		&& 
		!"cn.torderix.mobile.xinnengyuan.ui.login.LoginActivity".equals(this.getClass().getName())){
			//获取用户信息
			UserMessageBean bean = ((MyApplication)getApplication()).getBean();
			//当该实体不为空时才发送
			if(bean!=null){
				userMessageManager.saveOrUpdateBean(bean,1);
			}
		}
		
	}

	@Override
	protected void onPause() {
		JPushInterface.onPause(getApplicationContext());
		super.onPause();
		
		// 登陆界面与启动界面不记录
		if(!"cn.torderix.mobile.xinnengyuan.ui.login.SplashActivity".equals(this.getClass().getName())
				&& 
				!"cn.torderix.mobile.xinnengyuan.ui.login.LoginActivity".equals(this.getClass().getName())){
			//获取用户信息
			UserMessageBean bean = ((MyApplication)getApplication()).getBean();
			//当该实体不为空时才发送
			if(bean!=null){
				userMessageManager.saveOrUpdateBean(bean,2);
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
