/*
 * Shows the signed-in user's points total and a paged list of point records, with a title-bar
 * button that opens the points rules screen. init sends a points-total request and then, through
 * onRefresh, a request for list page 1. Both replies arrive in resultOk or resultErr, which tell
 * them apart by the key set on each request's InternetConfig. The page field is shared state:
 * onRefresh resets it to 1, onLoadMore advances it before getScoreList sends it, and a list reply
 * that fails or does not parse steps it back. Rows build up in items, and ScoreAdapter renders
 * them from there.
 */
package cn.torderix.mobile.xinnengyuan.ui.account;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.model.response.ScoreInfoResponseModel;
import cn.torderix.mobile.xinnengyuan.model.response.ScoreListResponseModel;
import cn.torderix.mobile.xinnengyuan.model.response.ScoreResponseModel;
import cn.torderix.mobile.xinnengyuan.ui.BaseActivity;
import cn.torderix.mobile.xinnengyuan.utils.JsonUtils;
import cn.torderix.mobile.xinnengyuan.utils.ToastUtil;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.InternetConfig;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.PageListView;
import com.android.pc.ioc.view.listener.OnClick;

import io.vov.vitamio.utils.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述:我的积分
 */
@InjectLayer(R.layout.activity_myscore)
public class MyScoreActivity extends BaseActivity
        implements PageListView.OnListViewPullListener {
    /**
     * Number of rows asked for per list request, sent as text next to the page number in
     * getScoreList.
     */
    private static final String PAGE_SIZE = "10";
    // 标题
    @InjectView
    TextView title_name;

    // 返回按钮
    @InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
    ImageButton base_title_back;

    // 积分规则按钮
    @InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
    Button base_title_add;

    // 积分显示
    @InjectView
    TextView tv_score_number;

    // 收支明细
    @InjectView
    TextView tv_select1;
    // 兑换记录
    @InjectView
    TextView tv_select2;


    // MyScore 积分列表
    @InjectView
    PageListView lv_myscore;

    // 我的积分接口响应编号
    private static final int HTTP_SCORE = 1;

    // 积分列表接口响应编号
    private static final int HTTP_SCORE_LIST = 2;

    // 当前页码
    private int page = 1;

    // 配置信息
    private InternetConfig config;

    // 积分列表数据
    private List<ScoreResponseModel>  items = new ArrayList<ScoreResponseModel>();

    // ListView适配器
    private ScoreAdapter adapter;

    /**
     * Runs after the annotated views are injected. It fills the title bar, starts both requests
     * and builds the adapter. The adapter is attached to lv_myscore only in resultOk, when a
     * page-1 reply arrives.
     */
    @InjectInit
    private void init() {
        // 标题
        title_name.setText("我的积分");

        // 收支明细
        tv_select1.setText("收支明细");

        // 兑换记录
        tv_select2.setText("兑换记录");


        // 积分规则初始化
        base_title_add.setVisibility(View.VISIBLE);
        base_title_add.setText("积分规则");

        // 监听
        tv_select2.setOnClickListener(null);
        // A pull-down calls onRefresh and a pull-up calls onLoadMore on this activity.
        lv_myscore.setOnListViewPullListener(this);

        // 调用积分接口
        config = new InternetConfig();
        config.setCharset("utf-8");
        config.setContent_type_web("application/json");
        // The key comes back on the ResponseEntity, and resultOk compares it with HTTP_SCORE and
        // HTTP_SCORE_LIST to decide how to parse the body.
        config.setKey(HTTP_SCORE);
        config.setEncrypt(true);
        // The total is requested only here, so pulling to refresh reloads the list but not the
        // total.
        requestEntryIF.getScoreInfoRequest(dp.getUserName(), config, this);


        // 首次加载积分列表
        onRefresh();

        adapter = new ScoreAdapter();

    }


    /**
     * One handler serves both title-bar buttons bound by the annotations, and chooses what to do
     * by view id.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.base_title_back:
                finish();
                break;
            case R.id.base_title_add://积分规则按钮
                Intent intent = new Intent(MyScoreActivity.this, ScoreRuleActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @InjectHttpOk
    private void resultOk(ResponseEntity re) {
        // getScoreList is the only code that shows the dialog, yet every reply dismisses it,
        // including the reply to the points-total request.
        loadingDialog.dismiss();
        // Only replies with status 0 are handled here; any other status leaves the screen as it
        // was.
        if (re != null && re.getStatus() == 0) {
            //我的积分

            if (re.getKey() == HTTP_SCORE) {
                ScoreInfoResponseModel info_result = (ScoreInfoResponseModel) JsonUtils.parseResponseDataJson(
                        re.getContentAsString(), re.getConfig(),
                        ScoreInfoResponseModel.class.getName());
                // A body that does not parse leaves the total label showing its earlier text.
                if (info_result == null) {
                    return;
                }
                tv_score_number.setText(info_result.getScore());
            }
            //积分列表
            if (re.getKey() == HTTP_SCORE_LIST) {
                ScoreListResponseModel info_result = (ScoreListResponseModel) JsonUtils.parseResponseDataJson(
                        re.getContentAsString(), re.getConfig(),
                        ScoreListResponseModel.class.getName());
                Log.i("TAG", "info_result:" + info_result);
                if (info_result != null) {
                    // 刷新时替换旧数据
                    if (page == 1) {
                        items.clear();
                    }
                    // For example, after pages 1 and 2 of 10 rows each, items holds 20 rows; a
                    // refresh clears them and keeps only the new page-1 rows.
                    items.addAll(info_result.getRows());

                    // a refresh starts the list afresh; a later page keeps the rows shown where
                    // they are, the new ones below them
                    if (page == 1) {
                        lv_myscore.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else if (page > 1) {
                    // the page that did not come is asked for again by the next load-more
                    --page;
                }
                // Parsed or not, the reply ends both the pull-to-refresh and the load-more state.
                lv_myscore.stopRefresh();
                lv_myscore.stopLoadMore();

            }


        }

    }

    /**
     * A failed points-total request only shows the toast; a failed list request also rolls back
     * page. For example, onLoadMore moved page from 2 to 3 and the request failed, so page returns
     * to 2 and the next pull-up sends 3 again.
     */
    @InjectHttpErr
    private void resultErr(ResponseEntity r) {
        loadingDialog.dismiss();
        if (r.getKey() == HTTP_SCORE_LIST) {
            // the failed page is asked for again by the next load-more
            if (page > 1) {
                --page;
            }
            lv_myscore.stopRefresh();
            lv_myscore.stopLoadMore();
        }
        ToastUtil.showToast(MyScoreActivity.this, "网络不稳定，请检查网络连接");
    }


    /**
     * Sends the list request for the value page holds at the moment of sending. A new config is
     * built on each call, so the list key never overwrites the points-total config kept in the
     * field.
     */
    public void getScoreList(boolean isRefersh) {
        loadingDialog.show();

        InternetConfig config = new InternetConfig();
        config.setCharset("utf-8");
        config.setContent_type_web("application/json");
        config.setKey(HTTP_SCORE_LIST);
        config.setEncrypt(true);
        requestEntryIF.getScoreListRequest(dp.getUserName(), page + "", PAGE_SIZE, config, this);
    }


    //刷新
    @Override
    public void onRefresh() {
        // Setting page to 1 also makes resultOk clear items and attach the adapter again when this
        // reply arrives.
        page = 1;
        getScoreList(true);
    }

    //更多
    @Override
    public void onLoadMore() {

        // page is advanced before the request, so the next page number is the one sent; a reply
        // that fails or does not parse steps it back.
        ++page;
        getScoreList(false);// 加载更多数据

    }


    /**
     * Reads the activity's items list directly and keeps no copy of it. New rows appear only after
     * setAdapter or notifyDataSetChanged.
     */
    private class ScoreAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public ScoreResponseModel getItem(int position) {
            // A position past the end gives null; getView then leaves a recycled row's old text in
            // place.
            return items != null && position < items.size() ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row is inflated once and its four text views are stored in a ViewHolder tag. A
            // recycled row takes them back from the tag instead of calling findViewById again.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mLayoutInflater.inflate(
                        R.layout.myscore_list_item, null);
                holder.tv_score = (TextView) convertView
                        .findViewById(R.id.tv_score);
                holder.tv_score_value = (TextView) convertView
                        .findViewById(R.id.tv_score_value);
                holder.tv_day = (TextView) convertView
                        .findViewById(R.id.tv_day);
                holder.tv_date = (TextView) convertView
                        .findViewById(R.id.tv_date);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ScoreResponseModel model = getItem(position);
            if (model != null) {
                // Record type, points value, description and creation time fill the row's four
                // text views in that order.
                holder.tv_score.setText(model.getType());
                holder.tv_score_value.setText(model.getScore());
                holder.tv_day.setText(model.getDescription());
                holder.tv_date.setText(model.getCreatedTime());
            }
            return convertView;
        }

        private class ViewHolder {
            private TextView tv_score;
            private TextView tv_score_value;
            private TextView tv_day;
            private TextView tv_date;

        }
    }
}
