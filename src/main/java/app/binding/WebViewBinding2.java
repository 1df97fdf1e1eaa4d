/*
 * Holds a web page view with its ProgressBar and failure LinearLayout under one RelativeLayout
 * root, set once and final.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The views of fragment_webview: a web page with its progress bar and failure view.
 */
public final class WebViewBinding2 implements ViewBinding {
    public final RelativeLayout rootView;
    public final LinearLayout failureView;
    public final ProgressBar progressBar;
    public final WebView webView;

    /**
     * Every parameter has a different type, so a misordered call fails to compile rather than
     * binding the wrong view.
     */
    public WebViewBinding2(RelativeLayout rootView, LinearLayout failureView, ProgressBar progressBar, WebView webView) {
        this.rootView = rootView;
        this.failureView = failureView;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
