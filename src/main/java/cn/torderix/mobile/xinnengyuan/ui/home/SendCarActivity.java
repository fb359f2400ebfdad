/*
 * Lets the user find a place on a Baidu map and send its coordinates and name to the car through
 * an HTTP request. On start the activity centres the map on a stored position, asks the location
 * client for a fix, and reverse-geocodes that fix to fill the search city and a popup for the
 * user's own marker. A keyword search in that city fills the map overlay and a paged list inside a
 * sliding drawer. Each row's send button posts that place, and the injected HTTP callbacks dismiss
 * the loading dialog and report the outcome. The fields city, items, load_Index and loadMoreAble
 * tie the search, list and paging callbacks together.
 */
package cn.torderix.mobile.xinnengyuan.ui.home;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.data.db.CityHelper;
import cn.torderix.mobile.xinnengyuan.model.CityBean;
import cn.torderix.mobile.xinnengyuan.model.response.ResponseBaseModel;
import cn.torderix.mobile.xinnengyuan.ui.AddCityActivity;
import cn.torderix.mobile.xinnengyuan.ui.BaseFunctionActivity;
import cn.torderix.mobile.xinnengyuan.ui.BaseSecondFunctionActivity;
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
import com.android.pc.ioc.view.PageListView;
import com.android.pc.ioc.view.listener.OnClick;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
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
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;

import java.util.ArrayList;
import java.util.List;

