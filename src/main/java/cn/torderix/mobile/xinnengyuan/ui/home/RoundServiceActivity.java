/*
 * Shows places near the device's position in one of four categories on a Baidu map and in a list
 * popup, and offers driving navigation to a chosen place through the external Baidu map app. A
 * repeating location client keeps cenpt current and starts a reverse geocode on every fix. The
 * first fix creates the popup, centres the map and runs the first search. research() clears the
 * list, markers and page index, then either runs a Baidu nearby POI search (parking, car wash) or
 * posts a server request (chargers, 4S shops); goToNextPage() requests the following page the same
 * way. Both result paths append to items, draw numbered markers for the first page only, and call
 * popup.loadOver(). A zoom change rescales the search radius through multiple and searches again.
 */
package cn.torderix.mobile.xinnengyuan.ui.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.model.MenuBean;
import cn.torderix.mobile.xinnengyuan.model.response.ChargerListResponseModel;
import cn.torderix.mobile.xinnengyuan.model.response.ChargerResponseModel;
import cn.torderix.mobile.xinnengyuan.model.response.OtherAppResponseModel;
import cn.torderix.mobile.xinnengyuan.model.response.Round4SListResponseModel;
import cn.torderix.mobile.xinnengyuan.model.response.Round4SResponseModel;
import cn.torderix.mobile.xinnengyuan.ui.BaseMapActivity;
import cn.torderix.mobile.xinnengyuan.ui.mycustom.DownloadApk;
import cn.torderix.mobile.xinnengyuan.utils.BitmapUtils;
import cn.torderix.mobile.xinnengyuan.utils.JsonUtils;
import cn.torderix.mobile.xinnengyuan.utils.ToastUtil;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBefore;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.util.Handler_BaiDuMap;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 类名 RoundServiceActivity
 * 描述 附近
 */
@InjectLayer(R.layout.activity_round_service)
public class RoundServiceActivity extends BaseMapActivity implements OnGetGeoCoderResultListener, OnGetPoiSearchResultListener, OnGetSuggestionResultListener {

	/**视图*/
	@InjectAll
	Views v;
	
	/**列表数据源*/
    private List<PoiInfo> items = new ArrayList<PoiInfo>();
    
    /**检索*/
    private PoiSearch mPoiSearch = null;	
    /**检索提示*/
    private SuggestionSearch mSuggestionSearch = null;	
    
    /**当前分页*/
    private int load_Index = 0;
    
    /**位移倍数*/
    private int multiple = 1;
    
    /**搜索类型*/
    private int searchWhat = SERACH_PARK;
    
    /**最小Z轴值*/
    private static final float[] MIN_ZOOM = new float[]{11,10,9,9};
    /**最大Z轴值*/
    private static final float[] MAX_ZOOM = new float[]{14,13,12,12};
    /**范围半径*/
    private static final int[] RADIUS = new int[]{2000,5000,10000,20000};
    
    /**当前Z值*/
    private float currentZoom = MAX_ZOOM[searchWhat];
    
    /**当前中心位置*/
    private LatLng cenpt;
    
    /**查找-停车场*/
    private static final int SERACH_PARK = 0;
    /**查找-洗车*/
    private static final int SERACH_WASK = 1;
    /**查找-充电桩*/
    private static final int SERACH_CHARGER = 2;
    /**查找-4S店*/
    private static final int SERACH_4S = 3;
    
    /**查找条件*/
    private static final String[] CONDITIONS = new String[]{"停车场","洗车","充电桩","北京汽车4s店"};
    
    /**列表*/
    private MapTopPopup popup;
    
    /**地图坐标点集合*/
    private List<OverlayOptions> options = new ArrayList<OverlayOptions>();
    
    /**百度覆盖物*/
    private MyOverlayManager overlay;
    
    /**网络请求配置*/
    private InternetConfig config;
    /**充电桩数据*/
    private static final int HTTP_CHARGERS = 2;
    /**4S店数据*/
    private static final int HTTP_4S = 1;
    /**获取其他应用权限数据*/
    private static final int HTTP_OTHERAPP = 3;
    
