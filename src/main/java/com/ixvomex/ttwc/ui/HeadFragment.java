/*
 * Shows one web page in a fragment: getFragment stores the URL under "url" in the arguments, and
 * onCreateView builds a WebView with JavaScript and an extended user agent, then loads that URL.
 * Back presses move through the page history first.
 */
package com.ixvomex.ttwc.ui;

import android.os.Bundle;
import android.view.*;
import android.webkit.*;

import com.ixvomex.ttwc.base.BackHandledFragment;
import com.ixvomex.ttwc.config.Configure;

public class HeadFragment extends BackHandledFragment {
    private WebView webView;

    public static HeadFragment getFragment(String url) {
        HeadFragment fragment = new HeadFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Appends Configure.USERAGAENT to the default string instead of replacing it.
        settings.setUserAgentString(settings.getUserAgentString() + " " + Configure.USERAGAENT);
        //页面内的链接在本WebView中打开
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getArguments().getString("url"));
        return webView;
    }

    @Override
    public boolean onBackPressed() {
        // True tells the caller the press was used; false leaves the press to the caller.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
