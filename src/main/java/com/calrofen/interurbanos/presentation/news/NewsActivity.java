/*
 * Shows one news page in an embedded WebView and lets the user share it. The URL comes from the
 * launching intent, both on first creation and when start reaches a running instance through
 * onNewIntent. With no URL the screen closes. Each load installs a client that keeps only the
 * exact news URL inside the view and sends other links to ExternalLinks.open, plus a chrome client
 * that drives the progress bar. Main-frame load or HTTP errors swap the WebView for the failure
 * view.
 */
package com.calrofen.interurbanos.presentation.news;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.error.AppLogger;
import com.calrofen.interurbanos.presentation.BaseActivity;

import n8.DefaultThemeColors;
import n8.Route;

import s8.ExternalLinks;

public class NewsActivity extends BaseActivity {

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.failureView)
    View failureView;

    /**
     * Set only by readArguments. If a new intent has no extras at all, the previous URL stays and
     * is loaded again.
     */
    private String url;

    private void readArguments(Intent intent) {
        Bundle arguments = intent.getExtras();
        if (arguments != null) {
            // getString returns null when the key is absent, which makes loadNews finish the
            // activity.
            url = arguments.getString(ARGUMENT_KEY_URL);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        readArguments(getIntent());
        loadNews();
        onSetupFinished();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reached when start targets an instance already on top. The new URL replaces the old one
        // before reloading.
        readArguments(intent);
        loadNews();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadNews() {
        // A null URL closes the screen, whether the intent had no key or the first intent had no
        // extras.
        if (url != null) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setBuiltInZoomControls(false);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setDatabaseEnabled(false);
            // The SuppressLint on this method covers enabling JavaScript here.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            AppLogger.log(TAG, "loading news " + url);
            // The clients are rebuilt on every load and read the field url when their callbacks
            // fire, so they compare against the newest URL.
            webView.setWebChromeClient(createWebChromeClient());
            webView.setWebViewClient(createWebViewClient());
            // Resets visibility after an earlier failure, so a reload from onNewIntent shows the
            // page again.
            webView.setVisibility(View.VISIBLE);
            failureView.setVisibility(View.GONE);
            webView.loadUrl(url);
        } else {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_news, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The home/up item closes the activity instead of navigating to a parent.
            case android.R.id.home: {
                finish();
                return true;
            }
            case R.id.action_share: {
                shareNews();
                return true;
            }
        }
        // Items not handled above go to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_news;
    }

    private static final String TAG = "NewsActivity";

    /**
     * Shared by start when writing the extra and by readArguments when reading it.
     */
    private static final String ARGUMENT_KEY_URL = "ARGUMENT_KEY_URL";

    public static void start(Context context, String url) {
        Bundle arguments = new Bundle();
        arguments.putString(ARGUMENT_KEY_URL, url);
        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtras(arguments);
        // CLEAR_TOP with SINGLE_TOP reuses an existing NewsActivity in the task: screens above it
        // are cleared and it gets onNewIntent instead of a new instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        AppLogger.log(TAG, "Opening news " + url);
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        S(toolbar);
        L().r(true);
        L().s(true);
        Route theme = new DefaultThemeColors();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Drawing the system-bar backgrounds and clearing translucent status are needed for
            // setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Theme values are used as color resource ids, and 0 means none. A status color of 0
            // leaves the bar untouched, while a navigation color of 0 falls back to black.
            if (theme.getStatusBarColor() > 0) {
                window.setStatusBarColor(getResources().getColor(theme.getStatusBarColor()));
            }
            if (theme.getNavigationBarColor() > 0) {
                window.setNavigationBarColor(getResources().getColor(theme.getNavigationBarColor()));
            } else {
                window.setNavigationBarColor(getResources().getColor(android.R.color.black));
            }
        }
    }

    private void shareNews() {
        // Appends the suffix verbatim: a URL ending in /news/7 is shared as
        // /news/7?utm_source=Android#share.
        ExternalLinks.share(this, url.concat("?utm_source=Android#share"));
    }

    WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String
                    failingUrl) {
                // Pre-API-23 error callback. Only a failure of the news URL itself swaps the
                // views, so broken images or scripts leave the page shown.
                if (url.equals(failingUrl)) {
                    AppLogger.log(TAG, "onReceivedError: errorCode:" + errorCode);
                    // webView is null after unbinding, so late callbacks do nothing.
                    if (webView != null) {
                        webView.setVisibility(View.GONE);
                        failureView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError
                    error) {
                // isForMainFrame exists from API 21 and getErrorCode from API 23. The views are
                // swapped from 21 on, but the code is logged only from 23.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request
                        .isForMainFrame() && webView != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        AppLogger.log(TAG, "onReceivedError: errorCode:" + error.getErrorCode());
                    }
                    webView.setVisibility(View.GONE);
                    failureView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                            WebResourceResponse webResourceResponse) {
                // The WebView reports HTTP error statuses here, and only main-frame responses swap
                // to the failure view.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request
                        .isForMainFrame()) {
                    AppLogger.log(TAG, "onReceivedHttpError");
                    if (webView != null) {
                        webView.setVisibility(View.GONE);
                        failureView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url1) {
                // Only the news page itself is shown here; other links open outside
                if (url.equals(url1)) {
                    // Returning false lets the WebView load the news URL itself. Returning true
                    // below means ExternalLinks.open took the link and the page stays put.
                    return false;
                } else {
                    ExternalLinks.open(view.getContext(), url1);
                    return true;
                }
            }
        };
    }

    WebChromeClient createWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Skips updates after unbinding (null bar) or while the activity is closing.
                if (progressBar != null && !isFinishing()) {
                    progressBar.setProgress(newProgress);
                    if (newProgress == 100) {
                        // INVISIBLE hides the bar at 100 percent but keeps its layout space.
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }
            }
        };
    }
}
