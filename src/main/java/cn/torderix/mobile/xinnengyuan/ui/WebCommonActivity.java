/*
 * Shows any web page named by the caller: the URL comes from the WEB_URL extra and the title from
 * the WEB_TITLE extra. init() configures the WebView, loads the URL and drives the progress bar
 * from the WebChromeClient's progress callback. Links stay inside the WebView, the back key walks
 * the page history before closing the screen, and onDestroy releases the WebView. The title is
 * applied twice: initUpdateLog() passes it to the base class, and init() writes it into
 * title_name.
 */
package cn.torderix.mobile.xinnengyuan.ui;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.R;

import com.android.pc.ioc.inject.InjectBefore;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.view.listener.OnClick;

/**
 * 通用网页页面
 * 
 */
@InjectLayer(R.layout.web_common_activity)
public class WebCommonActivity extends BaseFunctionActivity {
    
    public static final String WEB_URL = "url";
    public static final String WEB_TITLE = "title";

    @InjectView
    ProgressBar pb_webview;
    
    @InjectView
    WebView wv_main;
    
    @InjectView
    TextView title_name;
    
    @InjectView(binders = @InjectBinder(listeners = { OnClick.class }, method = "click"))
    ImageButton base_title_back;

    private String name;

    @InjectInit
    private void init() {
        // If the caller sends no title, name is null.
        name = getIntent().getStringExtra(WEB_TITLE);
        title_name.setText(name);
        wv_main.getSettings().setJavaScriptEnabled(true); 
        wv_main.getSettings().setUseWideViewPort(true);
        wv_main.getSettings().setLoadWithOverviewMode(true);
        wv_main.setWebViewClient(new MyWebViewClient());
        wv_main.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden but keeps its space; lower values show it again and
                // update the progress, so it returns when a new page loads.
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
        // getExtras() must be present on the launching Intent, otherwise this line throws before
        // any page loads.
        wv_main.loadUrl(getIntent().getExtras().getString(WEB_URL));
    }

    public void click(View v) {
        switch (v.getId()) {
            case R.id.base_title_back:
               finish();
                break;
        }
    }

    /**
     * 返回事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        // Back first steps through the WebView history and only falls through to the normal
        // handling when there is no page to go back to.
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
        // Releasing the WebView before super.onDestroy() frees it while the activity still exists.
        wv_main.destroy();
        super.onDestroy();
    }

    private class MyWebViewClient extends WebViewClient {
        
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the URL here keeps each navigation in this WebView.
            view.loadUrl(url);
            return true;
        }
        
    }

    @Override
    @InjectBefore
    protected void initUpdateLog() {
        setTitleName(getIntent().getStringExtra(WEB_TITLE));
    }
}
