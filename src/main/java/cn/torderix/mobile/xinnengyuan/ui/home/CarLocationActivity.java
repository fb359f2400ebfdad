/*
 * Shows the car's position on a Baidu map, lists and marks nearby chargers in pages, and sends a
 * chosen charger's location to the car. init() wires map listeners and the GeoCoder, then asks for
 * the car status. Each request is built with a fresh config whose key tells resultOk and resultErr
 * which reply they have. The car status reply sets the map centre, creates the list popup and
 * starts the charger search and the reverse lookup of the car's address. Zoom changes widen or
 * narrow the search radius and restart it. Tapping a charger, on the map or in the list, sends its
 * point to the car.
 */
package cn.torderix.mobile.xinnengyuan.ui.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.app.MyApplication;
import cn.torderix.mobile.xinnengyuan.model.response.CarStatusResponseModel;
import cn.torderix.mobile.xinnengyuan.model.response.ChargerListResponseModel;
import cn.torderix.mobile.xinnengyuan.model.response.ChargerResponseModel;
import cn.torderix.mobile.xinnengyuan.model.response.ResponseBaseModel;
import cn.torderix.mobile.xinnengyuan.ui.BaseMapActivity;
import cn.torderix.mobile.xinnengyuan.utils.BitmapUtils;
import cn.torderix.mobile.xinnengyuan.utils.JsonUtils;
import cn.torderix.mobile.xinnengyuan.utils.ToastUtil;
import cn.torderix.mobile.xinnengyuan.zhttp.ServiceFactory;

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
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.ArrayList;
import java.util.List;

