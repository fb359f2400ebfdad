/*
 * Shows a time chart of dated values fetched from the server, with totals for mileage and time and
 * averages for power use and speed. init and onActivityResult both read MILEAGE_SCOPE and
 * CONTENT_TYPE through dp, build a UTF-8 JSON InternetConfig with encryption on and key
 * HTTP_MILE_ACCOUNT, and send the request. resultOk matches that key and parses the reply. It
 * builds one TimeSeries with buildDateDataset and a renderer with getRenderer, then replaces what
 * the chart layout holds. The title's right text opens MileAccountSettingActivity, and the request
 * is sent again whenever that activity returns.
 */
package cn.torderix.mobile.xinnengyuan.ui.traffic;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.model.response.MileAccountListResponseModel;
import cn.torderix.mobile.xinnengyuan.model.response.MileAccountResponseModel;
import cn.torderix.mobile.xinnengyuan.ui.BaseFunctionActivity;
import cn.torderix.mobile.xinnengyuan.utils.JsonUtils;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBefore;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

@InjectLayer(R.layout.activity_mile)
public class MileAccountingActivity extends BaseFunctionActivity{
	@InjectAll Views v;
	/**
	 * Set as the key on every request config and checked in resultOk, so only the reply to this
	 * request is handled.
	 */
	private static final int HTTP_MILE_ACCOUNT = 1;
	private String mileType = "";
	/**
	 * Kept in a field so resultOk picks the Y-axis title for the content type that was last
	 * requested.
	 */
	private String contentType = "";
	private InternetConfig config;
	/**
	 * Replaced by a new view on each reply handled.
	 */
	private GraphicalView mChartView; 
	@InjectInit
	private void init(){
		v.title_name.setText("里程统计");
		mileType = dp.getString("MILEAGE_SCOPE", "ZERO");
		contentType = dp.getString("CONTENT_TYPE", "MILEAGE");
		v.tv_title_right.setVisibility(View.VISIBLE);
		v.tv_title_right.setGravity(Gravity.CENTER);
		v.tv_title_right.setText("设置");
		config = new InternetConfig();
		config.setCharset("utf-8");
		config.setKey(HTTP_MILE_ACCOUNT);
		config.setContent_type_web("application/json");
		config.setEncrypt(true);
		requestEntryIF.getMileAccountRequest(dp.getUserName(), mileType, contentType, config, this);
	}
	/**
	 * Builds an XY multiple time dataset using the provided values.
	 * 
	 * @param titles
	 *            the series titles
	 * @param xValues
	 *            the values for the X axis
	 * @param yValues
	 *            the values for the Y axis
	 * @return the XY multiple time dataset
	 */
	private XYMultipleSeriesDataset buildDateDataset(String[] titles, List<Date[]> xValues, List<double[]> yValues) {
	    XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
	    int length = titles.length;
	    for (int i = 0; i < length; i++) {
	      TimeSeries series = new TimeSeries(titles[i]);
	      Date[] xV = xValues.get(i);
	      double[] yV = yValues.get(i);
	      // The length of each series comes from its X array, so the Y array must be at least as
	      // long or indexing throws. xValues and yValues also need at least titles.length entries.
	      int seriesLength = xV.length;
	      for (int k = 0; k < seriesLength; k++) {
	        series.add(xV[k], yV[k]);
	      }
	      dataset.addSeries(series);
	    }
	    return dataset;
	  }
	/**
	 * Builds an XY multiple series renderer.
	 * 
	 * @param y_title
	 *            the title of the Y axis
	 * @return the XY multiple series renderers
	 */
	private XYMultipleSeriesRenderer getRenderer(String y_title) {
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		XYSeriesRenderer r = new XYSeriesRenderer();
		r.setPointStyle(PointStyle.CIRCLE);
		r.setFillPoints(true);
		r.setLineWidth(2);
		r.setColor(Color.BLUE);
		renderer.setPointSize(5);
		renderer.addSeriesRenderer(r);
		renderer.setShowLegend(false);
		renderer.setXTitle("日期");
		renderer.setYTitle(y_title);
		// One size of 24 is used for the chart title, axis titles, labels and legend.
		int textsize = 24;
		renderer.setChartTitleTextSize(textsize);
		renderer.setAxisTitleTextSize(textsize);
		renderer.setLabelsTextSize(textsize);
		renderer.setLegendTextSize(textsize);
		// -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
		int labelcolor = -1;// 标注文字颜色
		int axescolor = -1;// 坐标颜色
		renderer.setLabelsColor(labelcolor);
		renderer.setAxesColor(axescolor);
		// This is the approximate number of date labels drawn on the X axis.
		int count = 7;
		renderer.setXLabels(count);
		renderer.setXLabelsColor(labelcolor);
		renderer.setYLabelsColor(0, labelcolor);
		renderer.setYLabelsAlign(Paint.Align.RIGHT);
		renderer.setShowGrid(true);
		renderer.setGridColor(Color.GRAY);// 网格颜色
		renderer.setApplyBackgroundColor(true);
		renderer.setPanEnabled(true, true);
		renderer.setZoomButtonsVisible(false);//不显示放大缩小＋ －
		renderer.setZoomEnabled(true);
		//两边空白
		int left = 80;
		renderer.setMargins(new int[] { 0, left, 0, 0 });// top,left,bottom,right四个方向的间距
		// The margin area takes its color from the rpt_color resource.
		renderer.setMarginsColor(getResources().getColor(R.color.rpt_color));
		return renderer;
	}
	public void click(View view){
		switch (view.getId()) {
		case R.id.base_title_back:
			finish();
			break;
		case R.id.tv_title_right:
			Intent intent = new Intent(this,MileAccountSettingActivity.class);
			// onActivityResult does not check request code 1001 or the result code, so it fetches
			// again on any return.
			startActivityForResult(intent, 1001);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reads again the settings the settings screen may have changed, then rebuilds the config
		// with the same key and flags as init. The request goes out before the superclass call.
		mileType = dp.getString("MILEAGE_SCOPE", "ZERO");
		contentType = dp.getString("CONTENT_TYPE", "MILEAGE");
		config = new InternetConfig();
		config.setCharset("utf-8");
		config.setKey(HTTP_MILE_ACCOUNT);
		config.setEncrypt(true);
		config.setContent_type_web("application/json");
		requestEntryIF.getMileAccountRequest(dp.getUserName(), mileType, contentType, config, this);
		super.onActivityResult(requestCode, resultCode, data);
	}
	@InjectHttpOk
    	public void resultOk(ResponseEntity re)
    	{
    		// Replies with any other key are ignored.
    		if(re.getKey() == HTTP_MILE_ACCOUNT){
    			MileAccountListResponseModel returnObj = (MileAccountListResponseModel) JsonUtils.parseResponseDataJson(re.getContentAsString(), re.getConfig(), MileAccountListResponseModel.class.getName());
    			List<MileAccountResponseModel> dtList = returnObj.getChartDatas();
    			Date[] x = new Date[dtList.size()];
    			double[]	y =	new double[dtList.size()];
    			// Point times must match this pattern. If parsing fails, the error is only printed
    			// and x[i] stays null.
    			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    			for (int i = 0; i < dtList.size(); i++) {
    				try {
						x[i] = sdf.parse(dtList.get(i).getTime());
					} catch (ParseException e) {
						e.printStackTrace();
					}
    				// A content string that is not numeric throws NumberFormatException, and this
    				// method does not catch it.
    				y[i] = Double.parseDouble(dtList.get(i).getContent());
    			}
    			// This gives one series: single-element lists paired with one empty title, since
    			// buildDateDataset loops over the titles and indexes both lists by the same
    			// position.
    			List<Date[]> xList = new ArrayList<Date[]>();
    			xList.add(x);
    			List<double[]> yList = new ArrayList<double[]>();
    			yList.add(y);
    			String titles[] = new String[] { "" };
    			String text = "";
    			// For example, TIME gives the hours label, POWER gives the power label, and
    			// MILEAGE or any other value gives the kilometre label.
    			if (contentType.equals("POWER")) {
    				text = "电耗（单位：瓦/100千米）"; 
				}else if (contentType.equals("TIME")) {
					text = "时间（单位：小时）"; 
				}else {
					text = "里程（单位：千米）"; 
				}
    			// The "M/d" pattern makes the X labels show month and day without leading zeros.
    			mChartView = ChartFactory.getTimeChartView(this, buildDateDataset(titles, xList, yList), getRenderer(text), "M/d");
    			LinearLayout layout = (LinearLayout)findViewById(R.id.chart);
    			// Clearing the layout first means a fetch after returning from settings shows only
    			// the newest chart, not two stacked views.
    			layout.removeAllViews();
    			layout.addView(mChartView,  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    			// The totals are shown as returned, with unit suffixes appended and no formatting.
    			v.tv_total_mile.setText("行驶总里程："+returnObj.getTotalMileage()+"km");
    			v.tv_total_time.setText("行驶总时间:"+returnObj.getTotalTime()+"h");
    			v.tv_avg_electric.setText("平均电耗："+returnObj.getAverPowerConsu()+"w/km");
    			v.tv_avg_speed.setText("平均速度："+returnObj.getAverSpeed()+"km/h");
    		}
   }
	@Override
	@InjectBefore
		protected void initUpdateLog() {
			setTitleName("里程统计");
	}
	/**
	 * Both base_title_back and tv_title_right are bound to click. The other views are only written
	 * to.
	 */
	class Views{
		@InjectBinder(listeners = OnClick.class, method = "click")ImageButton base_title_back;
		TextView title_name;
		@InjectBinder(listeners = OnClick.class, method = "click")TextView tv_title_right;
		TextView tv_total_mile,tv_total_time,tv_avg_electric,tv_avg_speed;
	}
}
