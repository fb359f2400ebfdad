/*
 * Runs the main menu screen: bottom radio buttons swap four fragments in one container, and the
 * top area shows an advertisement carousel and a weather panel filled from network replies.
 * Startup sends several requests, each tagged with an integer key on its InternetConfig. The
 * injected resultOk and resultErr callbacks branch on that key to parse the reply and update
 * shared fields. The weather request and the push-id upload go out only after the location client
 * delivers a usable reading. Usage statistics are uploaded at start and again through
 * uploadUserMessageSync in onDestroy, and a ReflushMenuEvent reruns the whole data load.
 */
package cn.torderix.mobile.xinnengyuan.ui.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.app.ActivityManager;
import cn.torderix.mobile.xinnengyuan.app.MyApplication;
import cn.torderix.mobile.xinnengyuan.data.db.CityHelper;
import cn.torderix.mobile.xinnengyuan.event.ReflushMenuEvent;
import cn.torderix.mobile.xinnengyuan.model.AccountAdBannerBean;
import cn.torderix.mobile.xinnengyuan.model.MenuBean;
import cn.torderix.mobile.xinnengyuan.model.Position;
import cn.torderix.mobile.xinnengyuan.model.response.AccountAdResponseModel;
import cn.torderix.mobile.xinnengyuan.model.response.AccountResponseModel;
import cn.torderix.mobile.xinnengyuan.model.response.MainWeatherResponseModel;
import cn.torderix.mobile.xinnengyuan.model.response.ResultResponseModel;
import cn.torderix.mobile.xinnengyuan.model.response.VersionResponseModel;
import cn.torderix.mobile.xinnengyuan.ui.InfoLayout;
import cn.torderix.mobile.xinnengyuan.ui.VideoActivity;
import cn.torderix.mobile.xinnengyuan.ui.WebCommonActivity;
import cn.torderix.mobile.xinnengyuan.ui.account.InformationActivity;
import cn.torderix.mobile.xinnengyuan.ui.login.LoginActivity;
import cn.torderix.mobile.xinnengyuan.ui.mycustom.DownloadApk;
import cn.torderix.mobile.xinnengyuan.ui.weather.WeatherActivity;
import cn.torderix.mobile.xinnengyuan.utils.ExampleUtil;
import cn.torderix.mobile.xinnengyuan.utils.JsonUtils;
import cn.torderix.mobile.xinnengyuan.utils.ToastUtil;
import cn.torderix.mobile.xinnengyuan.view.async.AsyncImageView;
import cn.torderix.mobile.xinnengyuan.view.async.WebImageCache;
import cn.torderix.mobile.xinnengyuan.zhttp.NetworkManager;
import cn.torderix.mobile.xinnengyuan.zhttp.ZURL;
import cn.torderix.statistics.UserMessageHttp;
import cn.torderix.statistics.model.UserMessageBean;
import cn.jpush.android.api.JPushInterface;

import com.android.pc.ioc.event.EventBus;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.List;

/**
 * 主菜单：底部标签切换Fragment，顶部广告轮播及天气信息
 * 
 */
@InjectLayer(R.layout.main_menu_xinnengyuan)
public class MainMenuActivity extends MenuBaseActivity {

	/** 第三方应用集 **/
	private static final int HTTP_OTHER_APP = 1;
	/** 获取主页广告 **/
	private static final int HTTP_ADVERTISE = 2;
	/** 获取主页天气信息 **/
	private static final int HTTP_WEATHER = 3;
	/** 上传机器码 **/
	private static final int HTTP_JPUSH = 4;
	/** 获取用户基本信息 **/
	private static final int HTTP_ACCOUNT = 5;
	//获取版本信息
	private static final int HTTP_VERSION = 6;
	
	/**
	 * Key of the second account request sent from init; its reply supplies the avatar URL, while
	 * the HTTP_ACCOUNT reply supplies the phone number.
	 */
	private static final int HTTP_TOUXIANG = 7;//获得用户头像url
	/**
	 * A fresh instance is created before each request, so setting the next request's key does not
	 * touch one already issued.
	 */
	private InternetConfig config;
	
	FragmentManager fm;
	FragmentTransaction ft;
	private FragmentFirst firstFragment;
	private Fragment4S fragment4S;//推荐
	private FragmentData dataFragment;//数据
	private FragmentService serviceFragment;//服务
	
