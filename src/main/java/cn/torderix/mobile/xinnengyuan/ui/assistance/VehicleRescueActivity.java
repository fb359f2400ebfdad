/*
 * Rescue-request screen: it shows the user's position on a Baidu map, lets them pick a rescue
 * type, then sends a rescue request and places a phone call. The location client fixes the
 * position every 5 seconds. The first fix centres the map, stops polling and starts a reverse
 * geocode. The resulting address is appended to the remarks and kept for the request. gcjLat,
 * gcjLon and address are filled by these callbacks and read by getVehicle, so a call made before
 * the first fix sends null coordinates and an empty address. Request results are reported by
 * toast.
 */
package cn.torderix.mobile.xinnengyuan.ui.assistance;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.model.response.ResultResponseModel;
import cn.torderix.mobile.xinnengyuan.ui.BaseFunctionActivity;
import cn.torderix.mobile.xinnengyuan.utils.JsonUtils;
import cn.torderix.mobile.xinnengyuan.view.SpinnerAdapter;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBefore;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.util.GpsExchangeUtils;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * 一键救援
 */
public class VehicleRescueActivity extends BaseFunctionActivity implements
		OnGetGeoCoderResultListener {

	@InjectAll
	Views v;
	/**
	 * Fields are matched to layout views by name; those carrying InjectBinder route clicks to
	 * click(View).
	 */
	class Views {
		@InjectBinder(listeners = OnClick.class, method = "click")
		ImageButton base_title_back;
		TextView title_name;
		@InjectBinder(listeners = OnClick.class, method = "click")
		Spinner sp_rescue_type;
		TextView tv_remarks;
		ImageView iv_rescue_phone;
		MapView mv_bmap;
		@InjectBinder(listeners = OnClick.class, method = "click")
		Button btn_rescue_call;

	}

	/**
	 * 定位SDK的核心类
	 */
	private LocationClient mLocClient;
	/**
	 * 地图控制器类
	 */
	protected BaiduMap mBaiduMap;
	/**
	 * 定位监听函数
	 */
	private BaiduLocationListenner myListener = new BaiduLocationListenner();
	/**
	 * 是否第一次定位
	 */
	private boolean isFirstLoc = true;
	/**
	 * 地理编码
	 */
	private GeoCoder geoSearch = null;
	private String address = "";
	/**
	 * Key handed to SpinnerAdapter along with the spinner and the types array.
	 */
	public static final String TYPE = "RESCUE";
	private String type = "";
	private SpinnerAdapter<String> adapter;
	// 坐标
	private String gcjLat;
	private String gcjLon;

	@InjectBefore
	public void createView() {
		setContentView(R.layout.vehicle_rescue);
	}

	@InjectInit
	@SuppressLint("NewApi")
	private void init() {
		v.title_name.setText("一键救援");
		initView();
		initLocation();
		initGeoCoder();
		// Adapter初始化
		adapter = new SpinnerAdapter<String>(myApp,
				R.layout.spinner_checked_text_large, types, TYPE,
				v.sp_rescue_type);
		// The listener below drives whether the call button is active, since position 0 of types
		// is only a prompt.
		v.sp_rescue_type.setAdapter(adapter);
		v.sp_rescue_type
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@SuppressLint("NewApi")
					@Override
					public void onItemSelected(AdapterView<?> parent,
							final View view, int position, long id) {
						// Position 0 means no type chosen. Any other position becomes its index as
						// text, e.g. "换胎" at position 2 yields type "2".
						if (position == 0) {
							type = "";
						} else
							type = position + "";
						if ("".equals(type)) {
							v.btn_rescue_call
									.setBackground(getResources()
											.getDrawable(
													R.drawable.bg_rescue_btn1));
							v.iv_rescue_phone
									.setBackground(getResources()
											.getDrawable(
													R.drawable.ico_rescue_phone1));
							v.btn_rescue_call.setTextColor(getResources()
									.getColor(R.color.black));
							// Removing the listener leaves the greyed button inert, so no request
							// or call can happen without a type.
							v.btn_rescue_call.setOnClickListener(null);
						} else {
							v.btn_rescue_call
									.setBackground(getResources()
											.getDrawable(
													R.drawable.rescue_button));
							v.iv_rescue_phone
									.setBackground(getResources()
											.getDrawable(
													R.drawable.ico_rescue_phone));
							v.btn_rescue_call.setTextColor(getResources()
									.getColor(R.color.white));
							// The listener reads the type field when clicked, so it sends the
							// latest selection.
							v.btn_rescue_call
									.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View view) {
											// 提交救援请求并拨打救援电话
											getVehicle(type);
										}
									});

						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
	}

	@Override
	protected void onDestroy() {
		// The geocoder is released before the location client is stopped, and the map view is
		// destroyed before the superclass teardown.
		geoSearch.destroy();
		// still polling when the screen is left before the first fix
		mLocClient.stop();
		v.mv_bmap.onDestroy();
		super.onDestroy();
	}

	private void initView() {
		mBaiduMap = v.mv_bmap.getMap();
	}

	private void initLocation() {
		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
		mLocClient = new LocationClient(getApplicationContext());
		mLocClient.registerLocationListener(myListener); // 注册监听函数
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Requests a new fix every 5000 ms until the client is stopped.
		option.setScanSpan(5000);
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	private void initGeoCoder() {
		geoSearch = GeoCoder.newInstance();
		geoSearch.setOnGetGeoCodeResultListener(this);
	}

	/**
	 * Only the back button has a case here; clicks from the other bound views fall through with no
	 * effect.
	 */
	public void click(View view) {
		switch (view.getId()) {
		case R.id.base_title_back:
			finish();
			break;
		}
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult arg0) {

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// This local shadows the field and supplies the fallback text when there is no result or
		// no address.
		String address = "未知的地址";
		if (result != null && result.getAddress() != null) {
			address = result.getAddress();
			String city = result.getAddressDetail().city;
		}
		this.address = address;
		// Appends to whatever the remarks already show; the isFirstLoc guard means only one
		// reverse geocode is started from this screen.
		v.tv_remarks.setText(v.tv_remarks.getText() + "我的位置在：" + address);
		
		
	}

	/**
	 * 定位监听，更新地图上的当前位置，首次定位时移动地图并反查地址
	 */
	private class BaiduLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null && v.mv_bmap != null) {
				// 百度坐标转化为国测局坐标
				String gcj = GpsExchangeUtils.bd2gcj(location.getLongitude(),
						location.getLatitude());
				// 坐标
				gcjLat = gcj.split(",")[1];
				gcjLon = gcj.split(",")[0];

				// The map marker uses the untouched bd09ll coordinates because the Baidu map
				// expects its own coordinate type; direction is fixed at 100.
				MyLocationData locData = new MyLocationData.Builder()
						.accuracy(location.getRadius())
						// 此处设置开发者获取到的方向信息，顺时针0-360
						.direction(100).latitude(location.getLatitude())
						.longitude(location.getLongitude()).build();
				mBaiduMap.setMyLocationData(locData);
				// Centring, stopping and geocoding happen once, on the first non-null fix while
				// the map view exists.
				if (isFirstLoc) {
					isFirstLoc = false;
					try {
						LatLng ll = new LatLng(location.getLatitude(),
								location.getLongitude());
						MapStatusUpdate u = MapStatusUpdateFactory
								.newLatLng(ll);
						mBaiduMap.animateMapStatus(u);
						// Stops the 5-second polling once a position is known; the stored gcj
						// coordinates stay as this fix left them.
						mLocClient.stop();
						geoSearch.reverseGeoCode(new ReverseGeoCodeOption()
								.location(ll));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
		}
	}

	/**
	 * Labels follow spinner order, so their positions 1 to 4 are the type codes sent to the
	 * server.
	 */
	private static final String[] types = { "请选择", "搭电", "换胎", "故障", "其他" };

	/**
	 * 请求接口发送车辆救援请求
	 */
	private void getVehicle(String type) {
		// The request is fired and the call starts at once, without waiting for the HTTP result.
		requestEntryIF.getVehicleRequest(dp.getUserName(), gcjLon, gcjLat, "",
				address, type, null, this);
		Intent intent = new Intent();
		// The call action dials the number directly instead of opening the dialer, which on
		// Android needs the CALL_PHONE permission.
		intent.setAction("android.intent.action.CALL");
		intent.setData(Uri.parse("tel:"
				+ getString(R.string.baic_assistance_phone)));
		startActivity(intent);
	}

	@InjectHttpOk
	private void resultOk(ResponseEntity re) {
		if (re != null) {
			// A toast appears only when status and key are both 0 and the body parses. A result of
			// "1" counts as success, and any other value reports failure.
			if (re.getStatus() == 0) {
				if (re.getKey() == 0) {
					ResultResponseModel result = (ResultResponseModel) JsonUtils
							.parseResponseDataJson(re.getContentAsString(),
									ResultResponseModel.class.getName());
					if (result != null) {
						if (result.getResult().equals("1")) {
							Toast.makeText(myApp, "已成功的将您位置提交", Toast.LENGTH_SHORT)
									.show();
						} else {
							Toast.makeText(myApp, "提交位置失败",
									Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		}
	}

	@InjectHttpErr
	private void resultErr(ResponseEntity r) {
		// Every HTTP error callback shows the same network message, regardless of the entity's
		// content.
		Toast.makeText(this, "网络不稳定，请检查网络连接", Toast.LENGTH_LONG).show();
	}

	@Override
	@InjectBefore
	protected void initUpdateLog() {
		setTitleName(getString(R.string.menu_rescue));
	}
}
