/*
 * Shows a Baidu map for roadside rescue: it locates the user, reverse-geocodes the first fix into
 * an address and city, asks the server for nearby service stations in that city and draws them as
 * numbered markers. The reverse-geocode result starts the station request, and the station
 * response fills round4s, items and options in the same order, so a marker's z-index, a list
 * position and currentPosition all index the same station. Tapping one of the eight rescue buttons
 * sends the user's position and a help type to the server, then places a phone call to the
 * selected station or to a number from resources. Responses are told apart by the key set on each
 * InternetConfig.
 */
package cn.torderix.mobile.xinnengyuan.ui.assistance;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.data.db.CityHelper;
import cn.torderix.mobile.xinnengyuan.model.response.ResultResponseModel;
import cn.torderix.mobile.xinnengyuan.model.response.Round4SListResponseModel;
import cn.torderix.mobile.xinnengyuan.model.response.Round4SResponseModel;
import cn.torderix.mobile.xinnengyuan.ui.BaseMapActivity;
import cn.torderix.mobile.xinnengyuan.ui.home.MapTopPopup;
import cn.torderix.mobile.xinnengyuan.ui.home.MyOverlayManager;
import cn.torderix.mobile.xinnengyuan.utils.BitmapUtils;
import cn.torderix.mobile.xinnengyuan.utils.DensityUtil;
import cn.torderix.mobile.xinnengyuan.utils.JsonUtils;
import cn.torderix.mobile.xinnengyuan.utils.ToastUtil;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBefore;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.util.GpsExchangeUtils;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 车辆援助（地图）
 */
