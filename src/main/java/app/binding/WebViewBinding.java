/*
 * Collects the views of a web page screen: a RelativeLayout root holding a toolbar, a content
 * container, a progress bar and a WebView. All are passed ready-made to the constructor, and no
 * lookup happens here.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final LinearLayout contentContainer;

  public final ProgressBar progressBar;

  public final Toolbar toolbar;

  public final WebView webView;

  public WebViewBinding(RelativeLayout rootView, LinearLayout contentContainer,
      ProgressBar progressBar, Toolbar toolbar, WebView webView) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  public View getRoot() {
    // Returns the RelativeLayout rather than the WebView, so attaching the binding adds the
    // toolbar, progress bar and page together.
    return rootView;
  }
}