	/**
	 * Set by replaceFragment before the transaction runs, and read by onBackPressed to choose
	 * between finishing and returning to serviceFragment.
	 */
	private Fragment currentFragment;//当前显示的fragment标记

	/**
	 * Holds the list from the last advertisement reply, padded to four entries when it held two;
	 * the page click listeners read it by index.
	 */
	private List<AccountAdBannerBean> bannerBeans;// 轮播图片url集合
	/**
	 * One view per entry of bannerBeans, copies included; the pager maps any position onto this
	 * array with position modulo its length.
	 */
	private AsyncImageView[] iv_ads;
	/**
	 * Sized to every banner, but only the first two slots are filled when BUG_FLAG is set.
	 */
	private ImageView[] iv_ad_tips;
	private ViewPager vp_ad;

	/**
	 * Both injected groups route taps to click(View); iv_default_ad has no case there, so its taps
	 * do nothing.
	 */
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	RadioButton rb_buttom_4s, rb_buttom_first, rb_buttom_data,rb_buttom_service;
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	ImageView iv_main_my,iv_default_ad;

	private InfoLayout ll_weather;

	/**
	 * Replaced on every getLocation call; onDestroy stops whichever client is current.
	 */
	private LocationClient mLocClient;
	/**
	 * A new Position on each getLocation call, filled only from a reading that passes the range
	 * checks.
	 */
	private Position mylocation;
	private CityHelper cityDb;
	private AlertDialog.Builder loginBuilder,builder;
	private String imageUrl ="";
	/**
	 * True when the advertisement reply held exactly two entries and was doubled to four; the dot
	 * code then shows two dots and folds page indexes with modulo 2.
	 */
	private boolean BUG_FLAG = false;
	UserMessageHttp http = null;


	@InjectInit
	public void init() {
		// FragmentFirst is shown on entry; the other three are created now but only placed in the
		// container when their tab is chosen.
		firstFragment = new FragmentFirst();
		replaceFragment(firstFragment);
		fragment4S = new Fragment4S();
		dataFragment = new FragmentData();
		serviceFragment = new FragmentService();
		// Registration lets onEventMainThread receive ReflushMenuEvent; onDestroy unregisters it.
		EventBus.getDefault().register(this);
		cityDb = CityHelper.getInstance(this);
		cityDb.initData();
		// initData sends the advertisement, account and version requests and starts location; the
		// config it leaves behind is replaced on the next line.
		initData();
		config = new InternetConfig();
		config.setCharset("utf-8");
		config.setKey(HTTP_TOUXIANG);
		// Tagged HTTP_TOUXIANG, so resultOk takes the avatar URL from this reply.
		requestEntryIF.getAccountRequest(dp.getUserName(), config, this);
		// Builds loginBuilder, which click shows when iv_main_my is tapped without a login.
		initLoginDialog();
		//上传用户统计信息
		UserMessageHttp http = new UserMessageHttp(MainMenuActivity.this,
				myApp.IS_USB, ZURL.getUserMessageUrl(), ZURL
						.getUploadUserMessage(), dp.getUserName(),
				"beiqixinnengyuan");
		userMessageManager.setLink(false);
		// If isUploadMessageExit reports false, the statistics upload starts asynchronously;
		// otherwise a new app-time bean from initAppTime is stored on the application object.
		if (!http.isUploadMessageExit()) {
			http.uploadUserMessageAsync();
		} else {
			UserMessageBean bean = userMessageManager.initAppTime();
			((MyApplication) getApplication()).setBean(bean);
		}
	}
	
	
	/**
	 * 初始化数据
	 */
	private void initData() {
		// 获取主页广告信息
		config = new InternetConfig();
		config.setCharset("utf-8");
		config.setKey(HTTP_ADVERTISE);
		// The reply arrives in resultOk under HTTP_ADVERTISE, which builds the carousel; a reply
		// with no entries leaves the default ad image in place.
		requestEntryIF.getAdvertiseRequest(dp.getUserName(), null, config, this);
		// 获取当前位置
		getLocation();
		// 获取用户基本信息
		config = new InternetConfig();
		config.setCharset("utf-8");
		config.setKey(HTTP_ACCOUNT);
		requestEntryIF.getAccountRequest(dp.getUserName(), config, this);
		//获取版本信息
		config = new InternetConfig();
		config.setCharset("utf-8");
		config.setKey(HTTP_VERSION);
		// Sends the installed versionName; resultOk compares the reply with it again before
		// showing any update dialog.
		requestEntryIF.getVersionRequest(dp.getUserName(), getAppVersion(), config, this);
	}
	
