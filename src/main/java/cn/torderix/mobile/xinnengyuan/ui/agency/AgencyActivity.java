/*
 * Lets the user search for service outlets by province, city, outlet type and keyword, and shows
 * the paged results in a pull-to-refresh list. On start a reverse geocode of the device position
 * picks the user's province in the province spinner. That selection fills the city spinner, and
 * the city listener then loads page one. Spinner and button handlers store the chosen names and
 * codes in fields that getAgency reads when it builds each request. resultOk and resultErr fill
 * the shared items list or roll back the page counter, and AgentAdapter draws items and starts a
 * phone call from a row.
 */
package cn.torderix.mobile.xinnengyuan.ui.agency;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.app.MyApplication;
import cn.torderix.mobile.xinnengyuan.data.db.CityHelper;
import cn.torderix.mobile.xinnengyuan.model.CityBean;
import cn.torderix.mobile.xinnengyuan.model.response.AgencyListResponseModel;
import cn.torderix.mobile.xinnengyuan.model.response.AgencyResponseModel;
import cn.torderix.mobile.xinnengyuan.ui.BaseFunctionActivity;
import cn.torderix.mobile.xinnengyuan.utils.Gpshelper;
import cn.torderix.mobile.xinnengyuan.utils.JsonUtils;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBefore;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.PageListView;
import com.android.pc.ioc.view.PageListView.OnListViewPullListener;
import com.android.pc.ioc.view.listener.OnClick;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 网点查询界面
 */