@InjectLayer(value = R.layout.activity_car_location)
public class CarLocationActivity extends BaseMapActivity implements
        OnGetGeoCoderResultListener {
    /**
     * Car position, built from the car status reply with latitude first and longitude second; it
     * stays null until that reply arrives.
     */
    private LatLng cenpt;
    /**
     * Request keys stored in config; replies come back with the same key in re.getKey(), and
     * resultOk and resultErr branch on it.
     */
    private static final int HTTP_CAR_STATU = 1;
    private static final int HTTP_SEND_CAR = 2;
    private static final int HTTP_CHARGERS = 3;

    /**
     * Widgets filled through the InjectAll field v; the three annotated ones send their taps to
     * click(View).
     */
    class Views {

        @InjectBinder(listeners = OnClick.class, method = "click")
        ImageButton base_title_back;
        TextView tv_car_statu;
        @InjectBinder(listeners = OnClick.class, method = "click")
        ImageView iv_back_car;
        @InjectBinder(listeners = OnClick.class, method = "click")
        TextView tv_title_right;
        EditText et_location;
        TextView title_name;
    }

    @InjectAll
    Views v;

    /**
     * Chargers from every loaded page, in arrival order, so a list position maps straight to an
     * entry here; the same list object is handed to the popup when it is created.
     */
    private List<PoiInfo> items = new ArrayList<PoiInfo>();

    /**
     * Page number sent with each chargers request: research() sets it to 1, goToNextPage() raises
     * it first, and resultErr lowers it again but never below 1.
     */
    private int load_Index = 0;

    /**
     * Zoom of the last finished map change; the map opens at this value and a search reruns only
     * when it changes.
     */
    private float currentZoom = 12f;

    /**
     * Zoom bounds that fix multiple: at or below MIN_ZOOM it is 3, at or above MAX_ZOOM it is 1.
     */
    private static final float MIN_ZOOM = 9f;

    private static final float MAX_ZOOM = 12f;

    /*
     * 当前缩放比例的放大倍数
     */
    private int multiple = 1;
    // 网络请求
    private InternetConfig config;
    // 地理编码服务
    private GeoCoder geoSearch = null;

    private CarStatusResponseModel carStatus;


    /**
     * Base search radius; the request sends multiple * RADIUS, e.g. 20000 at multiple 1 and 60000
     * at multiple 3.
     */
    private static final int RADIUS = 20000;


    /**
     * Draws the marker options built from the first page of chargers plus the car marker.
     */
    private MyOverlayManager manager;
    private MapTopPopup popup;
    /**
     * Marker options rebuilt from scratch on each new search and reused unchanged for later pages.
     */
    private List<OverlayOptions> options = new ArrayList<OverlayOptions>();

    /**
     * Bubble with the car's street address; set only when a reverse lookup returns an address.
     */
    private InfoWindow infoWindow = null;

    private boolean isShow = false;


    @Override
    @InjectBefore
    protected void initUpdateLog() {
        setTitleName("智能寻桩");
    }

    @InjectInit
    private void init() {
        v.title_name.setText("智能寻桩");

        mv_bmap = (MapView) findViewById(R.id.mv_bmap);
        mBaiduMap = mv_bmap.getMap();
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(final Marker marker) {
                // Charger markers get their index within the page as z-index, 0 to 9 for pages of
                // 10, so 99 marks the car.
                if (marker.getZIndex() == 99) {
                    // isShow records whether the car's address window is open, so each tap toggles
                    // it. Until an address lookup has succeeded there is no window to show.
                    if (isShow) {
                        mBaiduMap.hideInfoWindow();
                        isShow = false;
                    } else if (infoWindow != null) {
                        mBaiduMap.showInfoWindow(infoWindow);
                        isShow = true;
                    }

                } else {
                    // A charger tap asks before sending; the message shows the charger name and
                    // its distance from the car's point cenpt.
                    final AlertDialog.Builder builder = new AlertDialog.Builder(
                            CarLocationActivity.this);
                    builder.setTitle("是否发送位置到车？");
                    builder.setPositiveButton("发送至车",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(final DialogInterface arg0,
                                                    final int arg1) {
                                    // The field config is read when the button is pressed, which
                                    // is after the assignments below have run. The request
                                    // therefore carries key HTTP_SEND_CAR, and resultOk handles
                                    // it as a send-to-car reply.
                                    ServiceFactory
                                            .getRequestEntry()
                                            .getSendCar(
                                                    MyApplication.getInstance()
                                                            .getDataPreferences()
                                                            .getUserName(),
                                                    config,
                                                    "BAIDU",
                                                    "" + marker.getPosition().longitude,
                                                    "" + marker.getPosition().latitude,
                                                    marker.getTitle(),
                                                    CarLocationActivity.this);

                                }
                            });
                    builder.setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface arg0,
                                        final int arg1) {

                                }
                            });
                    builder.setMessage("选择位置："
                            + marker.getTitle()
                            + Handler_BaiDuMap.getDistance(cenpt,
                            marker.getPosition()));
                    builder.show();
                    config = new InternetConfig();
                    config.setCharset("utf-8");
                    config.setContent_type_web("application/json");
                    config.setEncrypt(true);
                    config.setKey(HTTP_SEND_CAR);

                }
                return true;
            }
        });
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

            @Override
            public void onMapStatusChangeStart(final MapStatus status) {

            }

            @Override
            public void onMapStatusChangeFinish(final MapStatus status) {
                // Only a change of zoom reruns the search; panning keeps the current results.
                if (status.zoom != currentZoom) {
                    if (status.zoom <= MIN_ZOOM) {
                        multiple = 3;
                    } else if (status.zoom >= MAX_ZOOM) {
                        multiple = 1;
                    } else {
                        // Both values are truncated to ints, so zoom 11.3 gives 12 - 11 + 1 = 2
                        // and zoom 10.5 gives 12 - 10 + 1 = 3.
                        multiple = (int) MAX_ZOOM - (int) status.zoom + 1;
                    }
                    currentZoom = status.zoom;
                    // Restarts from page 1 with the new radius and clears the old markers and list
                    // entries.
                    research();
                }
            }

            @Override
            public void onMapStatusChange(final MapStatus status) {

            }
        });
        // The right title button opens the charger list popup from click().
        v.tv_title_right.setVisibility(View.VISIBLE);
        v.tv_title_right.setText("列表");
        v.tv_title_right.setGravity(Gravity.CENTER);
        manager = new MyOverlayManager(mBaiduMap);
        // 初始化搜索模块，注册事件监听
        geoSearch = GeoCoder.newInstance();
        geoSearch.setOnGetGeoCodeResultListener(this);

        // The dialog stays up through the car status reply; the first chargers reply or any
        // request error dismisses it.
        loadingDialog.show();
        config = new InternetConfig();
        config.setCharset("utf-8");
        config.setContent_type_web("application/json");
        config.setKey(HTTP_CAR_STATU);
        config.setEncrypt(true);
        // Everything else depends on this reply. It sets carStatus, cenpt and popup, and
        // research() does nothing before it.
        requestEntryIF.getCarStatus(
                dp.getUserName(), config, "BAIDU", this);

    }

    public void click(final View view) {
        switch (view.getId()) {
            case R.id.iv_back_car:
                // ----按比例回到车所在的位置
                final MapStatus mMapStatus = new MapStatus.Builder()
                        .target(cenpt).zoom(currentZoom).build();
                final MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
                        .newMapStatus(mMapStatus);
                mBaiduMap.setMapStatus(mMapStatusUpdate);
                break;
            case R.id.btn_search:
                research();
                break;
            case R.id.base_title_back:
                finish();
                break;
            case R.id.tv_title_right:
                // popup is created only once the car status has arrived; until then no list
                // opens.
                if (popup != null) {
                    popup.showAsDropDown(view);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void research() {
        // Without the car status there is no position to search around.
        if (carStatus == null) {
            return;
        }
        // Both lists are cleared so a new radius or a reload starts from nothing before page 1
        // comes in.
        items.clear();
        options.clear();
        load_Index = 1;
        config = new InternetConfig();
        config.setCharset("utf-8");
        config.setKey(HTTP_CHARGERS);
        config.setEncrypt(true);
        // The message flag marks this as a first page; resultOk reads it back as mapflag and
        // rebuilds markers only when it is true.
        config.setMessage(true);
        config.setContent_type_web("application/json");
        requestEntryIF.getChargers(dp.getUserName(),
                config, "BAIDU", carStatus
                        .getLon(), carStatus.getLat(), ""
                        + multiple * RADIUS,
                "" + load_Index, "10", this);

    }

    @Override
    public void goToNextPage() {
        // Raised before the request so the new page is asked for; a failed reply lowers it again
        // in resultErr.
        load_Index++;
        config = new InternetConfig();
        config.setCharset("utf-8");
        config.setKey(HTTP_CHARGERS);
        config.setEncrypt(true);
        // Later pages only extend the list, so no markers are built for them.
        config.setMessage(false);
        config.setContent_type_web("application/json");
        requestEntryIF.getChargers(dp.getUserName(),
                config, "BAIDU", carStatus
                        .getLon(), carStatus.getLat(), ""
                        + multiple * RADIUS,
                "" + load_Index, "10", this);
    }

    /**
     * position indexes items, which holds all loaded pages in order; the loading dialog stays
     * until the send-car reply or an error.
     */
    @Override
    public void onItemClick(final int position) {

        config = new InternetConfig();
        config.setCharset("utf-8");
        config.setKey(HTTP_SEND_CAR);
        config.setEncrypt(true);
        config.setContent_type_web("application/json");
        ServiceFactory
                .getRequestEntry()
                .getSendCar(
                        MyApplication.getInstance()
                                .getDataPreferences()
                                .getUserName(),
                        config,
                        "BAIDU",
                        "" + items.get(position).location.longitude,
                        "" + items.get(position).location.latitude,
                        items.get(position).name,
                        this);
        loadingDialog.show();
    }

    @Override
    protected void onDestroy() {
        // 释放检索服务
        geoSearch.destroy();
        super.onDestroy();
    }

    @InjectHttpOk
    public void resultOk(final ResponseEntity re) {
        // A send-car reply can come from a map marker dialog or from the list; both end the dialog
        // and show a toast.
        if (re.getKey() == HTTP_SEND_CAR) {
            loadingDialog.dismiss();
            ResponseBaseModel response = (ResponseBaseModel) JsonUtils.parseResponseDataJson(re.getContentAsString(), re.getConfig(), ResponseBaseModel.class.getName());
            // Success is judged by the string "true" in the common response part; a null parse
            // result counts as failure.
            if (response != null && response.getResonseCommon().getIsSuccessful().equals("true")) {
                loadingDialog.dismiss();
                ToastUtil.showToast(myApp, "发送位置成功");
            } else {
                loadingDialog.dismiss();
                ToastUtil.showToast(myApp, "发送位置失败");
            }
        } else if (re.getKey() == HTTP_CAR_STATU) {
            // Car status reply: fills the status text, sets the centre point and then starts the
            // dependent work.
            carStatus = (CarStatusResponseModel) JsonUtils.parseResponseDataJson(re.getContentAsString(), re.getConfig(), CarStatusResponseModel.class.getName());
            v.tv_car_statu.setText("汽车电量剩余：" + carStatus.getPowerRemains() + "%,可续航："
                    + carStatus.getLastingRange() + "公里,附近详细充电桩信息可查看列表");
            cenpt = new LatLng(Double.parseDouble(carStatus.getLat()), Double.parseDouble(carStatus.getLon()));

            // The popup gets the items list and the car point; it exists only after this reply.
            popup = new MapTopPopup(this, items, cenpt, MapTopPopup.TYPE_CAR_LOCATION);

            MapStatus mMapStatus = new MapStatus.Builder().target(cenpt)
                    .zoom(currentZoom).build();
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
                    .newMapStatus(mMapStatus);
            mBaiduMap.setMapStatus(mMapStatusUpdate);
            // Starts page 1 of the chargers search around the car before asking for its address.
            research();
            // 地理编码检索
            geoSearch.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(cenpt));
        } else if (re.getKey() == HTTP_CHARGERS) {
            loadingDialog.dismiss();
            ChargerListResponseModel chargerList = (ChargerListResponseModel) JsonUtils.parseResponseDataJson(re.getContentAsString(), re.getConfig(), ChargerListResponseModel.class.getName());
            List<ChargerResponseModel> chargers = chargerList.getRows();

            // Appended, so the list grows page by page until research() clears it.
            items.addAll(beanToPoi(chargers));

            // True only for the page requested by research(), false for goToNextPage().
            boolean mapflag = (Boolean) re.getConfig().getMessage();
            if (mapflag) {
                // Each charger is drawn with its 1-based number in the page as the icon label and
                // its 0-based index as z-index.
                for (int i = 0; i < chargers.size(); i++) {
                    BitmapDescriptor bitmap = BitmapDescriptorFactory
                            .fromBitmap(BitmapUtils.buildMapIcon(this,
                                    (i + 1) + "", R.drawable.ico_location));

                    OverlayOptions op = new MarkerOptions()
                            .position(
                                    new LatLng(Double.parseDouble(chargers
                                            .get(i).getLat()), Double
                                            .parseDouble(chargers.get(i)
                                                    .getLon()))).zIndex(i)
                            .icon(bitmap).title(chargers.get(i).getName());

                    options.add(op);
                }
            }

            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromBitmap(BitmapUtils.buildIcon(this,
                            "", R.drawable.ico_car_location, 40, 40));

            // The car marker is added with every first page, centred on its point, with z-index
            // 99 so the click listener can tell it apart. Later pages keep the one already listed.
            OverlayOptions center = new MarkerOptions().position(cenpt)
                    .icon(bitmap).anchor(0.5f, 0.5f).zIndex(99);
            // Only a first page adds the car marker, so options holds it once per search.
            if (mapflag) {
                options.add(center);
            }
            // Hands the whole options list to the manager and draws it again for every page that
            // arrives.
            manager.setData(options);
            manager.addToMap();
            // Called after each chargers reply, successful or failed, so the list's loading state
            // ends either way.
            popup.loadOver();
        }
    }

    @InjectHttpErr
    public void resultErr(final ResponseEntity r) {
        loadingDialog.dismiss();
        // A failed page of chargers ends the list's indicators and gives its number back.
        if (r.getKey() == HTTP_CHARGERS) {
            // Page 1 is kept as the floor so a later goToNextPage() still asks for page 2.
            if (load_Index > 1) {
                load_Index--;
            }
            // A failure before the car status arrives is not a chargers reply, so popup is set
            // whenever this branch runs.
            popup.loadOver();
        }
        ToastUtil.showToast(this, "网络不稳定，请检查网络连接");

    }

    // 将对象转换为poiinfo
    private List<PoiInfo> beanToPoi(final List<ChargerResponseModel> chargers) {
        // Keeps the order of the reply and parses latitude and longitude from their string fields
        // into a LatLng.
        List<PoiInfo> pois = new ArrayList<PoiInfo>();

        for (ChargerResponseModel bean : chargers) {
            PoiInfo poi = new PoiInfo();
            poi.name = bean.getName();
            poi.address = bean.getAddress();
            poi.location = new LatLng(Double
                    .parseDouble(bean.getLat()), Double
                    .parseDouble(bean.getLon()));
            pois.add(poi);
        }
        return pois;
    }

    @Override
    public void onGetGeoCodeResult(final GeoCodeResult arg0) {

    }

    /**
     * 地理编码监听接口
     */
    @Override
    public void onGetReverseGeoCodeResult(final ReverseGeoCodeResult result) {
        if (null != result && null != result.getAddress() && null != result.getAddress()) {
            // Street name and street number are joined with no separator.
            String street = result.getAddressDetail().street + result.getAddressDetail().streetNumber;

            TextView popupText = new TextView(this);// 创建文本对象

            popupText.setBackgroundResource(R.drawable.bg_popup);// 背景色

            popupText.setGravity(Gravity.CENTER_HORIZONTAL);

            popupText.setTextColor(0xFFFFFFFF);

            popupText.setText(street);// 定义文本内容

            // The bubble sits on the car point with no vertical offset; it is shown only when the
            // car marker is tapped.
            infoWindow = new InfoWindow(popupText, cenpt, 0);
        }
    }

}