@InjectLayer(R.layout.activity_send_car)
public class SendCarActivity extends BaseFunctionActivity implements OnGetGeoCoderResultListener,
        OnGetPoiSearchResultListener, OnGetSuggestionResultListener, PageListView.OnListViewPullListener {
    /**
     * Request key stored in the InternetConfig; resultOk switches on it to recognise the
     * send-to-car response.
     */
    private static final int HTTP_SEND_CAR = 0x01;
    /**
     * Request code for the city picker; onActivityResult reads the picker's extras only when this
     * code comes back together with RESULT_CODE.
     */
    private static final int REQUEST_CODE = 0;
    private static final int RESULT_CODE = 101;
    /**
     * Results gathered across loaded pages; onRefresh empties it and onGetPoiResult appends each
     * page, so list positions index straight into it.
     */
    private List<PoiInfo> items = new ArrayList<PoiInfo>();

    /**
     * Views filled by the injection framework; fields marked with InjectBinder send their clicks
     * to click(View).
     */
    class Views {
        /*
         * title
         */
        @InjectBinder(listeners = OnClick.class, method = "click")
        TextView title_name;

        @InjectBinder(listeners = OnClick.class, method = "click")
        ImageButton base_title_back;
        @InjectBinder(listeners = OnClick.class, method = "click")
        TextView tv_title_right;

        /*
         * body
         */

        @InjectBinder(listeners = OnClick.class, method = "click")
        EditText et_location;

        @InjectBinder(listeners = OnClick.class, method = "click")
        Button btn_search;

        MapView mv_bmap;
        PageListView lv_positions;
        SlidingDrawer slidingDrawer;

        TextView tv_positions;
    }

    @InjectAll
    Views v;
    BaiduMap mBaiduMap;

    // 搜索相关
    private PoiSearch mPoiSearch = null;
    private SuggestionSearch mSuggestionSearch = null;
    /**
     * Page number passed to the POI search, counted from 0; onRefresh resets it and onLoadMore
     * advances it.
     */
    private int load_Index = 0;

    @InjectInit
    private void init() {
        v.title_name.setText("send to car");
        // The map view is looked up here and its BaiduMap kept, since every map operation below
        // goes through mBaiduMap.
        v.mv_bmap = (MapView)findViewById(R.id.mv_bmap);
        mBaiduMap = v.mv_bmap.getMap();
        mBaiduMap.setOnMyLocationClickListener(new BaiduMap.OnMyLocationClickListener() {

            @Override
            public boolean onMyLocationClick() {

                // Tapping the own-location marker toggles the address popup; it can only appear
                // once a reverse geocode has built infoWindow, so earlier taps do nothing.
                if(isShow) {
                    isShow = false;
                    mBaiduMap.hideInfoWindow();
                }else if (infoWindow != null) {
                    isShow = true;
                    mBaiduMap.showInfoWindow(infoWindow);
                }
                return false;
            }

        });
        // Centres on the stored position first, then starts locating, which moves the camera to
        // the real fix when it arrives.
        initMap(dp.getLatLon());
        initLocation();

        // 初始化搜索模块，注册事件监听
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(this);

        listAdapter = new ListAdapter();
        v.lv_positions.setAdapter(listAdapter);
        // Pull-to-load is switched on here; loadMoreAble, set by onGetPoiResult, decides in
        // onLoadMore whether another page is requested.
        v.lv_positions.setPullLoadEnable(true);
        v.lv_positions.setOnListViewPullListener(this);
        v.tv_positions.setVisibility(View.GONE);

        // This config is handed to the overlay; row send buttons build their own config with the
        // same settings.
        config = new InternetConfig();
        config.setCharset("utf-8");
        config.setKey(HTTP_SEND_CAR);
        config.setEncrypt(true);
        config.setContent_type_web("application/json");

        overlay = new MyPoiOverlay(mBaiduMap, R.drawable.ic_launcher, this, config);
        mBaiduMap.setOnMarkerClickListener(overlay);
        geoSearch = GeoCoder.newInstance();
        geoSearch.setOnGetGeoCodeResultListener(this);

        cityDb = CityHelper.getInstance(this);
    }

    /**
     * Expects latitude and longitude joined by an underscore, for example "39.9_116.4" gives
     * LatLng(39.9, 116.4); null or empty text leaves the map where it is, and text without two
     * numeric parts throws.
     */
    private void initMap(String latlon) {
        if (latlon != null && !"".equals(latlon)) {
            LatLng location = new LatLng(Double.parseDouble(latlon.split("_")[0]), Double.parseDouble(latlon.split("_")[1]));
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(location));
        }
    }

    private void initLocation() {
        // The loading dialog stays up until the first fix arrives in BaiduLocationListenner.
        loadingDialog.show();
        mBaiduMap.setMyLocationEnabled(true);
        mLocClient = new LocationClient(this.getApplicationContext());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Asks for a fix every 5000 ms, but the listener stops the client after the first non-null
        // location, so scanning only repeats while fixes come back null.
        option.setScanSpan(5000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }


    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
            	// A search always restarts from page 0 with an empty list, then the keyboard is
            	// hidden so it does not cover the results.
            	onRefresh();
            	InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
            	imm.hideSoftInputFromWindow(v.btn_search.getWindowToken(), 0);
            	break;
            case R.id.base_title_back:
                finish();
                break;
            case R.id.tv_title_right:
                // Opens the city picker; its answer arrives in onActivityResult.
                Intent intent = new Intent(this, AddCityActivity.class);
                intent.putExtra(BaseSecondFunctionActivity.PARENT_TITLE, BaseSecondFunctionActivity.TITLE_PASS);
                startActivityForResult(intent, REQUEST_CODE);
                break;
        }
    }

    /**
     * 发起搜索
     */
    public void searchButtonProcess() {
        // Searches the keyword in the current city at page load_Index; city is empty until a
        // reverse geocode or the city picker sets it. Results arrive later in onGetPoiResult.
        mPoiSearch.searchInCity((new PoiCitySearchOption()).city(city).keyword(v.et_location.getText().toString()).pageNum(load_Index));
    }

    private ListAdapter listAdapter;
    private InfoWindow infoWindow;
    @Override
    public void onGetSuggestionResult(SuggestionResult res) {
        if (res == null || res.getAllSuggestions() == null) {
            return;
        }

    }

    /**
     * Keeps one row's views in its tag so recycled rows skip the findViewById calls.
     */
    private class ViewHolder {
        TextView tv_title;
        TextView tv_desc;
        Button btn_send;
    }

    private class ListAdapter extends BaseAdapter {

        public ListAdapter() {

        }

        public int getCount() {
            return items != null ? items.size() : 0;
        }

        public Object getItem(int position) {
            // A position past the end gives null instead of throwing.
            return (items != null && position < items.size()) ? items.get(position) : null;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            try {
                final PoiInfo info = items.get(position);
                ViewHolder holder;

                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = getLayoutInflater().inflate(R.layout.map_buttom_popup_list_item, null);
                    holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                    holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
                    holder.btn_send = (Button) convertView.findViewById(R.id.btn_send);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                holder.tv_title.setText(info.name);
                holder.tv_desc.setText(info.address);
                // A new listener is set on every bind, so a recycled row sends the place at its
                // current position rather than the one it was first built for.
                holder.btn_send.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        loadingDialog.show();
                        config = new InternetConfig();
                        config.setCharset("utf-8");
                        config.setKey(HTTP_SEND_CAR);
                        config.setEncrypt(true);
                        config.setContent_type_web("application/json");
                        // Sends longitude before latitude as decimal strings, with the place name
                        // and the label BAIDU; the activity is the callback, and the config key
                        // routes the answer to resultOk's HTTP_SEND_CAR case, or failures to
                        // resultErr.
                        requestEntryIF.getSendCar(dp.getUserName(), config, "BAIDU", items.get(position).location.longitude + "", items.get(position).location.latitude + "", items.get(position).name, SendCarActivity.this);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }
    }



    public void onGetPoiDetailResult(PoiDetailResult result) {
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtil.showToast(mContext, "抱歉，未找到结果");
        } else {
            ToastUtil.showToast(this, result.getName() + ": " + result.getAddress());
        }
    }

    private boolean loadMoreAble = true;

    public void onGetPoiResult(PoiResult result) {
        // Both list spinners are stopped first, so every outcome below, errors included, ends the
        // pull gesture.
        v.lv_positions.stopRefresh();
        v.lv_positions.stopLoadMore();
        // With no result the drawer is closed and the count line is given the not-found text.
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            ToastUtil.showToast(mContext, "未找到结果");
            v.tv_positions.setText("未找到\"" + v.et_location.getText().toString() + "\"相关结果");
            if (v.slidingDrawer.isOpened())
                v.slidingDrawer.close();
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Only the first page redraws the map: old markers are cleared, the overlay is rebuilt
            // and zoomed to fit; later pages only extend the list.
            if (result.getCurrentPageNum() == 0) {
                mBaiduMap.clear();
                overlay.setResult(result);
                overlay.addToMap();
                overlay.zoomToSpan();
                v.tv_positions.setText("共找到\"" + v.et_location.getText().toString() + "\"相关" + result.getTotalPoiNum() + "个结果");
            }
            items.addAll(result.getAllPoi());
            listAdapter.notifyDataSetChanged();
            v.tv_positions.setVisibility(View.VISIBLE);
            v.slidingDrawer.setVisibility(View.VISIBLE);
            if (!v.slidingDrawer.isOpened())
                v.slidingDrawer.open();
            // Pages count from 0, so with 3 pages in total the last is page 2, and 2 >= 3 - 1
            // turns further loading off.
            if (result.getCurrentPageNum() >= result.getTotalPageNum() - 1) {
                loadMoreAble = false;
            }
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {

            String strInfo = "在";
            // Lists the suggested cities, each followed by a comma; cities A and B give 在A,B,找到结果.
            for (CityInfo cityInfo : result.getSuggestCityList()) {
                strInfo += cityInfo.city;
                strInfo += ",";
            }
            strInfo += "找到结果";
            ToastUtil.showToast(mContext, strInfo);
            v.tv_positions.setText("未找到\"" + v.et_location.getText().toString() + "\"相关结果");
            if (v.slidingDrawer.isOpened())
                v.slidingDrawer.close();
            return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view follows the activity's lifecycle, so resume and pause are passed on to it.
        v.mv_bmap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        v.mv_bmap.onPause();
    }

    @Override
    protected void onDestroy() {
        // Location updates, the geocoder and the searches are released before the activity is torn
        // down. The map view is destroyed last.
        mLocClient.stop();
        geoSearch.destroy();
        mPoiSearch.destroy();
        mSuggestionSearch.destroy();
        super.onDestroy();
        v.mv_bmap.onDestroy();
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // 获取选择的城市
        if (REQUEST_CODE == reqCode && resultCode == RESULT_CODE) {
            // Both extras are read without a null check, so the picker must return them whenever
            // it finishes with RESULT_CODE.
            city = data.getStringExtra("checked_city");
            cityCode = data.getStringExtra("checked_city_code");
            CityBean bean = cityDb.getProvinceByCity(cityCode);
            // A non-empty grandparent name means the choice sits below city level, so the parent's
            // name becomes the search city; children of the four municipalities also search by the
            // parent; any other entry searches by its own name.
            if (bean.getgParentName() != null && !"".equals(bean.getgParentName())) {
                city = bean.getParentName();
            } else if (bean.getParentName() != null && ((bean.getParentid() == CityHelper.CITY_BEIJING || bean.getParentid() == CityHelper.CITY_CHONGQING) || (bean.getParentid() == CityHelper.CITY_SHANGHAI || bean.getParentid() == CityHelper.CITY_TIANJIN))) {
                city = bean.getParentName();
            } else {
                city = bean.getName();
            }
            v.tv_title_right.setText(city);
        }
    }

    private MyPoiOverlay overlay;
    private GeoCoder geoSearch = null;
    private boolean isShow = false;
    /**
     * Search city for PoiSearch, written by the reverse geocode and by the city picker, whichever
     * comes last.
     */
    private String city = "";
    private String cityCode = "";

    /**
     * 定位SDK监听函数
     */
    private class BaiduLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || v.mv_bmap == null)
                return;
            // The direction is a fixed 100 degrees rather than a reading from the device.
            MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            // 反Geo搜索
            cenpt = ll;
            geoSearch.reverseGeoCode(new ReverseGeoCodeOption().location(cenpt));
            // Only the first fix closes the loading dialog and moves the camera to zoom level 11
            // around it.
            if (isFirstLoc) {

                isFirstLoc = false;
                try {
                    loadingDialog.dismiss();

                    MapStatus mMapStatus = new MapStatus.Builder().target(cenpt).zoom(11).build();
                    MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                    mBaiduMap.setMapStatus(mMapStatusUpdate);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Locating stops after one handled fix; a null location returns above before this
            // line, so the client keeps scanning.
            mLocClient.stop();
        }
    }

    private BaiduLocationListenner myListener = new BaiduLocationListenner();
    private boolean isFirstLoc = true; // 是否首次定位
    private LatLng cenpt;
    /**
     * 定位相关
     */
    private LocationClient mLocClient;


    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    public void onRefresh() {
        // Paging state is reset before page 0 is requested, so the next onGetPoiResult treats its
        // result as a fresh search.
        items.clear();
        listAdapter.notifyDataSetChanged();
        load_Index = 0;
        loadMoreAble = true;
        searchButtonProcess();
    }

    @Override
    public void onLoadMore() {
        // The index advances even when no request follows; with no pages left only the spinners
        // are stopped, and onRefresh sets the index back to 0.
        load_Index++;
        if (loadMoreAble) {
            searchButtonProcess();
        } else {
            v.lv_positions.stopRefresh();
            v.lv_positions.stopLoadMore();
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

        // A null result or address leaves the popup, city and title untouched.
        if (result == null || result.getAddress() == null || result.getAddress() == null) {
        } else {

            // The popup text is street plus house number from the reverse geocode, anchored at the
            // fix saved in cenpt.
            String street = result.getAddressDetail().street + result.getAddressDetail().streetNumber;
            TextView popupText = new TextView(this);
            popupText.setBackgroundResource(R.drawable.bg_popup);
            popupText.setGravity(Gravity.CENTER_HORIZONTAL);
            popupText.setTextColor(0xFFFFFFFF);

            popupText.setText(street);
            infoWindow = new InfoWindow(popupText, cenpt, 0);
            // The geocoded city becomes the search city and is shown on the title's right-hand
            // button, which opens the city picker.
            city = result.getAddressDetail().city;
            v.tv_title_right.setText(city);
            v.tv_title_right.setGravity(Gravity.CENTER);
            v.tv_title_right.setVisibility(View.VISIBLE);
        }

    }

    CityHelper cityDb;

    @InjectHttpOk
    public void resultOk(ResponseEntity re) {
        ResponseBaseModel response;
        switch (re.getKey()) {
            case HTTP_SEND_CAR:
                response = (ResponseBaseModel) JsonUtils.parseResponseDataJson(re.getContentAsString(), re.getConfig(), ResponseBaseModel.class.getName());
                // Success means the parsed isSuccessful field equals the string "true"; a null
                // parse result counts as failure, and the dialog is dismissed either way.
                if (response != null && response.getResonseCommon().getIsSuccessful().equals("true")) {
                    loadingDialog.dismiss();
                    ToastUtil.showToast(myApp, "发送位置成功");

                } else {
                    loadingDialog.dismiss();
                    ToastUtil.showToast(myApp, "发送位置失败");
                }
                break;
        }

    }

    @InjectHttpErr
    public void resultErr(ResponseEntity r) {
        // A network failure closes the loading dialog opened by a send button.
        loadingDialog.dismiss();
        ToastUtil.showToast(SendCarActivity.this, "网络不稳定，请检查网络连接");
    }

    /*
	 * 接口
	 */
    private InternetConfig config;

    @Override
    @InjectBefore
    protected void initUpdateLog() {
        // Sets the title through the base activity; init later writes the same text into
        // title_name.
        setTitleName("send to car");
    }
}
