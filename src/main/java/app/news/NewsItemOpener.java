package app.news;

import android.net.Uri;
import android.os.Bundle;

import androidx.navigation.NavController;

import analytics.AnalyticsLogger;
import analytics.Screen;

import app.analytics.events.AnalyticsEvent;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.model.NewsItem;
import com.calrofen.interurbanos.presentation.MainActivity;
import com.calrofen.interurbanos.presentation.newslist.NewsListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import navigation.NavigationHelper;

/**
 * The news list's row listener: logs the post opened and shows it in the news detail screen.
 */
public final class NewsItemOpener implements Function1<NewsItem, Unit> {
    public final NewsListFragment fragment;

    public NewsItemOpener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(NewsItem newsItem) {
        // Logging failures, including a URL with no last path segment, are swallowed so the detail
        // screen still opens.
        try {
            String lastPathSegment = Uri.parse(newsItem.getUrl()).getLastPathSegment();
            qd.n_2.s(lastPathSegment);
            AnalyticsLogger.send(new AnalyticsEvent(Screen.news_list, lastPathSegment, 12));
        } catch (Exception ignored) {
        }
        NavController navController = ((MainActivity) fragment.getActivity()).navController;
        // Without a nav controller the tap only logs.
        if (navController != null) {
            Bundle bundle = new Bundle();
            bundle.putString("RESOURCE_URL", newsItem.getUrl());
            NavigationHelper.navigate(navController, R.id.actionToNewsDetail, bundle);
        }
        return Unit.INSTANCE;
    }
}
