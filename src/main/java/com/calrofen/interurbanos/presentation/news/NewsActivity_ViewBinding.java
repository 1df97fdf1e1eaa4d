/*
 * Binds NewsActivity's three @BindView fields to views under a source view and clears them in
 * unbind. Each lookup throws if the id is missing, and for webView and progressBar also if the
 * view has the wrong type. With no click handlers, unbind only nulls the fields. After that,
 * NewsActivity's null checks in its web callbacks skip work.
 */
package com.calrofen.interurbanos.presentation.news;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrofen.interurbanos.R;

public class NewsActivity_ViewBinding implements Unbinder {
    private NewsActivity target;

    public NewsActivity_ViewBinding(NewsActivity target, View source) {
        this.target = target;

        target.failureView = Utils.findRequiredView(source, R.id.failureView, "field 'failureView'");
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        NewsActivity target = this.target;
        // A second unbind throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.failureView = null;
        target.webView = null;
        target.progressBar = null;
    }
}
