/*
 * Shows an ad web page in a WebView, with the layout and widget fields supplied by the injection
 * framework's annotations. init() configures the WebView, attaches the progress bar through a
 * WebChromeClient and loads the URL passed in the WEB_URL extra. Links open inside the same
 * WebView, the back key walks the page history before closing the screen, and onDestroy releases
 * the WebView. init() uses the injected fields, so it can only work once injection has filled
 * them.
 */
package cn.torderix.mobile.xinnengyuan.ui;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.R;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.view.listener.OnClick;

/**
 * 广告页面
 * 
 */

@InjectLayer(R.layout.web_video_activity)
public class VideoActivity extends Activity {
    
    /**
     * Extra key for the page to load; init() reads it through getExtras(), so the launching Intent
     * must carry extras.
     */
    public static final String WEB_URL = "url";
    public static final String WEB_TITLE = "title";

    @InjectView
    ProgressBar pb_webview;
    
    @InjectView
    WebView wv_main;
    
    @InjectView
    TextView title_name;
    
    /**
     * The binder routes clicks on this button to the method named "click", so renaming click(View)
     * breaks the back button.
     */
    @InjectView(binders = @InjectBinder(listeners = { OnClick.class }, method = "click"))
    ImageButton base_title_back;

    private LinearLayout ll_title;

    @InjectInit
    private void init() {
        // The title bar is not an injected field, so it is looked up by id here; change() toggles
        // its visibility.
        ll_title = (LinearLayout) findViewById(R.id.base_title);
        // The title is fixed text here; it is not read from the WEB_TITLE extra.
        title_name.setText("广告");
        wv_main.getSettings().setJavaScriptEnabled(true); 
        wv_main.getSettings().setUseWideViewPort(true);
        wv_main.getSettings().setLoadWithOverviewMode(true);
        wv_main.getSettings().setAllowFileAccess(true);
        wv_main.getSettings().setPluginState(WebSettings.PluginState.ON);
        wv_main.setWebViewClient(new MyWebViewClient());
        wv_main.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden with INVISIBLE, which keeps its layout space. Any lower
                // value shows it again and updates it, so the bar reappears when a new page starts
                // loading.
                if (newProgress == 100) {
                    pb_webview.setVisibility(View.INVISIBLE);
                }
                else {
                    if (View.INVISIBLE == pb_webview.getVisibility()) {
                        pb_webview.setVisibility(View.VISIBLE);
                    }
                    pb_webview.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        wv_main.loadUrl(getIntent().getExtras().getString(WEB_URL));
        // Returning false leaves each touch event to the WebView, so scrolling and link taps still
        // work.
        wv_main.setOnTouchListener(new View.OnTouchListener() {
            
            @Override
            public boolean onTouch(View arg0, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                }
                return false;
            }
        });
    }

    public void click(View v) {
        switch (v.getId()) {
            case R.id.base_title_back:
               finish();
                break;
        }
    }
    
    private void change(){
        // Flips the title bar between GONE and VISIBLE on each call.
        if(View.GONE == ll_title.getVisibility()){
            ll_title.setVisibility(View.VISIBLE);
        }else{
            ll_title.setVisibility(View.GONE);
        }
    }

    /**
     * 返回事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the key as handled when the WebView steps back. For example, after
        // following two links, two back presses return to the first page and a third closes the
        // screen.
        boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && wv_main.canGoBack()) {
            wv_main.goBack();
        }
        else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }
    
    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy() so that its resources are released
        // while the activity is still alive.
        wv_main.destroy();
        super.onDestroy();
    }

    private class MyWebViewClient extends WebViewClient {
        
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL in the same view and returning true keeps every link inside this
            // WebView instead of passing it to another app.
            view.loadUrl(url);
            return true;
        }
    }

}
