/*
 * Shows a page under a toolbar. It loads a remote URL when the launching intent carries
 * RESOURCE_URL, and otherwise a raw HTML resource named by RESOURCE_ID. createBinding inflates the
 * layout and checks that each required view exists. onCreate then reads the extras, styles the
 * status bar and toolbar, and picks one of the two load paths. The toolbar's up arrow acts as
 * back.
 */
package com.calrofen.interurbanos.presentation;

import app.binding.WebViewBinding;
import app.reporting.CrashReporter;
import app.ui2.AdsActivity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.gms.internal.ads.ix;
import com.calrofen.interurbanos.R;

import java.io.IOException;
import java.io.InputStream;

import web.WebViewClientImpl;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewActivity extends AdsActivity {
    /**
     * Equals the value resourceId keeps when RESOURCE_ID is absent, since getInt defaults to 0.
     */
    public static final int RESOURCE_NONE = 0;
    public int resourceId;
    /**
     * When non-null, it takes precedence over resourceId in onCreate.
     */
    public String resourceUrl;

    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent; the root must be a RelativeLayout for the cast when the
        // binding is built.
        View view = getLayoutInflater().inflate(R.layout.activity_webview, null, false);
        // Tracks the view being looked up so a missing one can be reported
        int missingId = R.id.failureView;
        LinearLayout failureView = ViewBindings.findChildViewById(view, R.id.failureView);
        if (failureView != null) {
            missingId = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progressBar);
            if (progressBar != null) {
                missingId = R.id.toolbar;
                Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
                if (toolbar != null) {
                    missingId = R.id.toolbarAppTitle;
                    // The title view is required to exist but is not kept in the binding.
                    if ((TextView) ViewBindings.findChildViewById(view, R.id.toolbarAppTitle) != null) {
                        missingId = R.id.webView;
                        WebView webView = ViewBindings.findChildViewById(view, R.id.webView);
                        if (webView != null) {
                            return new WebViewBinding((RelativeLayout) view, failureView, progressBar, toolbar, webView);
                        }
                    }
                }
            }
        }
        // For example, with no progressBar in the layout, missingId is still R.id.progressBar, so
        // the message names that view's resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        Bundle extras = intent.getExtras();
        // Without extras, resourceUrl stays null and resourceId stays 0, so the raw-resource
        // branch runs with id 0.
        if (extras != null) {
            this.resourceId = extras.getInt("RESOURCE_ID");
            this.resourceUrl = extras.getString("RESOURCE_URL");
        }
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.top_bar));
        // binding is dereferenced right after super.onCreate, so it must be set by then.
        setSupportActionBar(((WebViewBinding) this.binding).toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // Non-null because setSupportActionBar has just installed the toolbar; if it were null,
        // this would throw.
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        Drawable navigationIcon = ((WebViewBinding) this.binding).toolbar.getNavigationIcon();
        // SRC_ATOP tints the icon white while keeping its shape; the tint is skipped when the
        // toolbar has no navigation icon.
        if (navigationIcon != null) {
            navigationIcon.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.white, null), PorterDuff.Mode.SRC_ATOP);
        }
        // Load the remote page if a URL was given, otherwise the bundled HTML resource
        if (this.resourceUrl != null) {
            // Remote pages get JavaScript and DOM storage on and database storage and zoom
            // controls off, and they open zoomed out to fit their width.
            WebSettings settings = ((WebViewBinding) this.binding).webView.getSettings();
            Intrinsics.checkNotNullExpressionValue(settings, "binding.webView.settings");
            settings.setBuiltInZoomControls(false);
            settings.setLoadWithOverviewMode(true);
            settings.setDatabaseEnabled(false);
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            CrashReporter.logEvent("WebViewActivity", "loading news " + this.resourceUrl);
            ((WebViewBinding) this.binding).webView.setWebChromeClient(new ix(1, this));
            ((WebViewBinding) this.binding).webView.setWebViewClient(new WebViewClientImpl(2, this));
            WebView webView = ((WebViewBinding) this.binding).webView;
            String str = this.resourceUrl;
            Intrinsics.checkNotNull(str);
            webView.loadUrl(str);
            // Returning here keeps the raw-resource branch from also running.
            return;
        }
        try {
            InputStream openRawResource = getResources().openRawResource(this.resourceId);
            Intrinsics.checkNotNullExpressionValue(openRawResource, "res.openRawResource(resourceId)");
            // The buffer is sized from available() and filled by one read, then decoded as UTF-8
            // and loaded with a null base URL.
            byte[] bArr = new byte[openRawResource.available()];
            openRawResource.read(bArr);
            openRawResource.close();
            String str2 = new String(bArr, java.nio.charset.StandardCharsets.UTF_8);
            ((WebViewBinding) this.binding).webView.loadDataWithBaseURL(null, str2, "text/html", "UTF-8", null);
        } catch (IOException e) {
            // A read failure is only printed, leaving the WebView without content.
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // android.R.id.home is the up arrow enabled in onCreate, so pressing it behaves like the
        // back button.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