public class AgencyActivity extends BaseFunctionActivity implements
		OnListViewPullListener, OnGetGeoCoderResultListener {
	/**
	 * Result rows shared by the adapter and the HTTP callbacks; a refresh response replaces them
	 * and a load-more response appends to them.
	 */
	private List<AgencyResponseModel> items = new ArrayList<AgencyResponseModel>();
	private String spinner2;
	private String spinner1;
	private CityHelper cityDb;
	private MyApplication app;
	private List<CityBean> cityBeans;
	private List<CityBean> provinceBeans;
	private LayoutInflater mLayoutInflater;
	Context AppContext;
	int positions;
	/**
	 * An empty string means no province is chosen. The placeholder row's bean code "0" is never
	 * stored here.
	 */
	private String provinceCode = "";
	private String cityCode = "";
	/**
	 * Page sent with the next request: onRefresh resets it to 1, onLoadMore raises it and
	 * resultErr lowers it again after a failed load-more.
	 */
	private int page = 1;
	private GeoCoder geoSearch = null;
	/**
	 * Stays false until the reverse geocode answers, so spinner callbacks fired while the screen
	 * is being set up send no request.
	 */
	private boolean geoFlag = false;

	@InjectAll
	Views v;

	String[] provinceStrings;
	private String[] cityStrings;
	String[] shoptype;

	@InjectBefore
	public void createView() {
		setContentView(R.layout.agency);
	}

	@InjectInit
	private void init() {
		app = MyApplication.getInstance();
		mLayoutInflater = getLayoutInflater();
		initProvince();
		initGeoCoder();
		v.title_name.setText("4S店搜索");
		v.agent_listview.setEmptyView(v.empty);
		v.mInflater = getLayoutInflater();
		shoptype = getResources().getStringArray(R.array.type);

		// Drop-down rows are inflated fresh each time, and the row matching the spinner's current
		// selection gets the checked colour and icon.
		ArrayAdapter<String> adapter_type = new ArrayAdapter<String>(this,
				R.layout.spinner_checked_text, shoptype) {

			@Override
			public View getDropDownView(int position, View convertView,
					ViewGroup parent) {
				View view = View.inflate(getContext(),
						R.layout.spinner_item_layout, null);
				TextView label = (TextView) view
						.findViewById(R.id.spinner_item_label);
				ImageView check = (ImageView) view
						.findViewById(R.id.spinner_item_checked_image);
				label.setText(shoptype[position]);
				if (v.sp_type.getSelectedItemPosition() == position) {
					view.setBackgroundColor(getResources().getColor(
							R.color.spin_item_checked));
					check.setImageResource(R.drawable.ico_spinner_checked);
				} else {
					view.setBackgroundColor(getResources().getColor(
							R.color.spin_item_uncheck));
					check.setImageResource(R.drawable.ico_spinner_uncheck);
				}
				return view;
			}

		};
		adapter_type
				.setDropDownViewResource(R.layout.spinner_checked_text);
		v.sp_type.setAdapter(adapter_type);
		// Changing the type recomputes sp_type ("1" for the 经销商 label, "2" otherwise) and re-reads
		// the province name before reloading page one.
		v.sp_type.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position,
					long id) {
				sp_typestring = v.sp_type.getSelectedItem().toString();
				if (sp_typestring.equals("经销商")) {
					sp_type = "1";
				} else {
					sp_type = "2";
				}
				spinner1 =v.sp_province.getSelectedItem().toString();
				if (spinner1.equals("-省份-")){
					spinner1="";
				}
				if (geoFlag){
					onRefresh();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
		v.sp_type.setFocusable(true);
		v.sp_type.setFocusableInTouchMode(true);
		agentadapter = new AgentAdapter();

		v.agent_listview.setPullLoadEnable(true);
		v.agent_listview.setOnListViewPullListener(this);

		v.agent_listview.setAdapter(agentadapter);
		v.agent_listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				// Stores the tapped row position minus one, so a tap on list position 1 gives 0.
				positions = position - 1;

			}
		});
		// Spinner positions match provinceBeans indices, because provinceStrings is built from
		// that list with the placeholder at index 0.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.spinner_checked_text, provinceStrings) {
			@Override
			public View getDropDownView(int position, View convertView,
					ViewGroup parent) {
				View view = View.inflate(getContext(),
						R.layout.spinner_item_layout, null);
				TextView label = (TextView) view
						.findViewById(R.id.spinner_item_label);
				ImageView check = (ImageView) view
						.findViewById(R.id.spinner_item_checked_image);
				label.setText(provinceStrings[position]);
				if (v.sp_province.getSelectedItemPosition() == position) {
					view.setBackgroundColor(getResources().getColor(
							R.color.spin_item_checked));
					check.setImageResource(R.drawable.ico_spinner_checked);
				} else {
					view.setBackgroundColor(getResources().getColor(
							R.color.spin_item_uncheck));
					check.setImageResource(R.drawable.ico_spinner_uncheck);
				}
				return view;
			}

		};
		adapter.setDropDownViewResource(R.layout.spinner_checked_text);
		v.sp_province.setAdapter(adapter);
		v.sp_province.setSelection(0);
		v.sp_province.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view,
					int position, long id) {// 可获取选择的省
				// spinner1 holds the province name sent with the request, or an empty string for
				// the placeholder.
				spinner1 = v.sp_province.getSelectedItem().toString();
				if (spinner1.equals("-省份-")){
					spinner1="";
				}
				// For position 0 the placeholder's code "0" is read first and then replaced by an
				// empty string.
				provinceCode = provinceBeans.get(position).getCode();
				if(position == 0){
					provinceCode = "";
				}
				sp_typestring = v.sp_type.getSelectedItem().toString();
				if (sp_typestring.equals("经销商")) {
					sp_type = "1";
				} else {
					sp_type = "2";
				}
				// The city list and its adapter are rebuilt for each province change, and a new
				// city listener is attached each time. This listener never reloads by itself; the
				// city listener it installs calls onRefresh.
				initCity(position);
				ArrayAdapter<String> cityAdapter = newCityAdapter(cityStrings);
				v.sp_city.setAdapter(cityAdapter);
				v.sp_city.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> adapterView,
							View view, int position, long id) {
						// 可获取选择的市
						spinner2 = cityBeans.get(position).getName();
						// Choosing the placeholder clears the city name, so only the province name
						// goes with the request.
						if (spinner2.equals("-市/区-")){
							spinner2="";
							if (spinner1.equals("-省份-")){
								spinner1="";
							}
						}
						sp_typestring = v.sp_type.getSelectedItem().toString();
						if (sp_typestring.equals("经销商")) {
							sp_type = "1";
						} else {
							sp_type = "2";
						}
						// Row 0 is the placeholder, so cityCode becomes empty there and getAgency
						// falls back to provinceCode.
						if(position != 0){
							cityCode = cityBeans.get(position).getCode();
						}else{
							cityCode = "";
						}
						if (geoFlag){
							onRefresh();
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> adapterView) {
					}
				});
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
	}

	/**
	 * Handles the search button and the title back button, which the Views annotations route here.
	 * The search button recomputes the type and reloads page one; back closes the screen.
	 */
	public void click(View v) {

		switch (v.getId()) {
			case R.id.bt1:
				sp_typestring = this.v.sp_type.getSelectedItem().toString();
				if (sp_typestring.equals("经销商")) {
					sp_type = "1";
				} else {
					sp_type = "2";
				}
				onRefresh();
				break;
			// finish() then falls through to the default case, which only breaks.
			case R.id.base_title_back:
				finish();
			default:
				break;
		}

	}

	// 初始化省份信息
	private void initProvince() {
		// The placeholder is added at index 0 so that spinner position i always maps to
		// provinceBeans.get(i).
		cityDb = CityHelper.getInstance(this);
		provinceBeans = cityDb.queryAllProvince();
		CityBean allProvinceBean = new CityBean();
		provinceBeans.add(0,allProvinceBean);
		allProvinceBean.setId(0);
		allProvinceBean.setCode("0");
		allProvinceBean.setName("-省份-");
		provinceStrings = new String[provinceBeans.size()];
		for (int i = 0; i < provinceBeans.size(); i++) {
			CityBean bean = provinceBeans.get(i);
			provinceStrings[i] = bean.getName();
		}
	}

	// 初始化市/区信息
	private void initCity(int provincePosition) {
		// Loads the children of the province at that spinner position and puts a placeholder at
		// index 0 in the same way as initProvince. For the province placeholder, the query runs
		// with the code "0".
		cityBeans = cityDb.queryAllChild(provinceBeans.get(provincePosition).getCode());
		CityBean allCityBean = new CityBean();
		cityBeans.add(0,allCityBean);
		allCityBean.setId(0);
		allCityBean.setCode("0");
		allCityBean.setName("-市/区-");
		cityStrings = new String[cityBeans.size()];
		for (int i = 0; i < cityBeans.size(); i++) {
			CityBean bean = cityBeans.get(i);
			cityStrings[i] = bean.getName();
		}
	}

	private void initGeoCoder() {
		// 初始化地点搜索
		geoSearch = GeoCoder.newInstance();
		geoSearch.setOnGetGeoCodeResultListener(this);
		// The coordinates come back as strings. Double.parseDouble throws if either one is not
		// numeric, and before any request is sent.
		Gpshelper gps = new Gpshelper();
		String lat = gps.getLatitude(myApp);
		String lon = gps.getLongitude(myApp);
		LatLng ll = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
		geoSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
		// The dialog stays up until a request's callback dismisses it; the reverse geocode
		// callback itself never dismisses it.
		loadingDialog.show(null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the geocoder created in initGeoCoder.
		geoSearch.destroy();
		finish();
	}

	/**
	 * Builds the city spinner adapter with the same checked/unchecked drop-down rows as the
	 * province spinner, reading labels through getItem.
	 */
	private ArrayAdapter<String> newCityAdapter(String[] names) {
		ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_checked_text,names){
			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				View view = getLayoutInflater().inflate(
						R.layout.spinner_item_layout, parent, false);
				TextView label = (TextView) view.findViewById(R.id.spinner_item_label);
				ImageView check = (ImageView) view.findViewById(R.id.spinner_item_checked_image);
				label.setText(getItem(position));
				if (v.sp_city.getSelectedItemPosition() == position) {
					view.setBackgroundColor(getResources().getColor(
							R.color.spin_item_checked));
					check.setImageResource(R.drawable.ico_spinner_checked);
				} else {
					view.setBackgroundColor(getResources().getColor(
							R.color.spin_item_uncheck));
					check.setImageResource(R.drawable.ico_spinner_uncheck);
				}
				return view;
			}
		};
		return cityAdapter;
	}

	private String sp_typestring;
	private String sp_type;
	private String edittextvalue;
	private AgentAdapter agentadapter;

	/**
	 * Sends one outlet query built from the current field values; isRefersh decides whether
	 * resultOk replaces or appends the rows.
	 */
	public void getAgency(boolean isRefersh) {
		loadingDialog.show();
		edittextvalue = v.et.getText().toString();
		InternetConfig config = new InternetConfig();
		config.setCharset("utf-8");
		// The refresh flag travels in the config and comes back through
		// re.getConfig().getMessage() in both result callbacks.
		config.setMessage(isRefersh);
		// With no city chosen, the province code is sent instead. The chosen city stays in
		// cityCode for the next request.
		String code = cityCode;
		if(code.equals("")){
			code = provinceCode;
		}
		// Any typed keyword clears the code, so a keyword search sends only the names, keyword and
		// type with an empty code.
		if(!"".equals(edittextvalue)){
			code = "";
		}
		// The page number is sent as a string, so page 3 goes out as "3".
		requestEntryIF.getAgencyRequest(dp.getUserName(), spinner1, spinner2,
				edittextvalue, sp_type, page + "", code, config, this);
	}

	@InjectHttpOk
	private void resultOk(ResponseEntity re) {
		loadingDialog.dismiss();
		if (re == null)
			return;
		// Rows change only when both status and key are 0; any other reply just dismisses the
		// dialog.
		if (re.getStatus() == 0) {
			if (re.getKey() == 0) {
				AgencyListResponseModel result = (AgencyListResponseModel) JsonUtils
						.parseResponseArrayJson(re.getContentAsString(),
								AgencyListResponseModel.class.getName());
				v.agent_listview.stopRefresh();
				v.agent_listview.stopLoadMore();
				// A refresh clears the old rows before the new page is added, so a refresh with a
				// null result leaves an empty list and the empty view shows.
				if ((Boolean) re.getConfig().getMessage()) {
					items.clear();
				}
				if (result == null) {
					agentadapter.notifyDataSetChanged();
				} else {
					// For type "2" the "(服务)" marker is removed from every name before display.
					if ("2".equals(sp_type)) {
						for (AgencyResponseModel bean : result.getBeans()) {
							bean.setName(bean.getName().replace("(服务)", ""));
						}
					}
					items.addAll(result.getBeans());
					agentadapter.notifyDataSetChanged();
				}
			}
		}
	}

	@InjectHttpErr
	private void resultErr(ResponseEntity re) {
		loadingDialog.dismiss();
		v.agent_listview.stopRefresh();
		v.agent_listview.stopLoadMore();
		// a failed load-more asks for the same page next time
		if (!(Boolean) re.getConfig().getMessage()) {
			page--;
		}
		Toast.makeText(this, "网络不稳定，请检查网络连接", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onRefresh() {
		// Every new search starts again from page one, and getAgency(true) makes the reply replace
		// the list.
		page = 1;
		getAgency(true);
	}

	@Override
	public void onLoadMore() {
		// Example: after a refresh and two load-mores page is 3. If that request fails, resultErr
		// sets it back to 2, so the next load-more asks for 3 again.
		page++;
		getAgency(false);
	}

	/**
	 * Adapts the items list to rows. Its own onItemClick is empty, and init keeps a separate click
	 * listener on the list.
	 */
	public class AgentAdapter extends BaseAdapter implements
			OnItemClickListener {

		private class ViewHolder {
			TextView tv_agent_name;
			TextView tv_agent_address;
			TextView tv_agent_phone;
			ImageView imageView1;
		}

		@Override
		public int getCount() {
			// Both lookups treat a null list as empty, and getItem returns null past the end so
			// getView skips binding.
			return items != null ? items.size() : 0;
		}

		@Override
		public AgencyResponseModel getItem(int position) {
			return items != null && position < items.size() ? items
					.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Recycled rows reuse their ViewHolder through the view tag, so the four findViewById
			// calls run only when a row is first inflated.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mLayoutInflater.inflate(R.layout.agent_list_item,
						null);
				holder.tv_agent_name = (TextView) convertView
						.findViewById(R.id.tv_agent_name);
				holder.tv_agent_address = (TextView) convertView
						.findViewById(R.id.tv_agent_address);
				holder.tv_agent_phone = (TextView) convertView
						.findViewById(R.id.tv_agent_phone);
				holder.imageView1 = (ImageView) convertView
						.findViewById(R.id.imageView1);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			AgencyResponseModel item = getItem(position);
			if (item != null) {
				holder.tv_agent_name.setText(item.getName());
				holder.tv_agent_address.setText(item.getAddress());
				holder.tv_agent_phone.setText(item.getPhone());
				holder.imageView1.setFocusable(false);
				// A new listener is set on every bind so that a recycled row dials the item it now
				// shows.
				holder.imageView1.setOnClickListener(new ButtonListener(
						position));
			}

			return convertView;
		}

		class ButtonListener implements View.OnClickListener {

			private int position;

			ButtonListener(int pos) {
				position = pos;
			}

			@Override
			public void onClick(View v) {
				// The number is read from items when the button is tapped, not when the row was
				// bound, and ACTION_CALL dials it directly.
				Intent phoneIntent = new Intent(Intent.ACTION_CALL,
						Uri.parse("tel:" + items.get(position).getPhone()));
				AgencyActivity.this.startActivity(phoneIntent);
			}
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

		}

	}

	/**
	 * Fields bound to layout views by the injection annotations; the two buttons send their clicks
	 * to click().
	 */
	class Views {
		@InjectBinder(listeners = { OnClick.class }, method = "click")
		ImageButton base_title_back;
		TextView title_name;
		EditText et;
		@InjectBinder(listeners = { OnClick.class }, method = "click")
		Button bt1;
		PageListView agent_listview;
		TextView empty;
		LayoutInflater mInflater;
		Spinner sp_city;// 市
		Spinner sp_type;// 类型
		Spinner sp_province;// 省
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// The flag is set before either branch, so from now on every spinner change reloads the
		// list.
		geoFlag = true;
		// With no address the province stays at the placeholder and one unfiltered refresh is
		// issued.
		if (result == null || result.getAddress() == null) {
			String resultAddress = "未知的地址";
			Toast.makeText(mContext, resultAddress, Toast.LENGTH_SHORT).show();
			// no province to pick: the outlets of every province are loaded
			onRefresh();
		} else {
			String city = result.getAddressDetail().city;
			// 解析地点
			CityBean cityBean = cityDb.getCityByName(city, null);
			// The code used is the topmost ancestor present: the grandparent id, else the parent
			// id, else the bean's own id.
			cityBean = cityDb.getProvinceByCity(cityBean.getCode());
			String code;
			if (cityBean.getgParentName() != null
					&& !cityBean.getgParentName().equals("")) {
				code = "" + cityBean.getgParentId();
			} else if (cityBean.getParentName() != null
					&& !cityBean.getParentName().equals("")) {
				code = "" + cityBean.getParentid();
			} else {
				code = "" + cityBean.getId();
			}

			// When the code matches a province, selecting it sets off the province and city
			// listeners, which perform the first load.
			initCityData(code);
		}
	}

	private void initCityData(String code) {
		// Only the first province whose code matches is selected; with no match nothing changes.
		for (int i = 0; i < provinceBeans.size(); i++) {
			if (provinceBeans.get(i).getCode().equals(code)) {
				provinceCode = code;
				v.sp_province.setSelection(i);
				break;
			}
		}
	}

	@InjectBefore
	@Override
	protected void initUpdateLog() {
		setTitleName("网点查询");
	}

}
