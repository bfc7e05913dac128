/*
 * Connects WebViewActivity to its layout: the constructor looks up the web view and toolbar in the
 * given root view and stores them in the activity's fields, and unbind clears them again. Both
 * lookups are required, so a missing or mistyped view fails at bind time rather than later.
 */
package com.quameza.app.main;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameza.app.R;
import com.quameza.app.view.MyToolbar;

public class WebViewActivity_ViewBinding implements Unbinder {
    public WebViewActivity target;

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity webViewActivity, View view) {
        this.target = webViewActivity;
        webViewActivity.mWebView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'mWebView'", WebView.class);
        webViewActivity.myToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // A second call to unbind finds target already null and throws.
        WebViewActivity webViewActivity = this.target;
        if (webViewActivity != null) {
            this.target = null;
            webViewActivity.mWebView = null;
            webViewActivity.myToolbar = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
