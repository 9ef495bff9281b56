/*
 * Collects web view settings in a builder and writes them to a WebView's settings only when apply
 * is called. Settings changed after apply reach the view only if apply runs again.
 */
package sdk.support.base.common.core.shared.web;

import android.content.Context;
import android.webkit.WebView;

/**
 * Sets up a web view's settings: WebViewConfigurator.with(context).enableJavaScript(true).apply(webView).
 */
public class WebViewConfigurator {

    private boolean javaScriptEnabled;

    public static WebViewConfigurator with(Context context) {
        return new WebViewConfigurator();
    }

    public WebViewConfigurator enableJavaScript(boolean enabled) {
        this.javaScriptEnabled = enabled;
        return this;
    }

    public void apply(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(javaScriptEnabled);
    }
}
