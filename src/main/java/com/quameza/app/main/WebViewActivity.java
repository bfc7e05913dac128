/*
 * Shows one web page under the toolbar. start packs the address, title and origin into the intent,
 * and init reads the address and title back to set the title and load the page.
 */
package com.quameza.app.main;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quameza.app.R;
import com.quameza.app.main.base.BaseActivity;
import com.quameza.app.view.MyToolbar;

/**
 * A web page (privacy policy, terms) under a toolbar that shows its title.
 */
public class WebViewActivity extends BaseActivity {
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";

    public WebView mWebView;
    public MyToolbar myToolbar;

    /**
     * Launches from the given activity, and all three values travel as string extras on the
     * intent.
     */
    public static void start(Activity activity, String url, String title, String from) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_FROM, from);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_webview;
    }

    @Override
    public void init() {
        // init dereferences both myToolbar and mWebView, so they must already hold views. A
        // missing title extra sets a null title.
        myToolbar.setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        // Links open in this page rather than in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        // A missing url extra passes null to loadUrl.
        mWebView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
