/*
 * Shows a line's PDF timetable inside a WebView. onCreateView binds the views and sets up zoom,
 * JavaScript, plugins and a chrome client that is given this fragment. loadTimetable then builds
 * the viewer address, shows the progress bar and loads the page.
 */
package com.calrofen.interurbanos.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.application.InterUrbanosApplication;

public class TimeTableFragment  extends Fragment {
    String line;

    @InjectView(R.id.webview) WebView webView;
    @InjectView(R.id.progresBarWeb) ProgressBar progresBarWeb;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_timetable, null);

        ButterKnife.inject(this, v);

        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.setWebChromeClient(new TimetableChromeClient(this));
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        InterUrbanosApplication.trackScreen("TIME_TABLES");
    }

    /**
     * Must run after onCreateView has bound the views. The url argument is placed between a fixed
     * prefix and ".pdf", so "abc" becomes an address ending in "abc.pdf"; line is only stored.
     */
    public void loadTimetable(String line, String url) {
        this.line = line;

        String newUrl = "https://drive.google.com/viewerng/viewer?embedded=true&url=www.crtm.es/datos_lineas/horarios/" + url + ".pdf";

        Log.d("HOLA", newUrl);

        progresBarWeb.setVisibility(View.VISIBLE);

        webView.loadUrl(newUrl);


    }
}
