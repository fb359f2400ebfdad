/*
 * Shows the launch screen: it fades in, shows a cached ad image if an earlier launch finished
 * downloading one, and then moves to the login screen when the skip button is tapped or after
 * fifteen seconds on a background thread. While waiting, it broadcasts a start-mode request and
 * listens for a mode reply, and it navigates only while mode is 0. It also fetches the ad list
 * from the server, and when the first ad's picture address has changed, or its earlier download is
 * incomplete, it starts a new download so a later launch can show it.
 */
package cn.torderix.mobile.xinnengyuan.ui.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.model.response.SplashAdListResponseModel;
import cn.torderix.mobile.xinnengyuan.ui.BaseActivity;
import cn.torderix.mobile.xinnengyuan.ui.mycustom.DownloadApk;
import cn.torderix.mobile.xinnengyuan.utils.JsonUtils;
import cn.jpush.android.api.JPushInterface;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.util.FileUtils;
import com.android.pc.ioc.view.listener.OnClick;

@InjectLayer(R.layout.splash)
public class SplashActivity extends BaseActivity {
	/**
	 * Action of the reply broadcast that carries the mode value into StartReceiver.
	 */
	private static final String MODE_ACTION = "com.phonelink.datacommunication.modeback";
	protected Context mContext = super.getApplication();
	protected Handler handler;
	private Thread animationThread;
	/**
	 * Set by StartReceiver from the reply's int extra; any value other than 0 stops jumpHome from
	 * opening the login screen.
	 */
	private int mode = 0;
	
	/**
	 * Cleared by the skip button so the timer thread does not call jumpHome a second time after
	 * waking.
	 */
	private boolean isWait = true;
	
	@InjectView
	RelativeLayout splash_layout;
	
	@InjectView
	ImageView iv_splash_ad;
	
	@InjectView(binders = {
			@InjectBinder(listeners = OnClick.class, method = "click") })
	Button btn_splash_jump;

	@InjectInit
	private void init() {
		
		// The cached image is shown only if the file exists and the finish flag from an earlier
		// download is set, so a half-written file is not decoded.
		if (FileUtils.isDownLoadFileExist("splash_v.jpg")
        		&& dp.getBoolean("splash_finish_ver")) {
			String fileName = "splash_v.jpg";
			String absolutePath = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ "/cltx/phonelink/updateApkFile/" + fileName;
        	Bitmap b = BitmapFactory.decodeFile(absolutePath);
        	iv_splash_ad.setImageBitmap(b);
        }
		
		
		// The receiver is registered before the control broadcast goes out so that a reply to it
		// can arrive here.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(MODE_ACTION);
		registerReceiver(startReceiver, intentFilter);
		//发送启动模式广播
		Intent start_intent = new Intent("com.phonelink.datacommunication.controlshow");
		start_intent.putExtra("mode", "startmode");
		sendBroadcast(start_intent);
		
		// 启动动画
		AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
		anim.setDuration(2000);
		splash_layout.startAnimation(anim);
		
		animationThread = new Thread() {
			@Override
			public void run() {
				// Fifteen-second fallback: if the user has not tapped skip, the thread goes to the
				// login screen itself.
				SystemClock.sleep(15000);
				if(isWait){
					jumpHome();
				}
			}
		};
		animationThread.start();
		
		requestEntryIF.getSplashAds(null, this);
	}
	
	
	public void click(View view) {
		switch (view.getId()) {
		case R.id.btn_splash_jump:
			// Clearing the flag first keeps the still-sleeping timer thread from calling jumpHome
			// again.
			isWait = false;
			jumpHome();
			break;
		}
	}
	public void jumpHome(){
		//跳转到登陆界面
		if(mode==0){			
			Intent intent = new Intent(this,LoginActivity.class);
			startActivity(intent);
			finish();
		}
	}
	

	@Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause( this );
    }
    
    
    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume( this );

    }
	
	@Override
	protected void onStop() {
		// The field is nulled before the interrupt so that a later onStop does not interrupt the
		// same thread twice.
		if (animationThread != null) {
			Thread moribund = animationThread;
			animationThread = null;
			moribund.interrupt();
		}
		super.onStop();
	}

	private StartReceiver startReceiver = new StartReceiver();

	private class StartReceiver extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getExtras();
			// The request carries a String extra, but the reply is read as an int.
			mode = bundle.getInt("mode");
			Toast.makeText(context,mode+"", Toast.LENGTH_LONG).show();
		}
	}
	 @Override
	protected void onDestroy() {
		// Paired with the registerReceiver call in init.
		unregisterReceiver(startReceiver);
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//屏蔽返回键
		if(keyCode == KeyEvent.KEYCODE_BACK){
        	// Returning true swallows the back key, so the splash cannot be left except by the
        	// skip button or the timer.
        	return true;
        }
			return super.onKeyDown(keyCode, event);
	}
	
	@InjectHttpOk
	private void resultOk(ResponseEntity re){
		// Only a success status with key 0 is handled, because getSplashAds is sent without a
		// config key.
		if(re!=null&&re.getStatus()==0&&re.getKey()==0){
			SplashAdListResponseModel result = (SplashAdListResponseModel) JsonUtils.parseResponseArrayJson(re.getContentAsString(), SplashAdListResponseModel.class.getName());
			if(result != null && result.getBeans() != null && result.getBeans().size() > 0){				
				String url = result.getBeans().get(0).getPictureUrl();
				String savePath = "splash_v.jpg";
				// For an address holding several entries split by ';', the second one is used. For
				// example, "a.jpg;b.jpg" becomes "b.jpg".
				if(url.contains(";")){
					String path[] = url.split(";");
					url = path[1];
				}
				DownloadApk download = new DownloadApk(url, savePath, myApp);
				// A download runs when the address is new, or when it matches the stored one but
				// the finish flag is unset or the file is gone. The address is stored before the
				// download starts, and the flag key is handed to the download.
				if (!url.equals(dp.getString("splash_name_ver"))
						|| (url.equals(dp.getString("splash_name_ver")) && (!dp
								.getBoolean("splash_finish_ver") || !FileUtils
								.isDownLoadFileExist("splash_v.jpg")))) {
					dp.setString("splash_name_ver", url);
					download.downloadFile("splash_finish_ver");
				}
			}
		}
	}
	
	@InjectHttpErr
	private void resultErr(ResponseEntity re){
		Toast.makeText(this, "网络不稳定，请检查网络连接", Toast.LENGTH_LONG).show();
	}
}