    /**
     * Replaced by the HTTP_OTHERAPP response; an entry whose use URL matches the Baidu map package
     * and launcher activity supplies downloadPath.
     */
    private List<MenuBean> web_menus=new ArrayList<MenuBean>();
    
    /**百度地图下载地址*/
    private String downloadPath="";
    
    /**气泡提示*/
    private InfoWindow infoWindow;
    
    /**
     * Started in initLocation and stopped in onDestroy; it keeps delivering fixes to myListener at
     * the configured scan span.
     */
    private LocationClient mLocClient;
    
    private BaiduLocationListenner myListener = new BaiduLocationListenner();
    
    /**
     * Cleared by the first location callback, so later fixes only update cenpt and the street
     * bubble.
     */
    private boolean isFirstLoc = true;
    
    /**
     * Tracks whether the street InfoWindow is on screen, so the location-dot tap can toggle it.
     */
    private boolean isShow = false;
    
    /**
     * Asked for an address on every location fix; onGetReverseGeoCodeResult turns the answer into
     * infoWindow.
     */
    private GeoCoder geoSearch = null;
    @Override
    @InjectBefore
    protected void initUpdateLog() {
    	
    		setTitleName("附近");
    	
    }
    
    /**
     * 描述 初始化
     */
    @InjectInit
    private void init(){
    	
    	v.title_name.setText("附近");
    	
    	// mv_bmap and mBaiduMap are inherited fields, and the location listener uses them, so they
    	// are set before initLocation starts the client.
    	mv_bmap = (MapView) findViewById(R.id.mv_bmap);
        mBaiduMap = mv_bmap.getMap();
        
        // Shows the loading dialog, which the first fix or an HTTP result dismisses.
        initLocation();
        
        //地图状态更新事件监听
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
			@Override
			public void onMapStatusChangeStart(MapStatus status) {
			}
			//位移成功，result返回地图状态信息
			@Override
			public void onMapStatusChangeFinish(MapStatus status) {
				// Only a zoom change reruns the search. A pan that keeps the zoom changes nothing,
				// because the search centre comes from location fixes, not from the map.
				if(status.zoom!=currentZoom){
					
					// multiple scales RADIUS in research(), and the float zoom is truncated before
					// subtracting. For parking (zoom 11 to 14, 2000 m): zoom 10 gives 14-11 = 3,
					// zoom 14.5 gives 1, and zoom 12.5 gives 14-12+1 = 3, so the radius is 6000 m.
					if(status.zoom<=MIN_ZOOM[searchWhat]){
						multiple = (int) MAX_ZOOM[searchWhat]-(int) MIN_ZOOM[searchWhat];
					}else if(status.zoom>=MAX_ZOOM[searchWhat]){
						multiple = 1;
					}else{
						multiple = (int) MAX_ZOOM[searchWhat] - (int) status.zoom +1;
					}
					// Stored so the next callback, and reDefaultZoom, compare against the zoom the
					// current results were searched at.
					currentZoom = status.zoom;
					research();
				}
			}
			
			@Override
			public void onMapStatusChange(MapStatus status) {
			}
		});
        
        //点击覆盖物监听
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
        	
			// The marker is final so the dialog's button callback can read its position after this
			// method returns.
			public boolean onMarkerClick(final Marker marker) {
				AlertDialog.Builder builder = new AlertDialog.Builder(RoundServiceActivity.this);  
				builder.setTitle("是否导航到目的地？");
				builder.setPositiveButton("我要导航", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						LatLng latlon = marker.getPosition();//目的地的经纬度
						showNavigationDialog(latlon);//导航
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
					}
				});
				// The distance is measured from cenpt, the latest location fix, not from the map's
				// visible centre.
				builder.setMessage("选择位置："+marker.getTitle()+Handler_BaiDuMap.getDistance(cenpt, marker.getPosition()));
				builder.show();
				
				return true;
			}
		});
        
        //定位图层点击监听
        mBaiduMap.setOnMyLocationClickListener(new BaiduMap.OnMyLocationClickListener() {
			public boolean onMyLocationClick() {
				// Each tap on the location dot toggles the street bubble. infoWindow is set only
				// once a reverse geocode has returned; until then a tap shows nothing.
				if(isShow){
					isShow = false;
					mBaiduMap.hideInfoWindow();
				}else if(infoWindow != null){
					isShow = true;
					mBaiduMap.showInfoWindow(infoWindow);
				}
				
				return false;
			}
		});
        
        v.rg_find.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.rb_park:
					searchWhat = SERACH_PARK;
					// Each type change resets the popup's request point, restores the type's
					// default zoom, then searches anew. Before the first fix there is no popup yet,
					// and that fix's search takes the type.
					if (popup != null) popup.setLocation(cenpt);
					reDefaultZoom();
					research();
					break;
				case R.id.rb_wash:
					searchWhat = SERACH_WASK;
					if (popup != null) popup.setLocation(cenpt);
					reDefaultZoom();
					research();
					break;
				case R.id.rb_electric:
					searchWhat = SERACH_CHARGER;
					if (popup != null) popup.setLocation(cenpt);
					reDefaultZoom();
					research();
					break;
				case R.id.rb_4s:
					searchWhat = SERACH_4S;
					if (popup != null) popup.setLocation(cenpt);
					reDefaultZoom();
					research();
					break;
				default:
					break;
				}
			}
		});
        
        // 初始化搜索模块，注册事件监听
        mPoiSearch = PoiSearch.newInstance();
        // Nearby-search results arrive in onGetPoiResult; the suggestion listener registered next
        // does nothing with its results.
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(this);
        
        // Both result paths hand the marker list to overlay with setData and then draw it with
        // addToMap.
        overlay = new MyOverlayManager(mBaiduMap);
        
        // The right title text is bound to click(), where it opens the list popup under itself.
        v.tv_title_right.setVisibility(View.VISIBLE);
        v.tv_title_right.setGravity(Gravity.CENTER);
        v.tv_title_right.setText("列表");
        
        config = new InternetConfig();
        config.setCharset("utf-8");
        config.setKey(HTTP_OTHERAPP);
        // The response is routed to resultOk by the HTTP_OTHERAPP key and fills downloadPath;
        // until it arrives, downloadPath stays empty.
        requestEntryIF.getOtherAppRequest(dp.getUserName(),"1",config,this);// 获取其他应用权限
        
        //地理编码
        geoSearch = GeoCoder.newInstance();
        geoSearch.setOnGetGeoCodeResultListener(this);
    }
    
    /**
     * 描述 重设默认缩放大小
     */
    private void reDefaultZoom(){
    	// A multiple of 1 matches the maximum zoom set next, as in the zoom listener's top branch.
    	multiple = 1;
    	// currentZoom is set before the map moves. When the map reaches this zoom, the
    	// status-change listener finds no difference and does not search a second time.
    	currentZoom = MAX_ZOOM[searchWhat];
    	MapStatus mMapStatus = new MapStatus.Builder().target(cenpt).zoom(currentZoom).build();
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
		mBaiduMap.setMapStatus(mMapStatusUpdate);
    }
    
	/**
	 * 描述 显示我的位置并初始化并定位
	 */
	private void initLocation(){
		// Dismissed by the first fix, or by a charger or 4S response or failure, whichever comes
		// first.
		loadingDialog.show();
		mBaiduMap.setMyLocationEnabled(true);
		mLocClient = new LocationClient(getApplicationContext());
		mLocClient.registerLocationListener(myListener); // 注册监听函数
		// 配置定位SDK参数
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps
		// bd09ll is the coordinate type the Baidu map draws in, so cenpt is used for markers,
		// searches and navigation without conversion.
		option.setCoorType("bd09ll"); // 设置坐标类型
		// A 5000 ms span makes the client repeat fixes instead of locating once.
		option.setScanSpan(5000);
		mLocClient.setLocOption(option);
		// 启动SDK定位函数
		mLocClient.start();
	}
    
    /**
     * The back, refresh and list views in Views bind their clicks to this method. A refresh keeps
     * the current multiple, and therefore the current radius.
     */
    public void click(View view){
    	switch (view.getId()) {
		case R.id.btn_refresh: //刷新
			if (popup != null) popup.setLocation(cenpt); //重设请求坐标
			research(); //重搜索
			break;
		case R.id.base_title_back://返回
			finish();
			break;
		case R.id.tv_title_right://打开列表显示
			if (popup != null) popup.showAsDropDown(view);
			break;
		default:
			break;
		}
    }
    
    /**
	 * 单一的搜索热点
	 */
	public void searchButtonProcess(int radius) {
		 // 设置PoiNearbySearchOption对象,
        // 设置搜索的中心点、搜索关键字、检索半径、页码
        mPoiSearch.searchNearby(new PoiNearbySearchOption().location(cenpt).keyword(CONDITIONS[searchWhat]).radius(radius).pageNum(load_Index));
	}
	
	@Override
	public void onGetSuggestionResult(SuggestionResult res) {
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		// Either outcome ends in a toast; a successful detail shows its name and address.
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			ToastUtil.showToast(mContext, "抱歉，未找到结果");
		} else {// 正常返回结果的时候，此处可以获得很多相关信息
			ToastUtil.showToast(this, result.getName() + ": " + result.getAddress());
		}
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		try {
			// A null or empty result still calls loadOver so the popup's loading state ends.
			if (result == null|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
				ToastUtil.showToast(mContext, "未找到结果");
				popup.loadOver();
				return;
			}
			if (result.error == SearchResult.ERRORNO.NO_ERROR) {
				/*** 第一页时清空地图并添加标注点 */
				if(result.getCurrentPageNum()==0){
					mBaiduMap.clear();
					for (int i = 0; i < result.getAllPoi().size(); i++) {
						BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(BitmapUtils.buildMapIcon(this, ""+(i+1), R.drawable.ico_location));
						OverlayOptions op = new MarkerOptions().position(new LatLng(result.getAllPoi().get(i).location.latitude, result.getAllPoi().get(i).location.longitude)).icon(bitmap).title(result.getAllPoi().get(i).name);
						// options was emptied by research(), so it holds only this page's markers.
						options.add(op);
					}
					overlay.setData(options);
					overlay.addToMap();
				}
				// items is the list given to the popup at construction and the one onItemClick
				// indexes, so a row's position follows this append order.
				items.addAll(result.getAllPoi());
				popup.loadOver();
			} else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
				// With suggested cities A and B the toast reads 在A,B,找到结果, keeping the trailing
				// comma.
				String strInfo = "在";
				for (CityInfo cityInfo : result.getSuggestCityList()) {
					strInfo += cityInfo.city;
					strInfo += ",";
				}
				strInfo += "找到结果";
				ToastUtil.showToast(mContext, strInfo);
				popup.loadOver();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 描述 检索
	 */
	@Override
	public void research(){
		// Before the first fix there is no centre; that fix runs the first search.
		if (cenpt == null) {
			return;
		}
		// The list, markers and page index are reset, so every new search starts again at the
		// first page.
		options.clear();
		items.clear();
		load_Index = 0;
		if(searchWhat == SERACH_CHARGER){
			config = new InternetConfig();
			config.setCharset("utf-8");
			config.setKey(HTTP_CHARGERS);
			config.setEncrypt(true);
			config.setMessage(true);
			config.setContent_type_web("application/json");
			// The server pages are 1-based with ten rows each: load_Index 0 sends "1". At multiple
			// 2 the charger radius sent is "20000". setMessage(true) is read back in resultOk as
			// the flag that draws markers for this first page.
			requestEntryIF.getChargers(dp.getUserName(),config,"BAIDU",cenpt.longitude+"",cenpt.latitude+"",(multiple*RADIUS[searchWhat])+"",(load_Index+1)+"","10",this);
			Log.v("debug", "------------------"+(multiple*RADIUS[searchWhat])+"--------------------------");
		}else if(searchWhat == SERACH_4S){
			config = new InternetConfig();
			config.setCharset("utf-8");
			config.setKey(HTTP_4S);
			config.setEncrypt(true);
			config.setMessage(true);
			config.setContent_type_web("application/json");
			// The same request shape as chargers, with three empty strings in the middle
			// parameters.
			requestEntryIF.getRound4S(dp.getUserName(),config,"BAIDU",cenpt.longitude+"",cenpt.latitude+"",(multiple*RADIUS[searchWhat])+"","","","",(load_Index+1)+"","10",this);
			Log.v("debug", "------------------"+(multiple*RADIUS[searchWhat])+"--------------------------");
		}else{
			// The Baidu POI page number is 0-based, so searchButtonProcess passes load_Index
			// unchanged.
			searchButtonProcess(multiple*RADIUS[searchWhat]);
			Log.v("debug", "------------------"+(multiple*RADIUS[searchWhat])+"--------------------------");
		}
	}
	
	/**
	 * 加载下一页
	 */
	@Override
	public void goToNextPage() {
		// The index is raised before the request, and resultErr lowers it again if the server call
		// fails. setMessage(false) below keeps later pages off the map.
		load_Index++;
		if(searchWhat == SERACH_CHARGER){
			config = new InternetConfig();
			config.setCharset("utf-8");
			config.setKey(HTTP_CHARGERS);
			config.setEncrypt(true);
			config.setMessage(false);
			config.setContent_type_web("application/json");
			requestEntryIF.getChargers(dp.getUserName(),config,"BAIDU",cenpt.longitude+"",cenpt.latitude+"",(multiple*RADIUS[searchWhat])+"",(load_Index+1)+"","10",this);
		}else if(searchWhat == SERACH_4S){
			config = new InternetConfig();
			config.setCharset("utf-8");
			config.setKey(HTTP_4S);
			config.setEncrypt(true);
			config.setMessage(false);
			config.setContent_type_web("application/json");
			requestEntryIF.getRound4S(dp.getUserName(),config,"BAIDU",cenpt.longitude+"",cenpt.latitude+"",(multiple*RADIUS[searchWhat])+"","","","",(load_Index+1)+"","10",this);
		}else{
			searchButtonProcess(multiple*RADIUS[searchWhat]);
		}
	}
	
	@Override
	protected void onDestroy() {
		// Stops the repeating fixes and releases the three search objects before the base class
		// tears down.
		mLocClient.stop();
		geoSearch.destroy();
		mPoiSearch.destroy();
		mSuggestionSearch.destroy();
		super.onDestroy();
	}
	
	/**
	 * 滑动列表Item的点击事件
	 * position是对应的位置
	 */
	@Override
	public void onItemClick(int position) {
		// position indexes items, which holds POI results or converted server rows in the order
		// they arrived.
		showNavigationDialog(items.get(position).location);
	}

	private void showNavigationDialog(LatLng position) {
    	try {
			// The bdapp intent URI carries the origin (cenpt) and destination as
			// latitude,longitude pairs, driving mode, and the Baidu map package; Intent.getIntent
			// parses it into an Intent.
			String url="intent://map/direction?origin="
					+ cenpt.latitude
					+ ","+ cenpt.longitude + "&destination="
					+ position.latitude+ ","+ position.longitude
					+ "&mode=driving#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
			Intent intent = Intent.getIntent(url);
			// The app counts as installed when its package data directory exists. Otherwise a
			// download dialog uses downloadPath and its last path segment as the file name, for
			// example "map.apk" from ".../x/map.apk".
			if (isInstallByread("com.baidu.BaiduMap")) {
				startActivity(intent); // 启动调用
				Log.e("GasStation", "百度地图客户端已经安装");
			} else {
				
				new DownloadApk(downloadPath,downloadPath.substring(downloadPath.lastIndexOf("/")+1),RoundServiceActivity.this).showDownloadDialog("提示！", "检测到您的手机没有安装百度地图，为保障您的正常使用，请您安装百度地图。");
				Log.e("GasStation", "没有安装百度地图客户端");
			}
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}catch (Exception e) {
			
			ToastUtil.showToast(mContext, "调用百度地图导航失败，建议您更新百度地图至最新版本");
		}
	}
	
	private boolean isInstallByread(String packageName) {
		return new File("/data/data/" + packageName).exists();
	}

    @InjectHttpOk
	public void resultOk(ResponseEntity r) {
		// The key set on the InternetConfig at request time tells which request this response
		// answers.
		if(r.getKey()==HTTP_CHARGERS){
			loadingDialog.dismiss();
			ChargerListResponseModel chargerlist = (ChargerListResponseModel) JsonUtils.parseResponseDataJson(r.getContentAsString(),r.getConfig(),ChargerListResponseModel.class.getName());
			List<ChargerResponseModel> chargers = chargerlist.getRows();
			items.addAll(beanToPoi(chargers,SERACH_CHARGER));
			// mapflag is the value given to setMessage: true from research() and false from
			// goToNextPage(). Only the first page draws markers, numbered from 1 because
			// research() cleared options.
			boolean mapflag = (Boolean) r.getConfig().getMessage();
			if(mapflag){
				for (int i = 0; i < chargers.size(); i++) {
					BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(BitmapUtils.buildMapIcon(this, ""+(i+1), R.drawable.ico_location));
					// Latitude and longitude arrive as strings, and Double.parseDouble throws on
					// text that is not a number.
					OverlayOptions op = new MarkerOptions().position(new LatLng(Double.parseDouble(chargers.get(i).getLat()), Double.parseDouble(chargers.get(i).getLon()))).icon(bitmap).title(chargers.get(i).getName());
					options.add(op);
				}
				overlay.setData(options);
				overlay.addToMap();
			}
			popup.loadOver();
		}else if(r.getKey()==HTTP_4S){
			loadingDialog.dismiss();
			// Parsed with the request's config, as the charger response is, unlike the other-app
			// response below.
			Round4SListResponseModel round4slist = (Round4SListResponseModel) JsonUtils.parseResponseDataJson(r.getContentAsString(),r.getConfig(),Round4SListResponseModel.class.getName());
			List<Round4SResponseModel> round4s = round4slist.getRows();
			items.addAll(beanToPoi(round4s,SERACH_4S));
			boolean mapflag = (Boolean) r.getConfig().getMessage();
			if(mapflag){
				for (int i = 0; i < round4s.size(); i++) {
					BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(BitmapUtils.buildMapIcon(this, ""+(i+1), R.drawable.ico_location));
					OverlayOptions op = new MarkerOptions().position(new LatLng(Double.parseDouble(round4s.get(i).getLat()), Double.parseDouble(round4s.get(i).getLon()))).icon(bitmap).title(round4s.get(i).getName());
					options.add(op);
				}
				overlay.setData(options);
				overlay.addToMap();
			}
			popup.loadOver();
		}
		else if(r.getKey()==HTTP_OTHERAPP) {//获取其他应用集合，在百度地图获取存入集合
			// Parsed without the config, matching the plain request built in init().
			OtherAppResponseModel rm=(OtherAppResponseModel) JsonUtils.parseResponseDataJson(r.getContentAsString(),OtherAppResponseModel.class.getName());
			web_menus=rm.getBean();
			for(MenuBean menu:web_menus){
				// The match is exact on the package;activity string, and a later matching entry
				// overwrites an earlier downloadPath.
				if(menu.getUseUrl().equals("com.baidu.BaiduMap;com.baidu.baidumaps.WelcomeScreen")){
					downloadPath=menu.getProgramUrl();
					Log.i("TAG", "downloadPath_"+downloadPath);
				}
			}
		}
	}

	@InjectHttpErr
	public void resultErr(ResponseEntity r) {
		// The dialog is dismissed for every failed request, the other-app request included.
		loadingDialog.dismiss();
		// A failed page ends the list's indicators and gives its number back.
		if(r.getKey()==HTTP_CHARGERS||r.getKey()==HTTP_4S){
			// Never goes below 0. For example, a failed request for page 2 (load_Index 1) returns
			// the index to 0, so the next goToNextPage asks for page 2 again.
			if(load_Index>0){
				load_Index--;
			}
			popup.loadOver();
		}
		ToastUtil.showToast(this,"网络不稳定，请检查网络连接");
	}
    
	/**
	 * 数据类型转换
	 */
    private List<PoiInfo> beanToPoi(Object beans,int type){
    	// beans is the rows list from the matching response model; the casts below rely on the
    	// caller passing the list that goes with type.
    	List<PoiInfo> pois= new ArrayList<PoiInfo>();
    	// SERACH_CHARGER reads charger rows and SERACH_4S reads 4S rows. Any other type returns an
    	// empty list.
    	if(type==SERACH_CHARGER){
    		for(ChargerResponseModel bean:(List<ChargerResponseModel>) beans){
    			PoiInfo poi = new PoiInfo();
    			poi.name = bean.getName();
    			poi.address = bean.getAddress();
    			poi.location = new LatLng(Double.parseDouble(bean.getLat()), Double.parseDouble(bean.getLon()));
    			pois.add(poi);
    		}
    	}else if(type==SERACH_4S){
    		for(Round4SResponseModel bean:(List<Round4SResponseModel>) beans){
    			PoiInfo poi = new PoiInfo();
    			poi.name = bean.getName();
    			poi.address = bean.getAddress();
    			poi.location = new LatLng(Double.parseDouble(bean.getLat()), Double.parseDouble(bean.getLon()));
    			pois.add(poi);
    		}
    	}
    	return pois;
    }
	
	class Views {
		/**左返回按钮*/
    	@InjectBinder(listeners = OnClick.class, method = "click")
    	ImageButton base_title_back;
		/**刷新按钮*/
		@InjectBinder(listeners = OnClick.class, method = "click")
		ImageButton btn_refresh;
	    /**搜索按钮组*/
		RadioGroup rg_find;
		RadioButton rb_park;
        RadioButton rb_wash;
        RadioButton rb_electric;
        RadioButton rb_4s;
		/**title*/
        TextView title_name;
		@InjectBinder(listeners = OnClick.class, method = "click")
        TextView tv_title_right;
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}
	
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// A null result or a null address leaves the previous bubble in place.
		if(result==null||result.getAddress()==null||result.getAddress()==null)
			return ;
		// Street and street number are joined with no separator.
		String street = result.getAddressDetail().street+result.getAddressDetail().streetNumber;
		//气泡布局
		TextView popupText = new TextView(this);
		popupText.setBackgroundResource(R.drawable.bg_popup);
		popupText.setGravity(Gravity.CENTER_HORIZONTAL);
		popupText.setTextColor(Color.WHITE);
		popupText.setText(street);
		// A new bubble anchored at cenpt with no vertical offset is built on each fix, but it
		// appears only when the location-dot tap handler shows it.
		infoWindow = new InfoWindow(popupText, cenpt, 0);//收集街道信息，显示街道
		
	}
	
	@Override
	public void onGetPoiIndoorResult(PoiIndoorResult result) {
		
	}
	
	/**
	 * 
	 * 类名 BaiduLocationListenner
	 * 描述 百度地图定位监听器
	 */
	private class BaiduLocationListenner implements BDLocationListener {
		
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Fixes that arrive before the map view exists, or empty fixes, are dropped.
			if (location == null || mv_bmap == null)
				return;
			// The heading is fixed at 100; the accuracy circle uses the fix's radius.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					.direction(100)
					.latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			LatLng ll = new LatLng(location.getLatitude(),location.getLongitude());
			cenpt = ll;//当前所在位置
			// Every fix moves cenpt, so later searches, distances and navigation origins use the
			// newest point. The popup's request point changes only on refresh or a category
			// change.
			geoSearch.reverseGeoCode(new ReverseGeoCodeOption().location(cenpt));
			// Only the first fix creates the popup, centres the map and runs the first search.
			// Until then popup and cenpt are null, so the radio, refresh and list handlers leave
			// the search to this.
			if (isFirstLoc) {
				isFirstLoc = false;
				try {
					loadingDialog.dismiss();
					//显示下拉列表选择控件
					popup = new MapTopPopup(RoundServiceActivity.this, items, cenpt,MapTopPopup.TYPE_ROUND_SERVICE);
					
					// The first centring uses currentZoom, which starts at the parking maximum of
					// 14.
					MapStatus mMapStatus = new MapStatus.Builder().target(cenpt).zoom(currentZoom).build();
					MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
					mBaiduMap.setMapStatus(mMapStatusUpdate);
					
					// cenpt is now set, so this first search is not skipped.
					research();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
	}

}
