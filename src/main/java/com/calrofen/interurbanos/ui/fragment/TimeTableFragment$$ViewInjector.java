/*
 * Binds the WebView and progress bar of an inflated TimeTableFragment layout to its webView and
 * progresBarWeb fields, and nulls both in reset; no listeners are attached here.
 */
package com.calrofen.interurbanos.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife.Finder;

import com.calrofen.interurbanos.R;

public class TimeTableFragment$$ViewInjector {
  public static void inject(Finder finder, final com.calrofen.interurbanos.ui.fragment.TimeTableFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = (WebView) view;
    view = finder.findRequiredView(source, R.id.progresBarWeb, "field 'progresBarWeb'");
    target.progresBarWeb = (ProgressBar) view;
  }

  public static void reset(com.calrofen.interurbanos.ui.fragment.TimeTableFragment target) {
    target.webView = null;
    target.progresBarWeb = null;
  }
}
