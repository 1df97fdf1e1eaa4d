package web;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.calrofen.interurbanos.R;

/**
 * The web client of the app's web pages (kind 2 in WebViewActivity, kind 3 in a WebViewFragment):
 * the progress bar shows while a page loads, and the failure view replaces a page that fails.
 */
public final class WebViewClientImpl extends WebViewClient {
    public final int kind;
    public final Object host;

    public WebViewClientImpl(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    private View find(int id) {
        View root = kind == 2 ? ((Activity) host).getWindow().getDecorView() : ((Fragment) host).getView();
        return root == null ? null : root.findViewById(id);
    }

    private void show(int id, boolean visible) {
        View view = find(id);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        show(R.id.progressBar, true);
        show(R.id.failureView, false);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        show(R.id.progressBar, false);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            show(R.id.progressBar, false);
            show(R.id.failureView, true);
        }
    }
}
