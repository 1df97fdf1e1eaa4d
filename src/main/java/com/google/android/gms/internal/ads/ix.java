package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.calrofen.interurbanos.R;

/**
 * The chrome client of the app's web pages (kind 1 in WebViewActivity, kind 2 in a
 * WebViewFragment): the page's load progress moves the progress bar.
 */
public final class ix extends WebChromeClient {
    public final int kind;
    public final Object host;

    public ix(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        View root = kind == 1 ? ((Activity) host).getWindow().getDecorView() : ((Fragment) host).getView();
        ProgressBar progressBar = root == null ? null : root.findViewById(R.id.progressBar);
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
        }
    }
}