public class VehicleRescueActivity1 extends BaseMapActivity implements
		OnGetGeoCoderResultListener {

	/**
	 * Request key for the station list; resultOk routes a response by comparing r.getKey() with
	 * this and HTTP_SEND, so the two keys must stay distinct.
	 */
	private static final int HTTP_4S = 1;

	/**
	 * Values for getVehicle's callTarget argument. Any value other than CALL_4S takes the
	 * enterprise path.
	 */
	private static final int CALL_4S = 1;
	private static final int CALL_BAIC = 2;

	/**
	 * Request key for the rescue submission, whose response only shows a toast.
	 */
	private static final int HTTP_SEND = 2;

	// 定位相关
	private LocationClient mLocClient;
	private BaiduLocationListenner myListener = new BaiduLocationListenner();

	/**
	 * Cleared by the first fix, so the map recentres and the reverse geocode run once.
	 */
	private boolean isFirstLoc = true;
	private GeoCoder geoSearch = null;

	@InjectAll
	Views v;
	/**
	 * Filled by the reverse geocode and sent with each rescue request.
	 */
	private String address = "";
	protected BaiduMap mBaiduMap;
	private String type = "";
	/**
	 * Marker options, one per station in response order; research clears them.
	 */
	private List<OverlayOptions> options = new ArrayList<OverlayOptions>();
	private MyOverlayManager overlay;

	/**
	 * Station points built from round4s in the same order; shared with the popup and used by
	 * checkItem to place the info window.
	 */
	private List<PoiInfo> items = new ArrayList<PoiInfo>();
	/**
	 * City name from the reverse geocode, looked up in cityDb for the code the station request
	 * needs.
	 */
	private String city = "";
	/**
	 * Index into round4s of the selected station, whose phone getVehicle calls.
	 */
	private int currentPosition = 0;
	private MapTopPopup popup;

	private LatLng b_latlon; // 百度经纬度
	/**
	 * Strings split from the bd2gcj result; these, not b_latlon, are what getVehicleRequest
	 * receives.
	 */
	private String gcjLat, gcjLon; // 国测局经纬度

	private InternetConfig config;

	/**
	 * Null until the first station response; getVehicle treats null or empty as no station nearby.
	 */
	private List<Round4SResponseModel> round4s;

	private CityHelper cityDb;

	@InjectBefore
	public void createView() {
		setContentView(R.layout.vehicle_rescue1);
	}

	@InjectInit
	private void init() {

		// The map has to exist before initView, which builds the overlay manager and binds the
		// marker listener on it.
		mv_bmap = (MapView) findViewById(R.id.mv_bmap);
		mBaiduMap = mv_bmap.getMap();
		v.title_name.setText("一键救援");
		initView();
		initLocation();
		initGeoCoder();
	}

	@Override
	protected void onDestroy() {
		// Releases the geocoder created in initGeoCoder, and stops the location client, which runs
		// on when the screen is left before the first fix.
		geoSearch.destroy();
		mLocClient.stop();
		super.onDestroy();
	}

	private void initView() {
		overlay = new MyOverlayManager(mBaiduMap);
		mBaiduMap.setOnMarkerClickListener(overlay);
		// A tap selects the station whose index resultOk stored as the marker's z-index; returning
		// true marks the tap as handled.
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(Marker marker) {
				checkItem(marker.getZIndex());
				return true;
			}
		});
		v.tv_title_right.setVisibility(View.VISIBLE);
		v.tv_title_right.setGravity(Gravity.CENTER);
		v.tv_title_right.setText("列表");

	}

	private void initLocation() {
		// The dialog is closed in resultOk when the 4S response arrives, or in resultErr.
		loadingDialog.show();
		mBaiduMap.setMyLocationEnabled(true);

		// 定位初始化
		mLocClient = new LocationClient(getApplicationContext());
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Fixes arrive every 5000 ms until the listener stops the client on the first one.
		option.setScanSpan(5000);
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	private void initGeoCoder() {
		geoSearch = GeoCoder.newInstance();
		// Reverse-geocode results come back to onGetReverseGeoCodeResult on this activity.
		geoSearch.setOnGetGeoCodeResultListener(this);
	}

	public void click(View v) {
		switch (v.getId()) {
		case R.id.base_title_back:// 返回
			this.finish();
			break;
		case R.id.tv_title_right:// 列表
			// popup is created with the first fix; until then no list opens.
			if (popup != null) {
				popup.showAsDropDown(v);
			}
			break;
		case R.id.ll_agency_elec:// 4S店电池救援
			// Help type codes 1 to 4 (battery, tire, tow, other) are the same for both targets;
			// only the number called differs.
			type = "1";
			getVehicle(type, CALL_4S);
			break;

		case R.id.ll_agency_tire:// 4S店补胎救援
			type = "2";
			getVehicle(type, CALL_4S);
			break;
		case R.id.ll_agency_breakdown:// 4S店拖车救援
			type = "3";
			getVehicle(type, CALL_4S);
			break;
		case R.id.ll_agency_other:// 4S店其他救援
			type = "4";
			getVehicle(type, CALL_4S);
			break;
		case R.id.ll_baic_elec:// 北汽电池救援
			type = "1";
			getVehicle(type, CALL_BAIC);
			break;
		case R.id.ll_baic_tire:// 北汽补胎救援
			type = "2";
			getVehicle(type, CALL_BAIC);
			break;
		case R.id.ll_baic_breakdown:// 北汽拖车救援
			type = "3";
			getVehicle(type, CALL_BAIC);
			break;
		case R.id.ll_baic_other:// 北汽其他救援
			type = "4";
			getVehicle(type, CALL_BAIC);
			break;
		default:
			break;
		}
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult arg0) {

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// When the result has no address, the address becomes a placeholder and city keeps its
		// previous value, which is then looked up for the city code.
		if (result == null || result.getAddress() == null) {
			address = "未知的地址";
		} else {
			address = result.getAddress();
			city = result.getAddressDetail().city;
		}
		v.tv_remarks.setText("我的位置在：" + address);

		cityDb = CityHelper.getInstance(mContext);

		// The station query filters by the city code from cityDb; resultOk recognises its response
		// by HTTP_4S.
		config = new InternetConfig();
		config.setCharset("utf-8");
		config.setKey(HTTP_4S);
		config.setContent_type_web("application/json");
		requestEntryIF.getRound4S(dp.getUserName(), config, "BAIDU", "", "", "",
				cityDb.getCityByName(city, "").getCode(), "", "", "", "0", this);
	}

	/**
	 * 拨打电话,并发送一键救援信息
	 * 
	 * @param callTarget
	 */
	@SuppressWarnings("deprecation")
	private void getVehicle(String helpType, int callTarget) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_CALL); // ACTION_CALL直接打电话 ACTION_DIAL拨号界面
		if (callTarget == CALL_4S) { // 4s店求救
			// The selected station must exist and have a phone that is non-empty and not the
			// string "null"; otherwise a toast shows and neither the request nor the call happens.
			if (round4s != null && round4s.size() > 0) {

				if (round4s.get(currentPosition).getPhone() != null
						&& round4s.get(currentPosition).getPhone().length() > 0
						&& !round4s.get(currentPosition).getPhone().equals("null")) {
					intent.setData(Uri.parse("tel:"
							+ round4s.get(currentPosition).getPhone()));
					// The rescue request goes out before the call starts, carrying the GCJ
					// coordinates of the last fix and the geocoded address.
					config = new InternetConfig();
					config.setCharset("utf-8");
					config.setKey(HTTP_SEND);

					requestEntryIF.getVehicleRequest(dp.getUserName(), gcjLon,
							gcjLat, "", address, helpType, config, this);

				} else {
					ToastUtil.showToast(mContext, "没有找到服务商的电话");
					return;
				}
			} else {
				ToastUtil.showToast(mContext, "没有找到附近服务商");
				return;
			}
		} else { // 企业救援
			// The enterprise path needs no station: it always sends the request and calls the
			// number from resources.
			intent.setData(Uri.parse("tel:"
					+ getString(R.string.baic_assistance_phone)));

			config = new InternetConfig();
			config.setCharset("utf-8");
			config.setKey(HTTP_SEND);

			requestEntryIF.getVehicleRequest(dp.getUserName(), gcjLon, gcjLat,
					"", address, helpType, config, this);
		}
		// Reached only once a number is set; both failure branches above return first.
		startActivity(intent);
	}

	@InjectHttpOk
	private void resultOk(ResponseEntity r) {
		if (r == null || r.getStatus() != 0) {
			return;
		}

		if (r.getKey() == HTTP_SEND) { // 求救信息

			ResultResponseModel rrm = (ResultResponseModel) JsonUtils.parseResponseDataJson(
					r.getContentAsString(), ResultResponseModel.class.getName());
			if (rrm != null) {
				// Result "1" means the server accepted the position; any other value shows the
				// failure toast.
				if (rrm.getResult().equals("1")) {
					// 一键救援，提交信息成功
					ToastUtil.showToast(myApp, "已成功的将您位置提交");
				} else {
					ToastUtil.showToast(myApp, "提交位置失败");
				}
			}
		} else if (r.getKey() == HTTP_4S) { // 4S店

			loadingDialog.dismiss();

			Round4SListResponseModel round4sList = (Round4SListResponseModel) JsonUtils
					.parseResponseDataJson(r.getContentAsString(),
							Round4SListResponseModel.class.getName());

			round4s = round4sList.getRows();

			// items grows by the new rows; research empties it first so items and round4s keep the
			// same indexes.
			items.addAll(beanToPoi(round4s));

			for (int i = 0; i < round4s.size(); i++) {

				// Each marker shows its 1-based number while its z-index keeps the 0-based index:
				// the third station, i = 2, is labelled 3 with z-index 2.
				BitmapDescriptor bitmap = BitmapDescriptorFactory
						.fromBitmap(BitmapUtils.buildMapIcon(this, i + 1 + "",
								R.drawable.ico_location));

				OverlayOptions op = new MarkerOptions()
						.position(
								new LatLng(Double.parseDouble(round4s.get(i).getLat()), 
										Double.parseDouble(round4s.get(i).getLon())))
						.icon(bitmap).title(round4s.get(i).getName()).zIndex(i);
				options.add(op);
			}
			overlay.setData(options);
			overlay.addToMap();
			// The popup exists here because the listener creates it in the same call that starts
			// the reverse geocode leading to this request.
			popup.loadOver();
			// Selects the first station, if there is one, once the markers and list are loaded.
			if (round4s.size() > 0) {
				checkItem(0);
			}
		}
	}

	@InjectHttpErr
	private void resultErr(ResponseEntity r) {
		// Serves both requests; for a failed rescue submission the phone call has already been
		// started.
		loadingDialog.dismiss();
		ToastUtil.showToast(this, "网络不稳定，请检查网络连接");
	}

	@Override
	public void goToNextPage() {

	}

	@Override
	public void research() {
		// Both lists are emptied so the reloaded stations fill them from index 0 in step with the
		// new round4s.
		items.clear();
		options.clear();

		config = new InternetConfig();
		config.setCharset("utf-8");
		config.setKey(HTTP_4S);
		config.setContent_type_web("application/json");
		requestEntryIF.getRound4S(dp.getUserName(), config, "BAIDU", "", "", "",
				cityDb.getCityByName(city, "").getCode(), "", "", "", "0", this);
	}

	@Override
	public void onItemClick(int position) {
		checkItem(position);
	}

	/**
	 * position must be a valid index into both round4s and items; currentPosition records it for
	 * getVehicle.
	 */
	private void checkItem(final int position) {
		currentPosition = position;

		TextView popupText = new TextView(this);
		popupText.setBackgroundResource(R.drawable.bg_popup);
		popupText.setTextColor(this.getResources().getColor(R.color.text_color));
		popupText.setTextSize(10);
		popupText.setText(round4s.get(position).getAddress());
		// The negative offset lifts the info window 15 dp above the station's point.
		mBaiduMap.showInfoWindow(new InfoWindow(popupText, items
				.get(position).location, -DensityUtil.dip2px(mContext,15)));

		v.tv_4s_name.setText(round4s.get(position).getName());
		String str_dis = "";
		try {
			double dbl_dis = Double.parseDouble(round4s.get(position)
					.getDistance());
			// Distances are taken as metres: 850.7 shows as 850m after the int cast, and 1234.5
			// becomes 1.2345, rounded half up to 1.2km.
			if (dbl_dis < 1000) {
				str_dis = "距离：" + (int) dbl_dis + "m";
			} else {
				BigDecimal bd = new BigDecimal(dbl_dis);
				str_dis = "距离："
						+ bd.divide(new BigDecimal(1000)).setScale(1,
								BigDecimal.ROUND_HALF_UP).doubleValue() + "km";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		v.tv_4s_distance.setText(str_dis);
	}

	@Override
	@InjectBefore
	protected void initUpdateLog() {
		setTitleName("道路救援");
	}

	private class BaiduLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(final BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mv_bmap == null)
				return;

			// Kept in Baidu coordinates for the map and the popup; the server gets the GCJ values.
			b_latlon = new LatLng(location.getLatitude(), location
					.getLongitude());

			// bd2gcj returns longitude, a comma, then latitude, hence index 0 for lon and 1 for
			// lat.
			String gcj = GpsExchangeUtils.bd2gcj(location.getLongitude(),
					location.getLatitude());
			gcjLat = gcj.split(",")[1];
			gcjLon = gcj.split(",")[0];

			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100)
					.latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();

			mBaiduMap.setMyLocationData(locData);

			if (isFirstLoc) {
				isFirstLoc = false;

				try {
					LatLng ll = new LatLng(location.getLatitude(), location
							.getLongitude());
					MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
					mBaiduMap.animateMapStatus(u);
					// Stopping the client ends the 5 s updates after the first fix; the reverse
					// geocode then leads to the station request.
					mLocClient.stop();

					geoSearch.reverseGeoCode(new ReverseGeoCodeOption()
							.location(ll));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// A new popup is built on each fix with the shared items list and the latest position;
			// the list button uses whichever is current.
			popup = new MapTopPopup(VehicleRescueActivity1.this, items,
					b_latlon, MapTopPopup.TYPE_VEHICLE_RESCUE);
		}
	}

	/**
	 * Annotated fields send their clicks to click(View), which switches on the view id.
	 */
	class Views {
		@InjectBinder(listeners = OnClick.class, method = "click")
		ImageButton base_title_back;

		TextView title_name;

		@InjectBinder(listeners = OnClick.class, method = "click")
		TextView tv_title_right;

		@InjectBinder(listeners = OnClick.class, method = "click")
		LinearLayout ll_agency_elec, ll_agency_tire, ll_agency_breakdown,
				ll_agency_other, ll_baic_elec, ll_baic_tire, ll_baic_breakdown,
				ll_baic_other;

		TextView tv_4s_name;// 服务商名
		TextView tv_4s_distance;// 距离
		TextView tv_remarks;
	}

	private List<PoiInfo> beanToPoi(List<Round4SResponseModel> beans) {
		List<PoiInfo> pois = new ArrayList<PoiInfo>();
		// Points keep the order of beans; lat and lon strings are parsed as doubles, so a
		// non-numeric value throws NumberFormatException out of resultOk.
		for (Round4SResponseModel bean : beans) {
			PoiInfo poi = new PoiInfo();
			poi.name = bean.getName();
			poi.address = bean.getAddress();
			poi.location = new LatLng(Double.parseDouble(bean.getLat()), Double
					.parseDouble(bean.getLon()));
			pois.add(poi);
		}
		return pois;
	}

}
