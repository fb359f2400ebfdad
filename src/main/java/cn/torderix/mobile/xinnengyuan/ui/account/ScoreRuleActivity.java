/*
 * Shows the points rules screen from a fixed layout: it sets the title and closes when the back
 * button is pressed.
 */
package cn.torderix.mobile.xinnengyuan.ui.account;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.ui.BaseActivity;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.view.listener.OnClick;

/**
 * 我的积分页-> 积分规则
 */
@InjectLayer(R.layout.activity_score_rule)
public class ScoreRuleActivity extends BaseActivity {

    // 返回按钮
    @InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
    ImageButton base_title_back;

    // 标题
    @InjectView
    TextView title_name;

    @InjectInit
    private void init() {
        title_name.setText("积分规则");
    }

    /**
     * Bound to the back button by its annotation; clicks from any other view id do nothing.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.base_title_back: // 返回按钮
                finish();
                break;
            default:
                break;
        }
    }
}
