/*
 * Builds the weather header inside a given root view and fills it from a weather response. The
 * constructor checks the root and looks up the header layout, the icon and two text views once.
 * initView(bean) then writes a temperature line, an optional detail line and an icon, and it can
 * be called again later to refresh them. The two-argument constructor binds and fills in one step,
 * and it skips the fill when the bean is null. getView hands back the header layout found under
 * the root.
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
 * 天气title View
 * 
 */
public class TitleWeather {

    private View mContent;
    private ImageView iv_weather;
    private LinearLayout ll_view;
    private TextView tv_weather_temptrue;
    private TextView tv_weather_detail;
    /**
     * Icon table indexed by weather code minus one, so codes 1 to 19 map onto the 19 drawables;
     * for example code 3 gives index 2, which is ico_big_weather3.
     */
    private int[] weatherRes = {R.drawable.ico_big_weather1,
            R.drawable.ico_big_weather2, R.drawable.ico_big_weather3,
            R.drawable.ico_big_weather4, R.drawable.ico_big_weather5,
            R.drawable.ico_big_weather6, R.drawable.ico_big_weather7,
            R.drawable.ico_big_weather8, R.drawable.ico_big_weather9,
            R.drawable.ico_big_weather10, R.drawable.ico_big_weather11,
            R.drawable.ico_big_weather12, R.drawable.ico_big_weather13,
            R.drawable.ico_big_weather14, R.drawable.ico_big_weather15,
            R.drawable.ico_big_weather16, R.drawable.ico_big_weather17,
            R.drawable.ico_big_weather18, R.drawable.ico_big_weather19};

    public TitleWeather(View view) {
        // Fails early because every widget lookup in initView() goes through mContent.
        if (view == null) {
            throw new NullPointerException("view is not null");
        }
        mContent = view;
        initView();
    }

    public TitleWeather(View view, MainWeatherResponseModel bean) {
        this(view);
        if (bean != null) {
            initView(bean);
        }

    }

    /**
     * 初始化控件
     */
    private void initView() {
        // findViewById returns null when the root has no such id, so getView() can return null and
        // initView(bean) would then fail on the missing text views.
        ll_view = (LinearLayout) mContent.findViewById(R.id.base_title);
        iv_weather = (ImageView) mContent.findViewById(R.id.iv_weather);
        tv_weather_temptrue = (TextView) mContent
                .findViewById(R.id.tv_weather_temptrue);
        tv_weather_detail = (TextView) mContent
                .findViewById(R.id.tv_weather_detail);
    }

    /**
     * 初始化数据
     * 
     * @param bean
     */
    public void initView(MainWeatherResponseModel bean) {
        // A result of 0 counts as no data: a fixed notice replaces the temperature line, the
        // detail line is cleared and the icon keeps whatever it showed before.
        if (bean.getResult() == 0) {
            tv_weather_temptrue.setText("未获取到天气信息");
            tv_weather_detail.setText("");
        }
        else {
            // The line is the weather text, two spaces, a fixed label, then high and low; for
            // example a high of 30 and a low of 20 end the line with "30/20°C".
            tv_weather_temptrue.setText(bean.getWeatherText() + "  " + "今天"
                    + bean.getTemperatureH() + "/" + bean.getTemperatureL()
                    + "°C");
            String detail = "";
            // Each part is appended only when StringUtils.isHttpNull reports a value; if both
            // parts are absent, detail stays empty and the view is cleared.
            if (!StringUtils.isHttpNull(bean.getWashCar())) {
                detail += bean.getWashCar() + "洗车";
            }
            // Air quality needs both the index and the quality text, so the part is skipped when
            // only one is present; without a car-wash part the line starts with the two spaces.
            if (!StringUtils.isHttpNull(bean.getAqi())
                    && !StringUtils.isHttpNull(bean.getQuality())
                    ) {
                
                detail += "  " + "空气质量：" + bean.getAqi() + "  "
                        + bean.getQuality();
            }
            tv_weather_detail.setText(detail);
            // The range check leaves the icon unchanged for code 0, negative codes or codes above
            // 19, so an out-of-range index never reaches the array.
            if (bean.getWeather()-1 >= 0 && bean.getWeather()-1 < weatherRes.length) {
                iv_weather.setImageResource(weatherRes[bean.getWeather()-1]);
            }
        }
    }

    public LinearLayout getView() {
        return ll_view;
    }

}
