/*
 * Shows a six-day weather screen. On start it requests weather for the stored location. On a
 * successful response it builds six swipeable detail pages, six indicator dots and six day tiles
 * from one parsed model. Tiles, dots and the ViewPager are kept in step by index: tapping a tile
 * or swiping to a page marks the same index in the other two. Picking a city in AddCityActivity
 * stores its code and repeats the request by city, which rebuilds everything. A summary of the
 * current day is also put in the application session, and RESULT_OK is set.
 */
package cn.torderix.mobile.xinnengyuan.ui.weather;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.app.MyApplication;
import cn.torderix.mobile.xinnengyuan.model.request.WeatherRequestModel;
import cn.torderix.mobile.xinnengyuan.model.response.MainWeatherResponseModel;
import cn.torderix.mobile.xinnengyuan.model.response.WeatherResponseModel;
import cn.torderix.mobile.xinnengyuan.ui.AddCityActivity;
import cn.torderix.mobile.xinnengyuan.ui.BaseFunctionActivity;
import cn.torderix.mobile.xinnengyuan.ui.BaseSecondFunctionActivity;
import cn.torderix.mobile.xinnengyuan.utils.JsonUtils;
import cn.torderix.mobile.xinnengyuan.utils.StringUtils;
import cn.torderix.mobile.xinnengyuan.utils.ToastUtil;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBefore;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @description:天气信息
 */
