/*
 * Lets the user choose a city in one of three ways and returns it to the caller. The ways are
 * typing with autocomplete over the city database, tapping a hot city in a grid, or tapping the
 * grid's first cell. That first cell starts a location fix, and the fix is reverse-geocoded into a
 * city name. Every successful path puts "checked_city" and "checked_city_code" into an Intent,
 * sets it as the result with RESULT_CODE, and finishes. initData fills items and s_hot_citys, and
 * it must run before the adapters that read them are built. The location client and the geocoder
 * are created at the end of init and released in onDestroy.
 */
package cn.torderix.mobile.xinnengyuan.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.app.MyApplication;
import cn.torderix.mobile.xinnengyuan.data.db.CityHelper;
import cn.torderix.mobile.xinnengyuan.model.CityBean;
import cn.torderix.mobile.xinnengyuan.utils.ToastUtil;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBefore;
import com.android.pc.ioc.inject.InjectInit;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.ArrayList;
import java.util.List;

public class AddCityActivity extends BaseSecondFunctionActivity implements
		OnGetGeoCoderResultListener {

	@InjectAll
	Views views;

	private List<CityBean> hot_citys = new ArrayList<CityBean>();
	private CityHelper cityDb;
	private List<CityBean> cityBeans;
	private String[] items;
	/**
	 * Result code that every successful path passes to setResult.
	 */
	final int RESULT_CODE = 101; // 结果identify
	private BaiduLocationListenner myListener = new BaiduLocationListenner();
	private boolean isFirstLoc = true; // 是否首次定位
	private LocationClient mLocClient;
	// 搜索模块，也可去掉地图模块独立使用
	private GeoCoder geoSearch = null;
	/**
	 * Coordinates of the last accepted location fix. They are the input to the reverse geocode.
	 */
	private LatLng ll;
	/**
	 * City name from the last reverse geocode.
	 */
	private String city = "";
	/**
	 * Grid labels that run parallel to hot_citys. Index 0 is the locating entry added in initData.
	 */
	private String[] s_hot_citys;

	@InjectBefore
	public void createView() {
		// The portrait layout is used only when IS_HENGPING is false and the device is not in
		// landscape. Otherwise the window goes fullscreen and the horizontal layout is loaded.
		if (!MyApplication.IS_HENGPING
				&& getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
			setContentView(R.layout.add_city);
		} else {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setContentView(R.layout.add_city_hor);
		}
	}

	@InjectInit
	protected void init() {
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Must run before the ArrayAdapter below, because items is still null until initData fills
		// it.
		initData();
		ArrayAdapter<String> av = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, items);

// 设置适配器，为AutoCompleteTextView指定关联的数据源  
		final AutoCompleteTextView auto_text = (AutoCompleteTextView) findViewById(R.id.auto_text);
		auto_text.setAdapter(av);
		auto_text.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (view != null) {
					TextView textview = (TextView) view;
					// The clicked text is an items entry built as pinyin, a space, then name plus
					// parent name. s[1] is therefore the name part.
					String[] s = textview.getText().toString().split(" ");
					String parentname = "";
					String cityname;
					// When the name part contains "-", the text before it is the city name and the
					// text after it is the parent name. "X-Y" gives cityname X and parentname Y.
					// Without a "-", parentname stays "" and the whole part is the city name.
					if (s[1].contains("-")) {
						String[] names = s[1].split("-");
						cityname = names[0];
						parentname = names[1];
					} else {
						cityname = s[1];
					}
					CityBean cityBean = cityDb
							.getCityByName(cityname, parentname);
					Intent intent = new Intent();
					intent.putExtra("checked_city", cityBean.getName());
					intent.putExtra("checked_city_code", cityBean.getCode());
					setResult(RESULT_CODE, intent);
					finish();
				}
			}
		});

		views.iv_search_city.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String name = auto_text.getText().toString();
				// Typed text needs a space and a second token to be parsed like a dropdown entry.
				// A bare city name falls to the else branch and shows the error toast.
				if (name != null && name.contains(" ")
						&& name.split(" ").length > 1) {
					String[] s = name.split(" ");
					String parentname = "";
					String cityname;
					if (s[1].contains("-")) {
						String[] names = s[1].split("-");
						cityname = names[0];
						parentname = names[1];
					} else {
						cityname = s[1];
					}
					CityBean cityBean = cityDb
							.getCityByName(cityname, parentname);
					// A bean with no code means the typed name matched no city row, so the user is
					// told to pick a listed city.
					if (cityBean.getCode() == null
							|| cityBean.getCode().equals("")) {
						ToastUtil.showToast(mContext, "输入有误，请选择正确的城市");
					} else {
						Intent intent = new Intent();
						intent.putExtra("checked_city", cityBean.getName());
						intent.putExtra("checked_city_code", cityBean.getCode());
						setResult(RESULT_CODE, intent);
						finish();
					}
				} else {
					ToastUtil.showToast(mContext, "输入有误，请选择正确的城市");
				}

			}
		});
		// 获取热门城市的列表
		BaseAdapter ba = new BaseAdapter() {

			@Override
			public int getCount() {
				// The count includes the locating cell at index 0.
				return s_hot_citys.length;
			}

			@Override
			public Object getItem(int position) {
				return s_hot_citys[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {

				// Each call builds a new cell. Its size comes from dimension resources and its
				// text from s_hot_citys.
				TextView text = new TextView(AddCityActivity.this);

				Resources res = AddCityActivity.this.getResources();
				text.setWidth((int) res
						.getDimension(R.dimen.add_city_cell_width));
				text.setHeight((int) res
						.getDimension(R.dimen.add_city_cell_height));
				// In horizontal mode the add_city_cell_height_h dimension replaces the height set
				// just above.
				if(MyApplication.IS_HENGPING){
					text.setHeight((int) res
							.getDimension(R.dimen.add_city_cell_height_h));
				}else{
					text.setHeight((int) res
							.getDimension(R.dimen.add_city_cell_height));
				}

				text.setText(s_hot_citys[position]);
				text.setTextSize(20);
				text.setTextColor(getResources().getColor(R.color.text_color));
				text.setGravity(Gravity.CENTER);
				return text;
			}
		};
		final GridView grid = (GridView) findViewById(R.id.gridview);

		grid.setAdapter(ba);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Position 0 is the locating entry, which has no code. Tapping it starts the
				// location client and shows the loading dialog. onGetReverseGeoCodeResult later
				// dismisses the dialog and returns the located city.
				if (position == 0) {
					// 开始定位
					mLocClient.start();
					loadingDialog.show(null);
				} else {
					Intent intent = new Intent();
					// Grid positions index hot_citys directly, because s_hot_citys was built from
					// it in the same order.
					intent.putExtra("checked_city", hot_citys.get(position)
							.getName());
					intent.putExtra("checked_city_code", hot_citys
							.get(position).getCode());
					setResult(RESULT_CODE, intent);
					finish();
				}
			}
		});
		// 初始化定位
		initLocation();
		// The geocoder must exist before the first location fix arrives, because the listener
		// calls reverseGeoCode on it.
		initGeoCoder();
		initTitle();
	}

	@Override
	protected void onDestroy() {
		items = null;

		// geoSearch is created in initGeoCoder during init and released here, with the location
		// client that a tap on the locating entry started.
		geoSearch.destroy();
		mLocClient.stop();
		super.onDestroy();
	}

	private void initTitle() {
		views.base_title_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		views.title_name.setText("选择城市");

	}

	private void initLocation() {
		// 定位初始化
		mLocClient = new LocationClient(getApplicationContext());
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(5000);
		mLocClient.setLocOption(option);
	}

	private void initData() {
		cityDb = CityHelper.getInstance(this);
		// Each city except provinces becomes one autocomplete entry, in the pinyin, space,
		// name-plus-parent format that the click handlers parse.
		cityBeans = cityDb.getAllCityButProvince();
		items = new String[cityBeans.size()];
		for (int i = 0; i < cityBeans.size(); i++) {
			CityBean bean = cityBeans.get(i);
			items[i] = bean.getPinyin() + " " + bean.getName()
					+ bean.getParentName();
		}
		hot_citys = cityDb.queryHotCitys();
		// Placeholder bean with only a name set, inserted at index 0 as the locating cell.
		CityBean dingwei = new CityBean();
		dingwei.setName("定位");
		hot_citys.add(0, dingwei);
		s_hot_citys = new String[hot_citys.size()];
		for (int i = 0; i < hot_citys.size(); i++) {
			CityBean bean = hot_citys.get(i);
			s_hot_citys[i] = bean.getName();
		}
	}

	class Views {
		ImageButton base_title_back;
		TextView title_name;
		ImageView iv_search_city;
	}

	/**
	 * 定位SDK监听函数
	 */
	private class BaiduLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// 忽略无效的定位结果
			if (location == null || location.getLatitude() < 0
					|| location.getLongitude() < 0
					|| location.getLatitude() == Double.MIN_VALUE
					|| location.getLongitude() == Double.MIN_VALUE) {
				return;
			}
			// The client is stopped before the geocode request, so one tap leads to at most one
			// reverse geocode. Rejected fixes leave the client running until a fix passes the
			// check above.
			ll = new LatLng(location.getLatitude(), location.getLongitude());
			mLocClient.stop();
			try {
				geoSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	private void initGeoCoder() {
		geoSearch = GeoCoder.newInstance();
		// Registers this activity so that reverse geocode answers reach onGetReverseGeoCodeResult.
		geoSearch.setOnGetGeoCodeResultListener(this);
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

		String resultAddress = "未知的地址";
		// The dialog is dismissed in both branches. On a null result only the default-address
		// toast is shown and the activity stays open.
		loadingDialog.dismiss();
		if (result == null || result.getAddress() == null) {
			ToastUtil.showToast(mContext, resultAddress);
		} else {
			resultAddress = result.getAddress();
			String city = result.getAddressDetail().city;
			this.city = city;
			// The lookup passes a null parent name. The returned "checked_city" is the geocoder's
			// city string, not the bean's name.
			CityBean cityBean = cityDb.getCityByName(city, null);
			Intent intent = new Intent();
			intent.putExtra("checked_city", city);
			intent.putExtra("checked_city_code", cityBean.getCode());
			setResult(RESULT_CODE, intent);
			finish();

		}
	}

}
