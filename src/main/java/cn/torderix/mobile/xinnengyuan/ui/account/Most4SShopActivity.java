/*
 * Shows a paged, pull-to-refresh list of 4S shops, filtered by a province spinner, a city spinner
 * that depends on it, and a name search, and lets the user pick one shop for the account. Spinner
 * data comes from the local city database, with a placeholder row at index 0. Selecting a city
 * triggers the first load, and later selections refresh from page 1. Each request carries a key
 * and a refresh flag in its InternetConfig, and resultOk or resultErr branch on that key to fill
 * the list, adjust page, or finish the shop update. On a confirmed update the activity sets its
 * result, reloads the list narrowed by the chosen id and posts ReflushAccountEvent.
 */
package cn.torderix.mobile.xinnengyuan.ui.account;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.app.MyApplication;
import cn.torderix.mobile.xinnengyuan.data.db.CityHelper;
import cn.torderix.mobile.xinnengyuan.event.ReflushAccountEvent;
import cn.torderix.mobile.xinnengyuan.model.CityBean;
import cn.torderix.mobile.xinnengyuan.model.response.Car4sListResponseModel;
import cn.torderix.mobile.xinnengyuan.model.response.Car4sResponseModel;
import cn.torderix.mobile.xinnengyuan.model.response.ResultResponseModel;
import cn.torderix.mobile.xinnengyuan.ui.BaseActivity;
import cn.torderix.mobile.xinnengyuan.utils.JsonUtils;
import cn.torderix.mobile.xinnengyuan.utils.ToastUtil;
import cn.torderix.mobile.xinnengyuan.view.async.AsyncImageView;

import com.android.pc.ioc.event.EventBus;
import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBefore;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.PageListView;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Pulling the list down calls onRefresh and pulling it up calls onLoadMore, both through
 * PageListView's listener.
 */
public class Most4SShopActivity extends BaseActivity implements PageListView.OnListViewPullListener {
	@InjectAll
	Views v;
	private MyAdapter adapter;

	/**
	 * Rows behind MyAdapter. A refresh response clears it before appending, while a load-more
	 * response only appends.
	 */
	private List<Car4sResponseModel> list = new ArrayList<Car4sResponseModel>();
	
	private static final int CODE_MOST4S_SHOP = 1;// 1代表获取经销商列表

	private static final int CODE_UPDATE_SHOP = 2;// 2代表更新当前账户的经销商id
	
	/**
	 * car4sName is set when the popup opens and car4sId when Yes is tapped. resultOk reads both
	 * later to build the activity result, so they hold the last shop shown and the last shop
	 * confirmed.
	 */
	private String car4sName="";
	private String car4sId = "";
	/**
	 * Page of the last list request. onRefresh resets it to 1 and onLoadMore raises it. It is
	 * stepped back when a page comes back empty or a load-more fails.
	 */
	private int page = 1;
	/**
	 * Rebuilt for each request. Its key and message carry the request kind and the refresh flag
	 * back to the result handlers.
	 */
	private InternetConfig config;
	/**
	 * Region codes of the current spinner choices. An empty string means the placeholder row is
	 * selected.
	 */
	private String cityCode="";
	private String provinceCode ="";
	private String searchString;
	private List<CityBean> cityBeans;
	private List<CityBean> provinceBeans;
	// 本地数据库工具
	private CityHelper cityDb;
	/**
	 * Result code passed to setResult once the shop update succeeds.
	 */
	private static final int RESULT_CODE = 101;
	
	// 市数组
	private String[] cityStrings;
	// 省数组
	private String[] provinceStrings;
	
	private int result_back;
	private String spinner1;
	private String spinner2;
	
	/**
	 * Runs before init and sets the layout whose widgets init and the handlers work on.
	 */
	@InjectBefore
	public void create() {
		setContentView(R.layout.most_4s_shop);
	}

