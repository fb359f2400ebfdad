/*
 * About screen: init() sets the title, and one click handler dispatches on the view id to open the
 * version check screen, open the feedback screen or close this screen. The nested Views holder
 * lists the widgets the framework injects into v through @InjectAll. Each annotated widget routes
 * its clicks to click(View) by method name.
 */
package cn.torderix.mobile.xinnengyuan.ui.account;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.ui.BaseActivity;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;

/**
 * 关于软件
 * 
 */
@InjectLayer(R.layout.about_app)
public class AboutAppActivity extends BaseActivity {
    Intent intent;
    
    @InjectInit
    private void init() {
        // v is filled by injection, so it must be set before this runs.
        v.title_name.setText("关于软件");
    }
    
    public void click(View view) {
        switch (view.getId()) {
            // Braces give each case its own scope, so each branch can declare its own local
            // intent.
            case R.id.rl_version: {
                Intent intent = new Intent(this, VersionDetectionActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.rl_feedback: {
                Intent intent = new Intent(this, FeedBackActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.base_title_back:
                finish();
                break;
        }
    }

    class Views {
        /** title */
        TextView title_name;
        @InjectBinder(listeners = { OnClick.class }, method = "click")
        ImageButton base_title_back;
        
        @InjectBinder(listeners = { OnClick.class }, method = "click")
        View rl_version;
        @InjectBinder(listeners = { OnClick.class }, method = "click")
        View rl_feedback;
    }
    
    @InjectAll
    Views v;
}
