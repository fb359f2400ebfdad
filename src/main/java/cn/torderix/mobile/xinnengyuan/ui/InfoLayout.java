/*
 * Binds weather widgets inside a supplied view and fills them from a MainWeatherResponseModel. The
 * constructor looks up every widget by id. The two-argument constructor also fills them at once
 * when the bean is not null. initView(bean) can be called again to update the display in place.
 * getView returns the info_layout container found inside the supplied view.
 */
package cn.torderix.mobile.xinnengyuan.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.model.response.MainWeatherResponseModel;
import cn.torderix.mobile.xinnengyuan.utils.StringUtils;

/**
 * 信息布局类,该类用与显示天气气温等信息
 * 
 */
public class InfoLayout{
	private View mContent;
	private TextView tv_temperature;
	private TextView tv_city;
	private TextView tv_wash_num;
	private TextView tv_limit;
	private TextView tv_quality;
	private LinearLayout ll_view;

	private ImageView iv_weather;

	/**
	 * Nineteen icons, indexed by the model's weather code minus one.
	 */
	private int[] weatherRes = { R.drawable.ico_big_weather1,
			R.drawable.ico_big_weather2, R.drawable.ico_big_weather3,
			R.drawable.ico_big_weather4, R.drawable.ico_big_weather5,
			R.drawable.ico_big_weather6, R.drawable.ico_big_weather7,
			R.drawable.ico_big_weather8, R.drawable.ico_big_weather9,
			R.drawable.ico_big_weather10, R.drawable.ico_big_weather11,
			R.drawable.ico_big_weather12, R.drawable.ico_big_weather13,
			R.drawable.ico_big_weather14, R.drawable.ico_big_weather15,
			R.drawable.ico_big_weather16, R.drawable.ico_big_weather17,
			R.drawable.ico_big_weather18, R.drawable.ico_big_weather19
			};

	public InfoLayout(View view) {
		// A null view is rejected at once, because every widget lookup needs it.
		if (view == null)
			throw new NullPointerException("view is not null");
		mContent = view;
		initView();
	}
	
	public InfoLayout(View view,MainWeatherResponseModel bean) {
		this(view);
		if(bean != null){
			initView(bean);
		}
	}

	private void initView() {
		ll_view = (LinearLayout) mContent.findViewById(R.id.info_layout);
		iv_weather = (ImageView) mContent.findViewById(R.id.iv_weather);
		tv_temperature = (TextView) mContent.findViewById(R.id.tv_temperature);
		tv_city = (TextView) mContent.findViewById(R.id.tv_city);
		tv_wash_num = (TextView) mContent.findViewById(R.id.tv_wash_num);
		tv_limit = (TextView) mContent.findViewById(R.id.tv_limit);
		tv_quality = (TextView) mContent.findViewById(R.id.tv_quality);
	}
	
	/**
	 * 传入封装的bean，即init和更新
	 * @param bean 包含天气信息的bean
	 */
	public void initView(MainWeatherResponseModel bean){		
		// A result of 0 clears the city, wash, temperature and limit texts. It leaves the quality
		// line and the weather icon as they were.
		if (bean.getResult() == 0) {// 没有查到天气信息
			tv_city.setText("未获取到天气信息");
			tv_wash_num.setText("");
			tv_temperature.setText("");
			tv_limit.setText("");
		} else {
			// A field that fails isHttpNull is skipped, so on an update the widget keeps its
			// previous text.
			if (!StringUtils.isHttpNull(bean.getTemperature())) {
				tv_temperature.setText(bean.getTemperature() + "°C");
			}

			if (!StringUtils.isHttpNull(bean.getCity())) {
				tv_city.setText(bean.getCity());
			}

			if (!StringUtils.isHttpNull(bean.getWashCar())) {
				// Only washCar is checked. driveCar is appended as-is, giving two lines: the wash
				// value plus "洗车" and the drive value plus "出行".
				tv_wash_num.setText(bean.getWashCar() + "洗车" + "\n"
						+ bean.getDriveCar() + "出行");
			}
			if (!StringUtils.isHttpNull(bean.getAstrictCar())) {
				tv_limit.setText(bean.getAstrictCar());
			}

			if (!StringUtils.isHttpNull(bean.getAqi())
					&& !StringUtils.isHttpNull(bean.getQuality())) {
				tv_quality.setText("空气质量： " + bean.getAqi() + "  "
						+ bean.getQuality());
				tv_quality.setVisibility(View.VISIBLE);
			}else{
				// Hidden until an update brings the quality again.
				tv_quality.setVisibility(View.GONE);
			}

			// Weather codes are 1-based. Code 1 shows weatherRes[0] and code 19 shows
			// weatherRes[18]. Code 0 or 20 leaves the current icon unchanged.
			if (bean.getWeather()-1 >= 0 && bean.getWeather()-1 <weatherRes.length) {
				iv_weather.setImageResource(weatherRes[bean.getWeather() - 1]);
			}
		}
				
	}
	
	public LinearLayout getView(){
		return ll_view;
	}
}
