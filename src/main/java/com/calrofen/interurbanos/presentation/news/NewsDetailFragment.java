/*
 * Shows a news item in a web view. E prepares the shared url field, logging analytics for
 * deep-link openings and adding a dark-mode flag. F and M offer a share action that sends a
 * cleaned copy of that URL. T clears the news badge and the stored unread count once the view
 * exists.
 */
package com.calrofen.interurbanos.presentation.news;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.datastore.preferences.protobuf.o_2;

import analytics.AnalyticsLogger;
import analytics.Screen;

import app.analytics.events.AnalyticsEvent;
import app.ui2.WebViewFragment;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.presentation.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import prefs.AppPreferences;

public final class NewsDetailFragment extends WebViewFragment {
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    @Override
    public final int getToolbarColor() {
        return R.color.top_bar;
    }

    @Override
    public final boolean isLightStatusBar() {
        return false;
    }

    @Override
    public final String getScreenName() {
        return "news_detail";
    }

    @Override
    public final o_2 getTransportHeader() {
        return null;
    }

    @Override
    public final void E(Bundle bundle) {
        String str;
        super.E(bundle);
        d0(true);
        // Events are sent only when G is non-null and the FROM_DEEPLINK_NEWS flag read from X() is
        // true. The last path segment is the item id, so a URL whose path ends in /news/123 logs
        // 123, and a URL with no path segment fails checkNotNull.
        if (!(G == null || !X().getBoolean("FROM_DEEPLINK_NEWS"))) {
            String lastPathSegment = Uri.parse(this.url).getLastPathSegment();
            Intrinsics.checkNotNull(lastPathSegment);
            AnalyticsLogger.send(new AnalyticsEvent(lastPathSegment, 10));
            AnalyticsLogger.send(new AnalyticsEvent(Screen.notification, lastPathSegment, 12));
        }
        // Runs after the analytics step, so the events see the URL before the dark_mode=true
        // parameter is appended.
        if (AppPreferences.isDarkMode(Y())) {
            str = Uri.parse(this.url).buildUpon().appendQueryParameter("dark_mode", "true").build().toString();
        } else {
            str = this.url;
        }
        this.url = str;
    }

    @Override
    public final void F(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "inflater");
        menuInflater.inflate(R.menu.menu_news, menu);
    }

    @Override
    public final boolean M(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        if (menuItem.getItemId() != R.id.action_share) {
            return false;
        }
        // Clearing the query drops any dark_mode parameter added in E, so a shared link ends as
        // .../123?utm_source=Android#share.
        String uri = Uri.parse(this.url).buildUpon().clearQuery().build().toString();
        Context context = o();
        String shareText = uri + "?utm_source=Android#share";
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", shareText);
        intent.setType("text/plain");
        context.startActivity(intent);
        return true;
    }

    @Override
    public final void T(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.T(view, bundle);
        ((MainActivity) this.hostActivity).clearBadge(R.id.newsListScreen);
        // The cast just above requires a MainActivity host or throws, and commit writes the zeroed
        // count synchronously before T returns.
        SharedPreferences.Editor edit = Y().getSharedPreferences("userSettings", 0).edit();
        edit.putInt("unread_news", 0);
        edit.commit();
    }
}
