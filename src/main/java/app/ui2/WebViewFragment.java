/*
 * Abstract fragment that shows HTML in a WebView, loaded either from the url field or from the raw
 * resource resourceId. E fills both fields from the keys RESOURCE_URL and RESOURCE_ID.
 * createBinding inflates the layout and checks it. onViewCreated then configures the WebView and
 * loads the content, preferring url whenever it is non-null.
 */
package app.ui2;

import app.binding.WebViewBinding2;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import app.reporting.CrashReporter;

import com.google.android.gms.internal.ads.ix;
import com.calrofen.interurbanos.R;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import web.WebViewClientImpl;

import kotlin.jvm.internal.Intrinsics;

import prefs.AppPreferences;

public abstract class WebViewFragment extends BaseFragment<WebViewBinding2> {
    public int resourceId;
    public String url;

    @Override
    public void E(Bundle bundle) {
        super.E(bundle);
        // When G is null neither field is set, so url stays null and resourceId stays 0, which
        // sends onViewCreated to the raw-resource branch with id 0.
        if (this.G != null) {
            this.resourceId = this.X().getInt("RESOURCE_ID");
            this.url = this.X().getString("RESOURCE_URL");
        }
    }

    @Override // app.ui2.BaseFragment
    public final ViewBinding createBinding() {
        View root = this.p().inflate(R.layout.fragment_webview, (ViewGroup) null, false);
        // missingId is advanced before each lookup, so the exception names the first absent view;
        // if failureView and progressBar are found but webView is not, it reports webView.
        int missingId = R.id.failureView;
        LinearLayout linearLayout = ViewBindings.findChildViewById(root, R.id.failureView);
        if (linearLayout != null) {
            missingId = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(root, R.id.progressBar);
            if (progressBar != null) {
                missingId = R.id.webView;
                WebView webView = ViewBindings.findChildViewById(root, R.id.webView);
                if (webView != null) {
                    return new WebViewBinding2((RelativeLayout) root, linearLayout, progressBar, webView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override // app.ui2.BaseFragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Forced dark applies only when the app's dark theme is on and FORCE_DARK is reported.
        if (AppPreferences.isDarkMode(Y()) && WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            WebViewBinding2 binding = (WebViewBinding2) this.binding;
            if (binding != null) {
                WebSettingsCompat.setForceDark(binding.webView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
            }
        }
        if (this.url != null) {
            WebViewBinding2 webViewBinding2 = (WebViewBinding2) this.binding;
            if (webViewBinding2 != null) {
                WebView webView2 = webViewBinding2.webView;
                WebSettings settings2 = webView2.getSettings();
                Intrinsics.checkNotNullExpressionValue(settings2, "webView.settings");
                // JavaScript and DOM storage are turned on only for remote pages; the raw-resource
                // branch leaves the settings at their defaults.
                settings2.setBuiltInZoomControls(false);
                settings2.setLoadWithOverviewMode(true);
                settings2.setDatabaseEnabled(false);
                settings2.setJavaScriptEnabled(true);
                settings2.setDomStorageEnabled(true);
                CrashReporter.logEvent("WebViewFragment", "loading news " + this.url);
                // Both clients are attached before loadUrl so they see the first page load.
                webView2.setWebChromeClient(new ix(2, this));
                webView2.setWebViewClient(new WebViewClientImpl(3, this));
                String str = this.url;
                Intrinsics.checkNotNull(str);
                webView2.loadUrl(str);
                return;
            }
            // With no binding nothing is loaded, and the raw resource is not tried either, since
            // url takes precedence.
            return;
        }
        try {
            Resources resources = s();
            Intrinsics.checkNotNullExpressionValue(resources, "resources");
            InputStream stream = resources.openRawResource(this.resourceId);
            Intrinsics.checkNotNullExpressionValue(stream, "res.openRawResource(resourceId)");
            // The resource is read into a buffer sized by available(), then decoded as UTF-8 for
            // loadDataWithBaseURL, which gets no base URL.
            byte[] bytes = new byte[stream.available()];
            stream.read(bytes);
            stream.close();
            WebViewBinding2 rawBinding = (WebViewBinding2) this.binding;
            if (rawBinding != null) {
                WebView webView3 = rawBinding.webView;
                if (webView3 != null) {
                    webView3.loadDataWithBaseURL(null, new String(bytes, StandardCharsets.UTF_8), "text/html", "UTF-8", null);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