	/**
	 * Wires the two spinners. A province pick rebuilds the city data, adapter and listener, and a
	 * city pick issues the list request. initProvince must run first, because spinner positions
	 * index provinceBeans and provinceStrings directly.
	 */
	private void cityAndPri() {
		
		ArrayAdapter<String> adapter1 = newProvinceAdapter(provinceStrings);
		v.spinner_province.setAdapter(adapter1);
		v.spinner_province.setSelection(0);
		v.spinner_province.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				spinner1 = v.spinner_province.getSelectedItem().toString().trim();
				provinceCode = provinceBeans.get(position).getCode();
				// Index 0 is the placeholder row, so it clears the province filter instead of
				// sending its code.
				if(position==0)
					provinceCode="";
				
				initCity(position);

				// A new adapter is set on every province change, so the city spinner always lists
				// the children of the current province, with its own placeholder at 0.
				ArrayAdapter<String> adapter = newCityAdapter(cityStrings);
				v.spinner_city.setAdapter(adapter);
				
				v.spinner_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						spinner1 = v.spinner_province.getSelectedItem().toString().trim();
						spinner2 = v.spinner_city.getSelectedItem().toString().trim();
						// Placeholder texts are never sent as names. spinner2 becomes empty on the
						// city placeholder, and spinner1 also becomes empty only when the province
						// is on its placeholder too. With a real province and no city, spinner1
						// keeps the province name.
						if (spinner2.equals("-市/区-")) {
							spinner2 = "";
							if (spinner1.equals("-省份-")) {
								spinner1 = "";
							}
						}
						
						if(position!=0){
							cityCode = cityBeans.get(position).getCode();
						}else{
							cityCode="";
						}
						// The first city selection, which fires once the adapters are set, loads
						// page 1 with no region or name filter. After that, every city change
						// calls onRefresh with the current filters.
						if(isFirst){
							config = new InternetConfig();
							config.setCharset("utf-8");
							config.setKey(CODE_MOST4S_SHOP);
							config.setMessage(true);
							// The first load is narrowed by companyId only when companyId is
							// non-empty and companyLevel is not "1".
							if("".equals(companyId)||"1".equals(companyLevel)){
								requestEntryIF.getCar4sRequest(dp.getUserName(), "", "","1",
										"", "", "", config, Most4SShopActivity.this);
							}else{
								requestEntryIF.getCar4sRequest(dp.getUserName(), "", "","1",
										"", "", companyId, config, Most4SShopActivity.this);
							}
							isFirst=false;
						}else{
							onRefresh();
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
						
					}
				});
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
	}

	private ArrayAdapter<String> newCityAdapter(String[] strings) {

		// Each dropdown row is inflated fresh, without reusing convertView. A row is drawn as
		// checked only when its position equals the city spinner's current selection.
		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, R.layout.my_city_spinner, strings) {
			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				View view = getLayoutInflater().inflate(R.layout.spinner_item_layout, parent, false);
				TextView label = (TextView) view.findViewById(R.id.spinner_item_label);
				ImageView check = (ImageView) view.findViewById(R.id.spinner_item_checked_image);
				label.setText(getItem(position));
				label.setPadding(20, 0, 0, 0);
				int spinner_city_Position = v.spinner_city.getSelectedItemPosition();
				if (spinner_city_Position == position) {
					view.setBackgroundColor(getResources().getColor(R.color.spin_item_checked));
					check.setImageResource(R.drawable.ico_spinner_checked);
				} else {
					view.setBackgroundColor(getResources().getColor(R.color.spin_item_uncheck));
					check.setImageResource(R.drawable.ico_spinner_uncheck);
				}
				return view;
			}
		};
		return adapter1;
	}

	private ArrayAdapter<String> newProvinceAdapter(String[] strings) {

		// Works like newCityAdapter, but checks rows against the province spinner's selection.
		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, R.layout.my_city_spinner, strings) {
			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				View view = getLayoutInflater().inflate(R.layout.spinner_item_layout, parent, false);
				TextView label = (TextView) view.findViewById(R.id.spinner_item_label);
				ImageView check = (ImageView) view.findViewById(R.id.spinner_item_checked_image);
				label.setText(getItem(position));
				label.setPadding(20, 0, 0, 0);
				int spinner_province_Position = v.spinner_province.getSelectedItemPosition();
				if (spinner_province_Position == position) {
					view.setBackgroundColor(getResources().getColor(R.color.spin_item_checked));
					check.setImageResource(R.drawable.ico_spinner_checked);
				} else {
					view.setBackgroundColor(getResources().getColor(R.color.spin_item_uncheck));
					check.setImageResource(R.drawable.ico_spinner_uncheck);
				}
				return view;
			}
		};
		return adapter1;
	}
	private String companyId = "";
	private String companyLevel="";

	/**
	 * The order matters here. initProvince fills the province arrays before cityAndPri builds a
	 * spinner from them. The list adapter is attached before cityAndPri, so the first response
	 * always has an adapter to notify.
	 */
	@InjectInit
	private void init() {
		v.title_name.setText("常去4S店选择");
		// Both values come from the caller's intent extras, and they decide whether the first load
		// is narrowed by companyId.
		companyId = getIntent().getStringExtra("companyId");
		companyLevel = getIntent().getStringExtra("companyLevel");
		v.list_item.setEmptyView(v.empty);
		v.base_title_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		initProvince();
		initLocation();
		adapter = new MyAdapter();
		v.list_item.setAdapter(adapter);
		v.list_item.setPullLoadEnable(true);
		v.list_item.setOnListViewPullListener(this);
		cityAndPri();
		v.list_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, final int position, long arg3) {
				initPopWindow(position);
			}
		});
		
		//根据输入的名字查询4S店
		v.by_name_query.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// A name search restarts at page 1. getMost4SShop reads the text field itself.
				onRefresh();
				//隐藏键盘
				InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				if(imm.isActive()){
					imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
				}
			}
		});
	}
	
	/**
	 * 初始化省份列表
	 */
	private void initProvince(){
		//获取全部的省份
		 cityDb = CityHelper.getInstance(this);
		//返回的是省份的列表
		 provinceBeans = cityDb.queryAllProvince();
		 
		//在列表最前面插入一个代表所有省份的初始项
		CityBean cityBean = new CityBean();
		// The placeholder goes in at index 0, so provinceStrings[i] and provinceBeans.get(i) stay
		// aligned with spinner positions. Its fields are set after insertion on the same object.
		provinceBeans.add(0,cityBean);
		cityBean.setId(0);
		cityBean.setCode("0");
		cityBean.setName("-省份-");
		//为了装省份的信息
		provinceStrings = new String[provinceBeans.size()];
		for (int i = 0; i < provinceBeans.size(); i++) {
			//获取每一个省份的实例对象
			CityBean province = provinceBeans.get(i);
			provinceStrings[i]=province.getName();
			
		}
	}
	
	private void initCity(int position) {// 列出当前省下所有市
		// Loads the children of the province at that spinner position, then prepends a city
		// placeholder the same way, so cityStrings stays parallel to cityBeans.
		cityBeans = cityDb.queryAllChild(provinceBeans.get(position).getCode());
		CityBean cityBean = new CityBean();
		cityBeans.add(0,cityBean);
		cityBean.setId(0);
		cityBean.setCode("0");
		cityBean.setName("-市/区-");
		
		cityStrings = new String[cityBeans.size()];
		for (int i = 0; i < cityBeans.size(); i++) {
			CityBean city = cityBeans.get(i);
			cityStrings[i] = city.getName();
		}
	}

	// 弹出popwindow
	private void initPopWindow(final int position) {
		// Builds a Yes/No popup for the tapped row. The position from the list view runs one ahead
		// of list indices, so row 1 shows and confirms list.get(0).
		LayoutInflater layoutInflater = LayoutInflater.from(getApplicationContext());
		View contentView = layoutInflater.inflate(R.layout.most4s_car_dialog, null);
		final PopupWindow popupWindow = new PopupWindow(contentView);
		popupWindow.setContentView(contentView);
		popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		// 使其聚集 要想监听菜单里控件的事件就必须要调用此方法
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		// 设置popupwindow外点击 菜单消失
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean temp = false;
				// A touch outside the popup dismisses it and is consumed. Every other touch
				// returns false and reaches the popup's buttons.
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindow.dismiss();
					temp = true;
				}
				return temp;
			}
		});
		//手机横竖屏幕
		if (MyApplication.IS_HENGPING
				|| getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// In landscape, or when MyApplication.IS_HENGPING is set, the popup sits 300px right
			// of the province spinner. Otherwise it sits 100px right and 300px below it.
			popupWindow.showAsDropDown(v.spinner_province, 300, 0);
		} else {
			popupWindow.showAsDropDown(v.spinner_province, 100, 300);
		}
		TextView car4sshop_name = (TextView) contentView.findViewById(R.id.car4s_name);
		car4sName = list.get(position-1).getName();
		car4sshop_name.setText(car4sName);
		Button yes = (Button) contentView.findViewById(R.id.yes);
		yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				// The id is taken only on confirmation. The response is matched by
				// CODE_UPDATE_SHOP and uses this id together with car4sName.
				car4sId = ""+list.get(position-1).getId();
				config = new InternetConfig();
				config.setCharset("utf-8");
				config.setKey(CODE_UPDATE_SHOP);
				requestEntryIF.updateCar4sShopRequest(dp.getUserName(), car4sId, config, Most4SShopActivity.this);
			}
		});

		Button no = (Button) contentView.findViewById(R.id.no);
		no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

	}

	// 网络请求获取所有4S店
	public void getMost4SShop(boolean isRefersh) {
		loadingDialog.show();
		config = new InternetConfig();
		config.setCharset("utf-8");
		config.setKey(CODE_MOST4S_SHOP);
		// The refresh flag travels in the config message, so resultOk knows whether to clear the
		// list and resultErr knows whether to step page back.
		config.setMessage(isRefersh);

		 searchString = v.name.getText().toString().trim();
		// With no city chosen, the province code is used as the region filter. The chosen city
		// stays in cityCode for the next request.
		String code = cityCode;
		if(code.equals("")){
			code = provinceCode;
		}
		// A non-empty name search drops the region code entirely. For example, searching a name
		// with a city chosen still sends code "", though spinner1 and spinner2 still carry the
		// spinner texts.
		if(!"".equals(searchString)){
			code = "";
		}
		
		// No companyId is passed here, so refreshes and later pages are not narrowed by it.
		requestEntryIF.getCar4sRequest(dp.getUserName(),spinner1,spinner2, page + "", searchString, code,"", config, this);
	}

	@Override
	public void onRefresh() {
		page = 1;
		getMost4SShop(true);
	}

	@Override
	public void onLoadMore() {
		page++;
		getMost4SShop(false);
	}

	@InjectHttpOk
	private void resultOk(ResponseEntity re) {
		loadingDialog.dismiss();
		// A null response or one with a non-zero status only dismisses the loading dialog.
		if (re != null && re.getStatus() == 0) {
			if (re.getKey() == CODE_MOST4S_SHOP) {
				Car4sListResponseModel result = (Car4sListResponseModel) JsonUtils.parseResponseDataJson(
						re.getContentAsString(),Car4sListResponseModel.class.getName());
				// Both the refresh indicator and the load-more indicator are stopped, whichever
				// gesture started the request.
				v.list_item.stopRefresh();
				v.list_item.stopLoadMore();
				boolean isRefersh = (Boolean) re.getConfig().getMessage();
				if (isRefersh) {
					list.clear();
				}
				if (result == null) {
					adapter.notifyDataSetChanged();
				} else {
					if (result.getBeans().size() == 0) {
						// An empty page undoes the increment. With page at 3 and no rows returned,
						// page drops back to 2, so the next pull-up asks for 3 again. After an
						// empty refresh, page drops to 0 and the next pull-up asks for 1.
						page--;
					}
					list.addAll(result.getBeans());
					adapter.notifyDataSetChanged();
				}
			}else if(re.getKey() == CODE_UPDATE_SHOP){
				ResultResponseModel result = 
						(ResultResponseModel) JsonUtils.parseResponseDataJson(re.getContentAsString(), ResultResponseModel.class.getName());
				if(result!=null){
					// On success the caller receives car4sName and car4sId under RESULT_CODE. The
					// list reloads page 1 narrowed by the new companyId, and ReflushAccountEvent
					// is posted on the default EventBus.
					if(result.getResult().equals("1")){
						ToastUtil.showToast(Most4SShopActivity.this, "选择成功");
						setResult(RESULT_CODE, new Intent().putExtra("car4sName", car4sName).putExtra("car4sId", car4sId));
						companyId = car4sId;
						config = new InternetConfig();
						config.setCharset("utf-8");
						config.setKey(CODE_MOST4S_SHOP);
						config.setMessage(true);
						requestEntryIF.getCar4sRequest(dp.getUserName(),"", "","1", "",
								"", companyId, config, this);
						EventBus.getDefault().post(new ReflushAccountEvent());
					}else{
						ToastUtil.showToast(Most4SShopActivity.this, "选择失败");
					}
				}
			}
		} 
	}

	@InjectHttpErr
	private void resultErr(ResponseEntity re) {
		loadingDialog.dismiss();
		// The dialog is always dismissed and the network toast always shown. Only list requests
		// also stop the indicators and may adjust page.
		if (re.getKey() == CODE_MOST4S_SHOP) {
			v.list_item.stopRefresh();
			v.list_item.stopLoadMore();
			// a failed load-more asks for the same page next time
			if (!(Boolean) re.getConfig().getMessage()) {
				page--;
			}
		}
		ToastUtil.showToast(Most4SShopActivity.this, "网络不稳定，请检查网络连接");
	}

	/**
	 * Binds list rows to the most4carlist layout and reuses row views through the ViewHolder kept
	 * in each view's tag.
	 */
	public class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Car4sResponseModel getItem(int position) {
			// Returns null for a position past the end. getView then leaves the row unbound
			// instead of failing.
			return list != null && position < list.size() ? list.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the item id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater mLayoutInflater = LayoutInflater.from(Most4SShopActivity.this);

			final ViewHolder holder;
			// Lookups by id happen only when a row view is first inflated. A recycled view brings
			// its holder back through getTag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mLayoutInflater.inflate(R.layout.most4carlist, null);
				holder.image = (AsyncImageView) convertView.findViewById(R.id.img_list);
				holder.name_list = (TextView) convertView.findViewById(R.id.name_list);
				holder.id_list = (TextView) convertView.findViewById(R.id.id_list);
				holder.mobile = (TextView) convertView.findViewById(R.id.mobile);
				holder.address_list = (TextView) convertView.findViewById(R.id.address_list);
				holder.server_list = (TextView) convertView.findViewById(R.id.server_list);
				holder.hotLine = (TextView) convertView.findViewById(R.id.hotline_list);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final Car4sResponseModel item = getItem(position);

			if (item != null) {
				if (item.getPicUrl() != null && !"".equals(item.getPicUrl())) {
					holder.image.setImageUrl(item.getPicUrl());
				}
				//名称
				holder.name_list.setText(item.getName());
				//getId
				holder.id_list.setText(""+item.getId());
				//销售地址
				holder.server_list.setText("销售地址：" + item.getAddress());
				//服务地址
				holder.address_list.setText("服务地址:" + item.getAddress());
				//服务热线
				holder.hotLine.setText("服务热线:" + item.getHotLine());
				holder.mobile.setText("销售热线:" + item.getPhone());
				lat = item.getLat();
				lon = item.getLon();
			}
			return convertView;
		}

		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			
		}
		//获取app的安装状态信息是正确还是错误。
		private boolean isInstallByread(String packageName) {
			return new File("/data/data/" + packageName).exists();
		}

		private class ViewHolder {
			AsyncImageView image;
			TextView name_list, id_list, mobile, address_list,server_list,hotLine;
		}
	}

	/**
	 * 百度地图
	 */
	private String lat = "";
	private String lon = "";
	private LocationClient mLocClient;
	private LatLng cenpt ;// 中心点
	private BaiduLocationListenner myListener = new BaiduLocationListenner();


	private boolean isFirst = true;


	/**
	 * 初始化百度地图最新位置
	 */
	private void initLocation() {
		// The location client lives from init until onDestroy stops it. Each fix is delivered to
		// myListener.
		mLocClient = new LocationClient(getApplicationContext());
		mLocClient.registerLocationListener(myListener); // 注册监听函数
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");// 设置定位结果类型

		option.setScanSpan(5000);// 设置发起定位请求的间隔时间为5000ms
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	@Override
	protected void onDestroy() {
		// the fixes stop with the screen
		mLocClient.stop();
		super.onDestroy();
	}

	/**
	 * 监听函数，有新位置的时候记录为中心点
	 */
	private class BaiduLocationListenner implements BDLocationListener {// 接受百度定位位置
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Null fixes are dropped, so cenpt keeps the last valid point.
			if (location == null)
				return;
			cenpt = new LatLng(location.getLatitude(), location.getLongitude());
		}

	}

	class Views {

		ImageButton base_title_back;
		TextView title_name;
		PageListView list_item;
		Spinner spinner_province, spinner_city;
		EditText name;
		Button by_name_query;
		TextView empty;

	}

	

	
}