public class WeatherActivity extends BaseFunctionActivity implements
		View.OnClickListener {
	@InjectAll
	Views v;

	/**
	 * Six day tiles and, at the same positions in weatherList, their weather text views; index i
	 * in each list pairs with pager page i and dot i.
	 */
	private List<RelativeLayout> dayList = new ArrayList<RelativeLayout>();
	private List<TextView> weatherList = new ArrayList<TextView>();

	/**
	 * Small tile icons indexed by weather code minus one, so code 1 picks entry 0 and code 19 the
	 * last; codes outside 1..19 leave the icon unchanged.
	 */
	private int weatherRes[] = { R.drawable.ico_weather_01,
			R.drawable.ico_weather_02, R.drawable.ico_weather_03,
			R.drawable.ico_weather_04, R.drawable.ico_weather_05,
			R.drawable.ico_weather_06, R.drawable.ico_weather_07,
			R.drawable.ico_weather_08, R.drawable.ico_weather_09,
			R.drawable.ico_weather_10, R.drawable.ico_weather_11,
			R.drawable.ico_weather_12, R.drawable.ico_weather_13,
			R.drawable.ico_weather_14, R.drawable.ico_weather_15,
			R.drawable.ico_weather_16, R.drawable.ico_weather_17,
			R.drawable.ico_weather_18, R.drawable.ico_weather_19 };

	/**
	 * Large icons for the detail pages, indexed by weather code minus one in the same way as
	 * weatherRes.
	 */
	private int weatherResBig[] = { R.drawable.ico_big_weather1,
			R.drawable.ico_big_weather2, R.drawable.ico_big_weather3,
			R.drawable.ico_big_weather4, R.drawable.ico_big_weather5,
			R.drawable.ico_big_weather6, R.drawable.ico_big_weather7,
			R.drawable.ico_big_weather8, R.drawable.ico_big_weather9,
			R.drawable.ico_big_weather10, R.drawable.ico_big_weather11,
			R.drawable.ico_big_weather12, R.drawable.ico_big_weather13,
			R.drawable.ico_big_weather14, R.drawable.ico_big_weather15,
			R.drawable.ico_big_weather16, R.drawable.ico_big_weather17,
			R.drawable.ico_big_weather18, R.drawable.ico_big_weather19 };
	/**
	 * Latitude and longitude joined by an underscore, e.g. "30.5_114.3", split apart in
	 * getWeather; may be null.
	 */
	private String latlon;
	/**
	 * Sent with the AddCityActivity request; onActivityResult acts only when this request code
	 * comes back with RESULT_CODE (101).
	 */
	private final static int REQUEST_CODE = 1;
	private final static int RESULT_CODE = 101;

	private LayoutInflater mLayoutInflater; // 用来载入布局的layoutinflater
	/**
	 * The six inflated detail pages, replaced on every successful response and read by the pager
	 * adapter by position.
	 */
	private List<View> listViews;
	private WeatherPagerAdapter pagerAdapter;
	private WeatherOnPageChangeListener pagerListener;
	/**
	 * Indicator dots under the pager, one per page; the selected one shows ico_now.
	 */
	private ImageView[] iv_tips;
	/**
	 * Number of pages, tiles and dots; initWeather reads five entries after the current day, so
	 * the response's weather list must hold at least five.
	 */
	private final static int TOTAL_NUM = 6;// 全部布局页数
	/**
	 * Empty until a city is picked; after that every request carries the picked code.
	 */
	private String cityCode = "";

	/**
	 * When IS_HENGPING is set, the window goes full screen and the weather_h layouts are used,
	 * here and for the detail pages in initWeather.
	 */
	@InjectBefore
	public void createView() {
		if (MyApplication.IS_HENGPING) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setContentView(R.layout.weather_h);
		} else {
			setContentView(R.layout.weather);
		}
	}

	@InjectInit
	private void init() {
		// The location is read only once, so later requests reuse it even after a city is picked.
		latlon = this.dp.getLatLon();
		mLayoutInflater = getLayoutInflater();
		initView();
	}

	/**
	 * Click target named in the Views bindings. Back closes the screen, and the location text and
	 * its icon both open AddCityActivity, passing this screen's title (set in initUpdateLog) as
	 * the parent title.
	 */
	public void click(View view) {
		switch (view.getId()) {
		case R.id.base_title_back:
			finish();
			break;
		case R.id.tv_location:
			Intent intent = new Intent(this, AddCityActivity.class);
			intent.putExtra(BaseSecondFunctionActivity.PARENT_TITLE,
					getTitleName());
			startActivityForResult(intent, REQUEST_CODE);
			break;
		case R.id.iv_location:
			Intent intent1 = new Intent(this, AddCityActivity.class);
			intent1.putExtra(BaseSecondFunctionActivity.PARENT_TITLE,
					getTitleName());
			startActivityForResult(intent1, REQUEST_CODE);
			break;
		}
	}

	private void initView() {
		// Tiles must be registered before a response arrives, since initWeather and onClick index
		// dayList by position.
		this.initList();
		TextView title = (TextView) this.findViewById(R.id.title_name);
		title.setText("天气");
		// Adapter and listener are made once and reattached to the pager on every response.
		pagerAdapter = new WeatherPagerAdapter();
		pagerListener = new WeatherOnPageChangeListener();
		// The first request is by coordinates; cityCode is still empty here.
		this.getWeather(String.valueOf(WeatherRequestModel.TYPE_LATLON), this);
	}

	private void initList() {
		dayList.add(v.rl_weather1);
		dayList.add(v.rl_weather2);
		dayList.add(v.rl_weather3);
		dayList.add(v.rl_weather4);
		dayList.add(v.rl_weather5);
		dayList.add(v.rl_weather6);
		weatherList.add(v.tv_weather_text1);
		weatherList.add(v.tv_weather_text2);
		weatherList.add(v.tv_weather_text3);
		weatherList.add(v.tv_weather_text4);
		weatherList.add(v.tv_weather_text5);
		weatherList.add(v.tv_weather_text6);

		// Tile clicks go to onClick(View), not click(View); it matches the tile id against
		// dayList.
		v.rl_weather1.setOnClickListener(this);
		v.rl_weather2.setOnClickListener(this);
		v.rl_weather3.setOnClickListener(this);
		v.rl_weather4.setOnClickListener(this);
		v.rl_weather5.setOnClickListener(this);
		v.rl_weather6.setOnClickListener(this);
	}

	/**
	 * Pages, dots and tiles are rebuilt from scratch on each call, so a city change replaces
	 * everything the previous response showed.
	 */
	private void initWeather(WeatherResponseModel result) {
		listViews = new ArrayList<View>();
		// Inserting the response itself at index 0 makes list index i match page, tile and dot i.
		// This changes the parsed model's own list, so each parsed result must pass through here
		// only once.
		result.getWeatherList().add(0, result);
		v.tv_location.setText(result.getCity());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
		Date day = new Date();

		for (int i = 0; i < TOTAL_NUM; i++) {
			ViewGroup weatherGroup;
			if (MyApplication.IS_HENGPING) {
				weatherGroup = (ViewGroup) mLayoutInflater.inflate(
						R.layout.weather_detail_h, null);
			} else {
				weatherGroup = (ViewGroup) mLayoutInflater.inflate(
						R.layout.weather_detail, null);
			}
			TextView tv_date = (TextView) weatherGroup
					.findViewById(R.id.tv_date);
			TextView tv_temperature = (TextView) weatherGroup
					.findViewById(R.id.tv_temperature);
			TextView tv_light = (TextView) weatherGroup
					.findViewById(R.id.tv_light);
			TextView tv_wind = (TextView) weatherGroup
					.findViewById(R.id.tv_wind);
			TextView tv_cleaning = (TextView) weatherGroup
					.findViewById(R.id.tv_cleaning);
			TextView tv_quality = (TextView) weatherGroup
					.findViewById(R.id.tv_quality);
			ImageView iv_weather = (ImageView) weatherGroup
					.findViewById(R.id.iv_weather);
			WeatherResponseModel bean = result.getWeatherList().get(i);
			tv_temperature.setText(bean.getTemperature() + "°C");
			// The model's date is taken as milliseconds since the epoch and printed as
			// year.month.day, followed by the day label.
			day.setTime(bean.getDate());
			tv_date.setText(sdf.format(day) + "  " + bean.getDay());
			tv_light.setText("紫外线强度： " + bean.getLight());
			tv_wind.setText(bean.getWind());
			tv_cleaning.setText("洗车指数： " + bean.getWashCar());
			// The air-quality line is hidden when either the index or the quality text is caught
			// by StringUtils.isHttpNull.
			if (StringUtils.isHttpNull(bean.getAqi())
					|| StringUtils.isHttpNull(bean.getQuality())) {
				tv_quality.setVisibility(View.GONE);
			} else {
				tv_quality.setText("空气质量： " + bean.getAqi() + "  "
						+ bean.getQuality());
			}
			// Weather code 3, for example, shows weatherResBig[2]; code 0 or above 19 leaves the
			// layout's default image.
			if (bean.getWeather() - 1 >= 0
					&& bean.getWeather() - 1 < weatherResBig.length) {
				iv_weather.setImageResource(weatherResBig[bean.getWeather() - 1]);
			}
			listViews.add(weatherGroup);
		}
		// Old dots are cleared first so that repeated responses do not stack extra dots.
		v.vg_weather.removeAllViews();
		iv_tips = new ImageView[TOTAL_NUM];
		for (int i = 0; i < iv_tips.length; i++) {
			ImageView imageView = new ImageView(this);
			// These 10 by 10 params are replaced by the wrap-content params given to addView
			// below, which add 5 pixel margins on each side.
			imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
			iv_tips[i] = imageView;
			if (i == 0) {
				iv_tips[i].setBackgroundResource(R.drawable.ico_now);
			} else {
				iv_tips[i].setBackgroundResource(R.drawable.ico_not_now);
			}
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			layoutParams.leftMargin = 5;
			layoutParams.rightMargin = 5;
			v.vg_weather.addView(imageView, layoutParams);
		}
		// Setting the adapter again after listViews is replaced makes the pager load the new
		// pages.
		v.vp_weather.setAdapter(pagerAdapter);
		v.vp_weather.setOnPageChangeListener(pagerListener);
		// Only the current-day tile shows a low/high range, e.g. "18/26°C"; the other five show a
		// single temperature.
		v.tv_date1.setText(result.getWeatherList().get(0).getDay());
		v.tv_temperature1.setText(result.getWeatherList().get(0)
				.getTemperatureL()
				+ "/"
				+ result.getWeatherList().get(0).getTemperatureH() + "°C");
		v.tv_weather_text1.setText(result.getWeatherList().get(0)
				.getWeatherText());
		setWeatherImage(v.iv_weather1, result.getWeatherList().get(0));

		v.tv_date2.setText(result.getWeatherList().get(1).getDay());
		v.tv_temperature2.setText(result.getWeatherList().get(1)
				.getTemperature() + "°C");
		v.tv_weather_text2.setText(result.getWeatherList().get(1)
				.getWeatherText());
		setWeatherImage(v.iv_weather2, result.getWeatherList().get(1));

		v.tv_date3.setText(result.getWeatherList().get(2).getDay());
		v.tv_temperature3.setText(result.getWeatherList().get(2)
				.getTemperature() + "°C");
		v.tv_weather_text3.setText(result.getWeatherList().get(2)
				.getWeatherText());
		setWeatherImage(v.iv_weather3, result.getWeatherList().get(2));

		v.tv_date4.setText(result.getWeatherList().get(3).getDay());
		v.tv_temperature4.setText(result.getWeatherList().get(3)
				.getTemperature() + "°C");
		v.tv_weather_text4.setText(result.getWeatherList().get(3)
				.getWeatherText());
		setWeatherImage(v.iv_weather4, result.getWeatherList().get(3));

		v.tv_date5.setText(result.getWeatherList().get(4).getDay());
		v.tv_temperature5.setText(result.getWeatherList().get(4)
				.getTemperature() + "°C");
		v.tv_weather_text5.setText(result.getWeatherList().get(4)
				.getWeatherText());
		setWeatherImage(v.iv_weather5, result.getWeatherList().get(4));

		v.tv_date6.setText(result.getWeatherList().get(5).getDay());
		v.tv_temperature6.setText(result.getWeatherList().get(5)
				.getTemperature() + "°C");
		v.tv_weather_text6.setText(result.getWeatherList().get(5)
				.getWeatherText());
		setWeatherImage(v.iv_weather6, result.getWeatherList().get(5));

		// The current day starts selected, matching dot 0 and page 0.
		this.setDayListBackgrount(0);
	}

	/**
	 * Sets the small tile icon by the same code-minus-one rule as the pages, leaving it unchanged
	 * for codes outside 1..19.
	 */
	private void setWeatherImage(ImageView iv_weather, WeatherResponseModel bean) {
		if (bean.getWeather() - 1 >= 0
				&& bean.getWeather() - 1 < weatherRes.length) {
			iv_weather.setImageResource(weatherRes[bean.getWeather() - 1]);
		}
	}

	/**
	 * 
	 * @description：滑动时，背景图
	 * @return void
	 * @parameter selectItems
	 */
	private void setImageBackground(int selectItems) {
		// Marks only dot selectItems as current; an index of 6 or more marks none.
		for (int i = 0; i < iv_tips.length; i++) {
			if (i == selectItems) {
				iv_tips[i].setBackgroundResource(R.drawable.ico_now);
			} else {
				iv_tips[i].setBackgroundResource(R.drawable.ico_not_now);
			}
		}
	}

	/**
	 * 
	 * @description：点击时背景图
	 * @return void
	 * @parameter selectItems
	 */
	private void setDayListBackgrount(int selectItems) {
		// Gives the pressed background to tile selectItems and the plain one to the rest, in
		// either layout.
		for (int i = 0; i < dayList.size(); i++) {
			if (MyApplication.IS_HENGPING) {
				if (i == selectItems) {
					dayList.get(i).setBackgroundResource(
							R.drawable.bg_weather_btn_press);
				} else {
					dayList.get(i).setBackgroundResource(
							R.drawable.bg_weather_btn);
				}
			} else {
				if (i == selectItems) {
					dayList.get(i).setBackgroundResource(
							R.drawable.bg_weather_btn_press);
				} else {
					dayList.get(i).setBackgroundResource(
							R.drawable.bg_weather_btn);
				}
			}
		}
	}

	/**
	 * Finds the tile whose id equals the clicked view's id, then moves the dots, the pager and
	 * focus on that tile's weather text to the same index. Any exception, such as dayList holding
	 * fewer than six tiles, is printed and the click is otherwise dropped.
	 */
	@Override
	public void onClick(View view) {
		try {
			for (int i = 0; i < TOTAL_NUM; i++) {
				if (dayList.get(i).getId() == view.getId()) {
					this.setDayListBackgrount(i);
					this.setImageBackground(i);
					v.vp_weather.setCurrentItem(i);
					weatherList.get(i).setFocusable(true);
					weatherList.get(i).requestFocus();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * @description：天气接口
	 * @return void
	 * @parameter type
	 * @parameter context
	 */
	private void getWeather(String type, Context context) {
		// With no stored location, the request goes out with empty coordinates and relies on type
		// and cityCode.
		if (latlon != null) {
			// E.g. "30.5_114.3" gives lat "30.5" and lon "114.3".
			String lat = this.latlon.split("_")[0];
			String lon = this.latlon.split("_")[1];
			this.requestEntryIF.getWeatherRequest(dp.getUserName(), lat, lon,
					"", cityCode, type, null, context);
		} else {
			this.requestEntryIF.getWeatherRequest(dp.getUserName(), "", "", "",
					cityCode, type, null, context);
		}
	}

	/**
	 * 数据成功处理
	 */
	@InjectHttpOk
	private void resultOk(ResponseEntity re) {
		if (re != null) {
			// Only status 0 with key 0 counts as success; any other response is ignored without a
			// message.
			if (re.getStatus() == 0 && re.getKey() == 0) {
				WeatherResponseModel result = (WeatherResponseModel) JsonUtils
						.parseResponseDataJson(re.getContentAsString(),
								WeatherResponseModel.class.getName());
				// A summary of the current day is stored in the session under "session_weather",
				// with result 1.
				MainWeatherResponseModel model = new MainWeatherResponseModel();
				model.setTemperature(result.getTemperature());
				model.setTemperatureH(result.getTemperatureH());
				model.setTemperatureL(result.getTemperatureL());
				model.setWeather(result.getWeather());
				model.setWeatherText(result.getWeatherText());
				model.setWashCar(result.getWashCar());
				model.setAqi(result.getAqi());
				model.setQuality(result.getQuality());
				model.setResult(1);
				myApp.getSession().setData("session_weather", model);
				// RESULT_OK tells the starting activity that weather was loaded; it is set before
				// the screen is built.
				this.setResult(RESULT_OK);
				initWeather(result);
			}
		}
	}

	/**
	 * 数据失败处理
	 */
	@InjectHttpErr
	private void resultErr(ResponseEntity response) {
		// Any HTTP failure shows a network warning, and the screen keeps what it last showed.
		ToastUtil.showToast(this, "网络不稳定，请检查网络连接");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request or result codes, including a cancelled pick, are ignored.
		if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
			// The picked code replaces cityCode even when it is empty or null, so a failed pick
			// clears the earlier city.
			cityCode = data.getStringExtra("checked_city_code");
			if (cityCode != null && !"".equals(cityCode)) {
				// A non-empty code repeats the request by city; the stored coordinates are still
				// sent with it.
				this.getWeather(
						String.valueOf(WeatherRequestModel.TYPE_CITY), this);
			} else {
				ToastUtil.showToast(myApp, "获取城市信息失败");
			}
		}
	}

	/**
	 * Serves the fixed six pages from listViews; each page view is its own key, which
	 * isViewFromObject checks by identity.
	 */
	public class WeatherPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return TOTAL_NUM;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(listViews.get(position
					% TOTAL_NUM));
		}

		/**
		 * With a count of six, ViewPager positions run 0..5, so position % TOTAL_NUM is the
		 * position itself.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(
					listViews.get(position % TOTAL_NUM), 0);
			return listViews.get(position % TOTAL_NUM);
		}

	}

	/**
	 * Keeps dots and tiles in step with swiping; the scroll callbacks do nothing.
	 */
	public class WeatherOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			setImageBackground(position % TOTAL_NUM);
			setDayListBackgrount(position);
		}

	}

	/**
	 * 
	 * @description：内部id
	 */
	class Views {
		/**
		 * Clicks on the three views bound with OnClick are routed to click(View), as named by the
		 * method attribute.
		 */
		@InjectBinder(listeners = OnClick.class, method = "click")
		ImageButton base_title_back;
		TextView title_name;
		@InjectBinder(listeners = OnClick.class, method = "click")
		TextView tv_location;
		@InjectBinder(listeners = OnClick.class, method = "click")
		ImageView iv_location;
		ViewGroup vg_weather;
		ViewPager vp_weather;
		/**
		 * Day n has a tile rl_weatherN with its date, temperature, text and icon views; tiles 1 to
		 * 6 map to pages 0 to 5.
		 */
		RelativeLayout rl_weather1;
		TextView tv_date1;
		TextView tv_temperature1;
		TextView tv_weather_text1;
		ImageView iv_weather1;
		RelativeLayout rl_weather2;
		TextView tv_date2;
		TextView tv_temperature2;
		TextView tv_weather_text2;
		ImageView iv_weather2;
		RelativeLayout rl_weather3;
		TextView tv_date3;
		TextView tv_temperature3;
		TextView tv_weather_text3;
		ImageView iv_weather3;
		RelativeLayout rl_weather4;
		TextView tv_date4;
		TextView tv_temperature4;
		TextView tv_weather_text4;
		ImageView iv_weather4;
		RelativeLayout rl_weather5;
		TextView tv_date5;
		TextView tv_temperature5;
		TextView tv_weather_text5;
		ImageView iv_weather5;
		RelativeLayout rl_weather6;
		TextView tv_date6;
		TextView tv_temperature6;
		TextView tv_weather_text6;
		ImageView iv_weather6;
	}

	/**
	 * Sets the title that click passes to AddCityActivity as PARENT_TITLE.
	 */
	@Override
	@InjectBefore
	protected void initUpdateLog() {
		this.setTitleName("天气");
	}

}
