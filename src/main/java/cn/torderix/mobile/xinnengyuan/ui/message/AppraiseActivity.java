/*
 * Shows the rating form for one stored push message, identified by messageId in the intent extras.
 * init loads the message through PushMessageHelper, and initView wires the date field, the overall
 * rating bar and the title. When the message's submit status equals TYPE_ASSISTANT, initView
 * queries the saved appraisal with key 1, and resultOk fills the form from it. Submitting sends
 * the four ratings doubled, and the two directions use different scales: the server value is twice
 * the number of stars shown. A key-0 response whose result is "1" hides the submit button and
 * marks the message through updateStatu.
 */
package cn.torderix.mobile.xinnengyuan.ui.message;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.app.MyApplication;
import cn.torderix.mobile.xinnengyuan.data.db.PushMessageHelper;
import cn.torderix.mobile.xinnengyuan.model.PushMessageBean;
import cn.torderix.mobile.xinnengyuan.model.response.AppraiseQueryResponseModel;
import cn.torderix.mobile.xinnengyuan.model.response.ResultResponseModel;
import cn.torderix.mobile.xinnengyuan.ui.BaseActivity;
import cn.torderix.mobile.xinnengyuan.utils.JsonUtils;
import cn.torderix.mobile.xinnengyuan.utils.ToastUtil;
import cn.torderix.mobile.xinnengyuan.view.ComDatePicker;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBefore;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppraiseActivity extends BaseActivity {

	private PopupWindow mPopupWindow;
	private DatePicker datePicker;
	private TimePicker timePicker;
	/**
	 * The injection library fills these view fields, and the two marked with InjectBinder send
	 * their clicks to click.
	 */
	@InjectAll
	Views v;
	private PushMessageHelper pmh;   //消息推送帮助类
	private int messageId;   //消息id
	private long messageTime;   //消息时间
	private PushMessageBean messBean;   //消息详细信息
	/**
	 * Only the first rating change copies the overall score into the three detail bars; later
	 * changes leave them as the user set them.
	 */
	private boolean isfirst = true;

	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	/**
	 * This format keeps the date only, so the field shows the day without a time.
	 */
	SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");


	/**
	 * Serves both as the message submit status that triggers the saved-appraisal query and, as the
	 * string "2", as the type sent with both requests.
	 */
	public static final int TYPE_ASSISTANT = 2;

	/**
	 * The layout depends on MyApplication.IS_USB, and both layouts must contain every view named
	 * in Views.
	 */
	@InjectBefore
	public void createView(){
		if(MyApplication.IS_USB){
			setContentView(R.layout.appraise_h);
		}else{
			setContentView(R.layout.appraise);
		}
	}
	@InjectInit
	private void init() {
		pmh = new PushMessageHelper(myApp, dp.getUserName());
		// getExtras() is used without a null check, so the caller must pass these extras, and a
		// missing messageId reads as 0.
		messageId = getIntent().getExtras().getInt("messageId");
		messageTime = getIntent().getExtras().getLong("messageTime");
		// messBean is used later without a null check, so the id must match a stored message.
		messBean = pmh.getMessageById(messageId);
		initView();
	}
	private void initView(){
		v.et_appraise_title.setText(sdf1.format(new Date(messageTime)));
		v.et_appraise_title.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent arg1) {
				// One tap brings press, move and release; only the release opens the picker.
				if (arg1.getAction() == MotionEvent.ACTION_UP) {
					new ComDatePicker(AppraiseActivity.this, v.et_appraise_title);
					if (mPopupWindow != null) {
						mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
					}
				}
				// Returning true consumes every touch, so the field's own touch handling never
				// runs and only the picker changes its text.
				return true;
			}
		});
		v.rb_evaluate_score.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar,
					float rating, boolean fromUser) {

				// Any rating change, including one set in code, reveals the detail section.
				v.ll_appraise_detail.setVisibility(View.VISIBLE);
				if(isfirst){
					isfirst = false;
					v.rb_attitude.setRating(v.rb_evaluate_score.getRating());
					v.rb_cost.setRating(v.rb_evaluate_score.getRating());
					v.rb_timely.setRating(v.rb_evaluate_score.getRating());
				}
			}


		});
		initTitle();
		// A saved appraisal is loaded only for messages whose submit status is TYPE_ASSISTANT;
		// other messages start from an empty form.
		if(messBean.getSubmitStatu()==AppraiseActivity.TYPE_ASSISTANT){
			InternetConfig config = new InternetConfig();
			config.setCharset("utf-8");
			config.setKey(1);
			requestEntryIF.getAppraiseQueryRequest(dp.getUserName(), messBean.getId(), AppraiseActivity.TYPE_ASSISTANT+"", config, this);
		}
	}
	//按钮界面点击事件
	public void click(View view) {
		switch (view.getId()) {
		case R.id.base_title_back:
			finish();
			break;
		case R.id.tv_title_right:
			// Only the overall bar must be non-zero; the detail bars may be zero when sent.
			if(v.rb_evaluate_score.getRating()==0){
				ToastUtil.showToast(mContext, "提交失败，请对本次救援评分");
				return ;
			}

			// No config is passed, so resultOk must treat key 0 as the submit response. A 3.5-star
			// rating is sent as 3.5f*2, which becomes "7.0".
			requestEntryIF.getAppraiseRequest(dp.getUserName(), ""+v.rb_evaluate_score.getRating()*2, ""+v.rb_attitude.getRating()*2, ""+v.rb_timely.getRating()*2, ""+v.rb_cost.getRating() *2, v.et_evaluate.getText().toString(), AppraiseActivity.TYPE_ASSISTANT+"", messBean.getId(), null, this);

			break;


		default:
			break;
		}
	}
	/**
	 * 绑定标题
	 */
	private void initTitle() {
		v.title_name.setText("救援评价");
		v.tv_title_right.setGravity(Gravity.CENTER);
		v.tv_title_right.setText("提交");
		// The submit button is shown only for status 1; any other status leaves it as the layout
		// sets it.
		if(messBean.getSubmitStatu()==1){
			v.tv_title_right.setVisibility(View.VISIBLE);
		}
	}

	@InjectHttpOk
	private void resultOk(ResponseEntity re) {
		if(re!=null&&re.getStatus()==0){
			if(re.getKey()==0){
				ResultResponseModel result = (ResultResponseModel) JsonUtils
						.parseResponseDataJson(re.getContentAsString(), ResultResponseModel.class.getName());
				// Success is only the string "1"; a null result or any other value counts as
				// failure.
				if(result!=null&&result.getResult()!=null&&result.getResult().equals("1")){
					v.tv_title_right.setVisibility(View.GONE);
					pmh.updateStatu(messageId);
					ToastUtil.showToast(myApp, "提交成功");
				}else{
					ToastUtil.showToast(myApp, "提交失败");
				}
			}else if(re.getKey()==1){
				AppraiseQueryResponseModel Qresult = (AppraiseQueryResponseModel) JsonUtils
						.parseResponseDataJson(re.getContentAsString(), AppraiseQueryResponseModel.class.getName());
				if(Qresult!=null){
					v.ll_appraise_detail.setVisibility(View.VISIBLE);
					// getTime is turned into a Date, so it is read as milliseconds since the
					// epoch.
					v.et_appraise_title.setText(sdf1.format(new Date(Qresult.getTime())));
					if(Qresult.getEvaluate()!=null&&!"".equals(Qresult.getEvaluate()))
						v.rb_evaluate_score.setRating(Float.parseFloat(Qresult.getEvaluate())/2);
					if(Qresult.getEvaluateOne()!=null&&!"".equals(Qresult.getEvaluateOne()))
						v.rb_attitude.setRating(Float.parseFloat(Qresult.getEvaluateOne())/2);
					if(Qresult.getEvaluateTwo()!=null&&!"".equals(Qresult.getEvaluateTwo()))
						v.rb_timely.setRating(Float.parseFloat(Qresult.getEvaluateTwo())/2);
					if(Qresult.getEvaluateThree()!=null&&!"".equals(Qresult.getEvaluateThree()))
						v.rb_cost.setRating(Float.parseFloat(Qresult.getEvaluateThree())/2);
					v.et_evaluate.setText(Qresult.getContents());
				}
			}
		}
	}

	@InjectHttpErr
	private void resultErr(ResponseEntity r) {
		loadingDialog.dismiss();
		ToastUtil.showToast(this, "网络不稳定，请检查网络连接");
	}

	class Views {
		//返回按钮
		@InjectBinder(listeners = OnClick.class, method = "click")
		ImageButton base_title_back;
		//顶部提交按钮
		@InjectBinder(listeners = OnClick.class, method = "click")
		TextView tv_title_right;
		//标题的文本框
		TextView title_name;
		TextView et_appraise_title;

		//总体评价
		RatingBar rb_evaluate_score;
		RelativeLayout rl_attitude;
		RatingBar rb_attitude;
		RelativeLayout rl_timely;
		RatingBar rb_timely;
		RelativeLayout rl_cost;
		RatingBar rb_cost;
		EditText et_evaluate;
		LinearLayout ll_appraise_detail;
	}


}
