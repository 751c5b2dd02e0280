/*
 * Shows either the user agreement or the privacy policy in a WebView, chosen by the int extra
 * "type" that FlushActivity sends. Type 0 selects the agreement and any other value selects the
 * privacy policy. The title bar's left button closes the screen.
 */
package com.ixvomex.ttwc;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvomex.ttwc.base.BaseActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class WebInstructionsActivity extends BaseActivity {
    CommonTitleBar titlebar;
    WebView webView;

    private int type = 0;
    private String strUrl = "";

    @Override
    public int initLayout() {
        return R.layout.activity_web_instructions;
    }

    @Override
    public void initView() {
        titlebar = findViewById(R.id.titlebar);
        webView = findViewById(R.id.webview);
        // The default is 0, so a missing extra shows the user agreement.
        type = getIntent().getIntExtra("type", 0);
        if(0==type){
            titlebar.getCenterTextView().setText("用户协议");
            strUrl = "http://passport.docs-site.example/sync/agreement";
        }else{
            titlebar.getCenterTextView().setText("隐私政策");
            strUrl = "https://www.docs-site.example/privacy.html";
        }

        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 1: 标题栏左侧按钮
                if (action == 1) {
                    finish();
                }
            }
        });

        webView.loadUrl(strUrl);
        //设置跳回
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link is loaded into this same WebView and true is returned, so navigation
                // stays inside the app instead of being handed to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void initData() {

    }
}