	/**
	 * 用Fragment替换FrameLayout布局
	 * @param newFragment
	 */
	private void replaceFragment(Fragment newFragment) {
		// Recorded before the transaction, so it changes even if commit throws and the error is
		// swallowed below.
		currentFragment = newFragment;
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction trasection = fragmentManager.beginTransaction();
		// A fragment taken out by an earlier replace is no longer added, so tab switches usually
		// go through this branch; show is reached only when the chosen fragment is already in the
		// container, for example when the current tab is tapped again.
		if (!newFragment.isAdded()) { // 判断这个界面是否被添加进activity
			try {
				// Each tab switch that takes this branch adds one back-stack entry.
				trasection.addToBackStack(null);//click back to this fragment
				// replace removes whatever fragment sits in fragment_container before adding the
				// new one.
				trasection.replace(R.id.fragment_container, newFragment);
				trasection.commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
				
		} else {
			trasection.show(newFragment).commit();
		}
	}
	
	@Override
	public void onBackPressed() {
		//当前为服务页时退出，否则切回服务页
		if(currentFragment instanceof FragmentService){
			finish();
		}else{
			replaceFragment(serviceFragment);
		}
	}

	/**
	 * 
	 * 初始化天气信息面板
	 */
	private void initWeather(MainWeatherResponseModel bean) {
		// A new InfoLayout wraps the same info_layout view on each weather reply, so the panel and
		// its WeatherActivity click listener are set up again every time.
		ll_weather = new InfoLayout(findViewById(R.id.info_layout));
		if (bean != null) {
			ll_weather.initView(bean);
			ll_weather.getView().setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					Intent intent = new Intent(MainMenuActivity.this,
							WeatherActivity.class);
					startActivity(intent);
				}
			});
		}
	}

	public void click(View v) {
		switch (v.getId()) {
		// The 4s tab opens serviceFragment (FragmentService) and the service tab opens fragment4S
		// (Fragment4S). onBackPressed returns to serviceFragment.
		case R.id.rb_buttom_first:
			replaceFragment(firstFragment);
			break;
		case R.id.rb_buttom_4s:
			replaceFragment(serviceFragment);
			break;
		case R.id.rb_buttom_data:
			replaceFragment(dataFragment);
			break;
		case R.id.rb_buttom_service:
			replaceFragment(fragment4S);
			break;
		case R.id.iv_main_my:
			// Without a login, only the dialog appears; its 登录 button opens LoginActivity and
			// finishes this activity.
			if (!myApp.IS_LOGIN) {
				loginBuilder.create().show();
				break;
			}
			Intent intent = new Intent(this, InformationActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	
	/**
	 * 显示版本信息的对话框
	 * @param versionBean
	 */
	private void initVersionDialog(final VersionResponseModel versionBean) {
		final Dialog updatedialog = new Dialog(MainMenuActivity.this,
				R.style.version_dialog);
		View contentView = LayoutInflater.from(getApplicationContext())
				.inflate(R.layout.version_land, null);
		TextView describe = (TextView) contentView
				.findViewById(R.id.tv_version_describe);
		// Lets a description longer than the view scroll inside the TextView.
		describe.setMovementMethod(ScrollingMovementMethod.getInstance());
		// Four underscores in the description stand for a line break, so "a____b" is shown on two
		// lines.
		String newDes = versionBean.getDescribe().replace("____", "\n");
		describe.setText(newDes);
		Button yes = (Button) contentView.findViewById(R.id.yes);

		yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The version dialog is not dismissed here; the download URL and version come
				// straight from the reply.
				DownloadApk download = new DownloadApk(versionBean.getVersionUrl(),
						versionBean.getVersion(), MainMenuActivity.this);
				download.showDownloadDialog();
			}
		});

		updatedialog.setContentView(contentView);
		/*
		 * 强制更新：对话框不可取消，点击“否”退出当前activity；非强制更新：点击“否”关闭对话框
		 */
		if (VersionResponseModel.FORCE
				.equals(versionBean.getConstraintUpdate())) {
			updatedialog.setCancelable(false);
			Button no = (Button) contentView.findViewById(R.id.no);
			no.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MainMenuActivity.this.finish();
				}
			});
		} else {
			updatedialog.setCancelable(true);
			Button no = (Button) contentView.findViewById(R.id.no);
			no.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					updatedialog.dismiss();
				}
			});
		}
		updatedialog.show();
	}
	
	/**
	 * 联网成功
	 * 
	 * @param entity
	 */
	@InjectHttpOk
	private void resultOk(ResponseEntity entity) {
		// No request in this class is sent with key 0; a reply under it whose result is "1" clears
		// the stored statistics preferences and stores a new app-time bean.
		if (entity.getKey() == 0) {
			if (entity.getContentAsString() != null) {
				ResultResponseModel result = (ResultResponseModel) JsonUtils
						.parseResponseDataJson(entity.getContentAsString(),
								ResultResponseModel.class.getName());
				if (result != null && result.getResult().equals("1")) {
					userMessageManager.clearDataPrefernce();
					UserMessageBean bean = userMessageManager.initAppTime();
					((MyApplication) getApplication()).setBean(bean);
				}
			}
		} else if (entity.getKey() == HTTP_ADVERTISE) {
			// 获取主页广告信息
			if (entity.getContentAsString() != null) {
				AccountAdResponseModel adResponse = (AccountAdResponseModel) JsonUtils
						.parseResponseArrayJson(entity.getContentAsString(),
								AccountAdResponseModel.class.getName());
				// A null bean list or an empty list leaves the default image shown and builds no
				// carousel.
				if (adResponse != null && adResponse.getBeans()!=null &&adResponse.getBeans().size() > 0) {
					iv_default_ad.setVisibility(View.GONE);
					
					bannerBeans = adResponse.getBeans();
					// Two entries become four, A,B turning into A,B,A,B. The pager keeps the
					// current page and one neighbour on each side, so with two views one view
					// would be needed at two positions at once; four views keep any three adjacent
					// positions distinct.
					if(bannerBeans.size() == 2){
						bannerBeans.add(bannerBeans.get(0));
						bannerBeans.add(bannerBeans.get(1));
						BUG_FLAG = true;
					}else{
						BUG_FLAG = false;
					}
					initAdBanner(bannerBeans);
				}
			}
		} else if (entity.getKey() == HTTP_WEATHER) {
			// Closes the loading dialog that getLocation opened.
			loadingDialog.dismiss();
			if (entity.getContentAsString() != null) {
				MainWeatherResponseModel weather = (MainWeatherResponseModel) JsonUtils
						.parseResponseDataJson(entity.getContentAsString(),
								MainWeatherResponseModel.class.getName());
				if (weather != null) {
					initWeather(weather);
				}
			}
		} else if (entity.getKey() == HTTP_ACCOUNT) {
			AccountResponseModel account = (AccountResponseModel) JsonUtils
					.parseResponseDataJson(entity.getContentAsString(),
							AccountResponseModel.class.getName());
			if (account != null) {
				// Only the phone number is kept from this reply.
				dp.setPhone( account.getPhoneNum());
			}
		} else if (entity.getKey() == HTTP_VERSION) {
			VersionResponseModel versionBean = (VersionResponseModel) JsonUtils
					.parseResponseDataJson(entity.getContentAsString(),
							VersionResponseModel.class.getName());
			// The dialog needs a non-empty server version that differs as text from the installed
			// versionName, and dp.isAutoLogin() must be true; any textual difference counts, for
			// example installed "2.0" against server "1.9".
			if (versionBean != null
							&& !ExampleUtil.isEmpty(versionBean.getVersion())
							&& !getAppVersion()
									.equals(versionBean.getVersion())&& dp.isAutoLogin()) 
			{
					initVersionDialog(versionBean);
			}
			
		}else if (entity.getKey() == HTTP_TOUXIANG) {
			AccountResponseModel account = (AccountResponseModel) JsonUtils
				.parseResponseDataJson(entity.getContentAsString(),
						AccountResponseModel.class.getName());
		if (account != null) {
			// The avatar URL is kept both in imageUrl and through dp.setUrl.
			imageUrl = account.getPicUrl();//用户头像url
			dp.setUrl(imageUrl);
		}
		}
	}

	/**
	 * 联网失败
	 * 
	 * @param entity
	 */
	@InjectHttpErr
	private void resultErr(ResponseEntity entity) {
		// Failures are only logged. The version and avatar requests have no branch here, so their
		// failures pass silently, and only the weather branch has a side effect: it closes the
		// loading dialog.
		if (entity.getKey() == 0) {
			System.out.println("-------------------------------");

		} else if (entity.getKey() == HTTP_OTHER_APP) {
			Log.i("III", "获取第三方app菜单信息失败");
		} else if (entity.getKey() == HTTP_ADVERTISE) {
			Log.i("III", "获取主页广告信息失败");
		} else if (entity.getKey() == HTTP_WEATHER) {
			loadingDialog.dismiss();
			Log.i("III", "获取主页天气信息失败");
		} else if (entity.getKey() == HTTP_JPUSH) {
			Log.i("III", "jpushid上传失败");
		} else if (entity.getKey() == HTTP_ACCOUNT) {
			Log.i("III", "用户基本信息获取失败");
		}
	}

	/**
	 * 获取当前位置经纬度
	 */
	private void getLocation() {
		// The coordinates from a previous call are not kept here; the saved copy lives in dp.
		mylocation = new Position();
		// A client of an earlier call that got no usable fix is still scanning.
		if (mLocClient != null) {
			mLocClient.stop();
		}
		mLocClient = new LocationClient(this.getApplicationContext());
		class MyLocationListenner implements BDLocationListener {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// A null location only closes the loading dialog; the client keeps running.
				if (location == null) {
					loadingDialog.dismiss();
					return;
				}
				// Only fixes with non-negative latitude and longitude, neither equal to
				// Double.MIN_VALUE, are used. Other fixes are dropped, which ends the loading
				// dialog, and the client keeps scanning every 5000 ms.
				if (location.getLatitude() < 0 || location.getLongitude() < 0
						|| location.getLatitude() == Double.MIN_VALUE
						|| location.getLongitude() == Double.MIN_VALUE) {
					loadingDialog.dismiss();
					return;
				}
				mylocation.setLatitude(location.getLatitude());
				mylocation.setLongitude(location.getLongitude());
				// Stopping after the first accepted reading ends the 5000 ms rescans, so later
				// scans do not repeat the weather request and push upload below.
				mLocClient.stop(); // 关闭定位服务
				// Stored as latitude, an underscore, then longitude; for example 39.9 and 116.4
				// give "39.9_116.4".
				String latlon = location.getLatitude() + "_"
						+ location.getLongitude();
				dp.setLatLon(latlon);
				// 获取天气信息
				InternetConfig config = new InternetConfig();
				config.setCharset("utf-8");
				config.setKey(HTTP_WEATHER);
				// The reply is handled under HTTP_WEATHER in resultOk or resultErr, and either one
				// closes the loading dialog.
				requestEntryIF.getMainWeatherRequest(dp.getUserName(),
						String.valueOf(location.getLatitude()),
						String.valueOf(location.getLongitude()), config,
						MainMenuActivity.this);
				// 上传jpushid
				String regId = JPushInterface.getRegistrationID(myApp);
				InternetConfig pushConfig = new InternetConfig();
				pushConfig.setCharset("utf-8");
				pushConfig.setKey(HTTP_JPUSH);
				requestEntryIF.pushDeviceNo(dp.getUserName(), regId, pushConfig, MainMenuActivity.this);
				Log.i("III", "设备信息上传成功, 用户的JPush：" + regId);
			}
		}
		mLocClient.registerLocationListener(new MyLocationListenner());
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		// bd09ll asks the Baidu client for latitude and longitude in its BD-09 coordinate system.
		option.setCoorType("bd09ll"); // 设置坐标类型
		// The client scans again every 5000 ms until a reading is accepted.
		option.setScanSpan(5000);
		mLocClient.setLocOption(option);
		mLocClient.start();
		// Dismissed when the weather request returns, in resultOk or resultErr, or when a fix is
		// dropped.
		loadingDialog.show(null);

	}

	private void initLoginDialog() {
		// Built once in init; each tap on iv_main_my without a login creates and shows a new
		// dialog from it.
		loginBuilder = new AlertDialog.Builder(this);
		loginBuilder.setTitle("您尚未登录，请登录后再访问？");
		loginBuilder.setPositiveButton("登录", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(MainMenuActivity.this, LoginActivity.class);
				startActivity(intent);
				finish();
			}
		});

		// Cancel has no action of its own; AlertDialog closes on any button press.
		loginBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
	}
	
	/**
	 * 获取当前版本名称
	 * @return
	 */
	private String getAppVersion(){
		// Returns an empty string when the package info cannot be read; resultOk then treats any
		// non-empty server version as different.
		PackageManager pm = getPackageManager();
        PackageInfo info = null;
        String versionName = "";
		try {
			info = pm.getPackageInfo(getPackageName(), 0);
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        return versionName;
		
	}

	/**
	 * 初始化广告图片轮播器
	 */
	private void initAdBanner(List<AccountAdBannerBean> banners) {
		FrameLayout fl = (FrameLayout) findViewById(R.id.fl_advertise);
		// The frame holding the pager and dots becomes visible only once a reply has entries.
		fl.setVisibility(View.VISIBLE);
		ViewGroup group = (ViewGroup) findViewById(R.id.vg_advertise);
		// The dots of an earlier response give way to this one's.
		group.removeAllViews();
		vp_ad = (ViewPager) findViewById(R.id.vp_advertise);
		iv_ad_tips = new ImageView[banners.size()];
		int num = 0;
		// A doubled list shows two dots, one per real advert.
		if(BUG_FLAG){
			 num = 2;
		}else{
			 num = iv_ad_tips.length;
		}
				
		for (int i = 0; i < num; i++) {
			ImageView imageView = new ImageView(MainMenuActivity.this);

			// These 10 by 10 params are replaced by the LinearLayout params passed to addView
			// below.
			imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
			iv_ad_tips[i] = imageView;
			if (i == 0) {
				iv_ad_tips[i].setImageResource(R.drawable.ico_now);
			} else {
				iv_ad_tips[i].setImageResource(R.drawable.ico_not_now);
			}
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			layoutParams.leftMargin = 5;
			layoutParams.rightMargin = 5;

			group.addView(imageView, layoutParams);
		}
		// Page views are rebuilt on every reply, one per entry, copies included.
		iv_ads = new AsyncImageView[banners.size()];
		for (int i = 0; i < iv_ads.length; i++) {
			AsyncImageView iv_ad = new AsyncImageView(MainMenuActivity.this);
			iv_ad.setScaleType(ImageView.ScaleType.FIT_XY);
			iv_ads[i] = iv_ad;
			// Type "1" is an image advert loaded from its picture URL and also fetched into
			// WebImageCache; any other type shows the video icon.
			if(banners.get(i).getAdType().equals("1")){
				iv_ad.setImageUrl(banners.get(i).getPciture());// 加载轮播图片，带缓存
				WebImageCache imageCache = new WebImageCache(this);
				imageCache.get(banners.get(i).getPciture());
			}else{
				iv_ad.setImageResource(R.drawable.ico_menu_vedio);
			}
			// The listener keeps this index and looks it up in bannerBeans, which is the same list
			// resultOk passes in here.
			final int now = i;
			iv_ad.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// An advert with a null or empty url ignores taps and records no click.
					if(bannerBeans.get(now).getUrl()==null || "".equals(bannerBeans.get(now).getUrl())){
						return ;
					}
					AccountAdBannerBean adBean = bannerBeans.get(now);
					// The click is recorded with the advert id before the next screen opens.
					userMessageManager.pushAdvertise(bannerBeans.get(now).getId());
					// Type "1" opens the url in WebCommonActivity titled 广告; other types pass the
					// url to VideoActivity.
					if("1".equals(adBean.getAdType())){
						Intent intent = new Intent(MainMenuActivity.this,
								WebCommonActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("title", "广告");
						bundle.putString("url", bannerBeans
								.get(now).getUrl());
						intent.putExtras(bundle);
						startActivity(intent);
					}else{
						Intent intent = new Intent(MainMenuActivity.this,
								VideoActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("url", adBean.getUrl());
						intent.putExtras(bundle);
						startActivity(intent);
					}
					
				}
			});
		}
		vp_ad.setAdapter(new AdPagerAdapter());
		vp_ad.setOnPageChangeListener(new AdOnPageChangeListener());
		// Starting far from position zero lets the user swipe back as well as forward; three
		// adverts give 300, and 300 % 3 is 0, the first advert. With one advert getCount is 1, so
		// the pager clamps the item to 0.
		vp_ad.setCurrentItem(iv_ads.length * 100);
	}

	/**
	 * 轮播控件的监听事件
	 * 
	 */
	public class AdOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int index) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int index) {
			// Folds the unbounded page index onto the views; with four views, page 401 gives 1.
			setImageBackground(index % iv_ads.length);
		}

	}

	/**
	 * 轮播控件的适配器
	 * 
	 */
	public class AdPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			// With more than one view the count is effectively unbounded, which allows endless
			// swiping; a single view gets one page and no scrolling.
			return iv_ads.length == 1 ? 1 : Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// A page is identified by its view, which is the same object instantiateItem returns.
			return arg0 == arg1;
		}

		/**
		 * Views are never removed, so each view stays attached to the pager once added.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {

		}

		@Override
		public Object instantiateItem(View container, int position) {
			// Adding a view that already has a parent throws IllegalStateException; the catch
			// swallows it, so an attached view is returned again.
			try {
				((ViewPager) container).addView(
						iv_ads[position % iv_ads.length], 0);
			} catch (Exception e) {
			}
			return iv_ads[position % iv_ads.length];
		}
	}

	/**
	 * 设置选中的tip的背景
	 * 
	 * @param selectItems
	 */
	private void setImageBackground(int selectItems) {
		int num = 0;
		if(BUG_FLAG){
			
			num = 2;
			for (int i = 0; i < num; i++) {
				// Views 2 and 3 are copies of views 0 and 1, so modulo 2 lights the dot of the
				// real advert; view 3 lights dot 1.
				if (i == selectItems%2) {
					iv_ad_tips[i].setImageResource(R.drawable.ico_now);
				} else {
					iv_ad_tips[i].setImageResource(R.drawable.ico_not_now);
				}
			}
		}else{
			num = iv_ad_tips.length;
			for (int i = 0; i < num; i++) {
				if (i == selectItems) {
					iv_ad_tips[i].setImageResource(R.drawable.ico_now);
				} else {
					iv_ad_tips[i].setImageResource(R.drawable.ico_not_now);
				}
			}
		}
		
	}

	@Override
	protected void onDestroy() {
		// Saves the stored app-time bean through saveOrUpdateBean with 3, then uploads the
		// statistics. Any error from the upload is printed and caught, so the teardown below still
		// runs.
		super.onDestroy();
		UserMessageBean bean = ((MyApplication) getApplication()).getBean();
		if (bean != null) {
			userMessageManager.saveOrUpdateBean(bean, 3);
		}
		try {
			UserMessageHttp http = new UserMessageHttp(MainMenuActivity.this,
					myApp.IS_USB, ZURL.getUserMessageUrl(), ZURL
							.getUploadUserMessage(), dp.getUserName(),
					"beiqixinnengyuan");
			http.uploadUserMessageSync();
		} catch (Exception e) {
			e.printStackTrace();
		}
		NetworkManager.getInstance().setDemo(false);
		// getLocation runs during init, so a client exists here.
		mLocClient.stop();
		EventBus.getDefault().unregister(this);
		// Removes this activity from the application's activity list.
		myApp.getActivityManager().popActivity(MainMenuActivity.this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Time of the last back press that showed the exit toast; at 0 the first press always shows
	 * the toast.
	 */
	long exitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Presses more than 2000 ms apart only show the toast; presses at 0 and 1.5 s exit,
			// while presses at 0 and 2.5 s show the toast twice.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				ToastUtil.showToast(this, "再按一次退出");
				exitTime = System.currentTimeMillis();
			} else {
				finish();
				// popAllActivity also closes the other activities tracked by ActivityManager.
				ActivityManager.getInstance().popAllActivity();

			}
			// Back key presses are consumed here whether the app exits or not.
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

	/***
	 * event事件
	 * 
	 * @param event
	 */
	public void onEventMainThread(ReflushMenuEvent event) {
		// This reruns getLocation, which stops the previous LocationClient and builds and starts a
		// new one on every event.
		initData();
	}

	/**
	 * Empty: the popup hook inherited from MenuBaseActivity does nothing on this screen.
	 */
	@Override
	public void initPopup(MenuBean delMenuBeans) {
	}

}
