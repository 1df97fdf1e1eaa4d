/*
 * Robolectric tests of MainActivity's News tab, served by a Backend class rule. start() builds the
 * activity, and openNews() taps the tab and waits until the fragment stops loading. layOut() sizes
 * the list so rows bind, and a very tall layout reaches the end of the list, which loads the next
 * page. The static helpers idleUntil, start and openNews are package-visible so the detail screen
 * tests can reuse the same waiting.
 */
package com.calrofen.interurbanos.presentation.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.model.NewsItem;
import com.calrofen.interurbanos.presentation.MainActivity;
import com.calrofen.interurbanos.presentation.newslist.NewsListFragment;
import com.calrofen.interurbanos.presentation.permission.NotificationPermissionActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.Backend;
import app.news.LoadingItem;
import databinding.ActivityMainBinding;
import listeners.RefreshListener;

/** The News tab: the backend's news pages, paging, refresh, a row opening the post, the promo banner. */
@RunWith(RobolectricTestRunner.class)
public class NewsListFragmentTest {
    @ClassRule
    public static final Backend BACKEND = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Polls for up to 10 seconds, idling the main looper and sleeping 5 ms so background threads
     * can post results. A timeout does not throw. The last idle flushes work posted after the
     * condition turned true.
     */
    static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MainActivity start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> activity.nfcReaderEnabled);
        return activity;
    }

    /** Taps the News tab and waits for the first page. */
    static NewsListFragment openNews(MainActivity activity) throws InterruptedException {
        ((ActivityMainBinding) activity.binding).bottomNavigationView.findViewById(R.id.newsListScreen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NewsListFragment fragment = (NewsListFragment) activity.findCurrentFragment();
        // isLoading turning false means the first page has been added to the adapter.
        idleUntil(() -> !fragment.isLoading);
        return fragment;
    }

    /**
     * Height controls how many rows bind. At 400 only the top rows get view holders; at 40000
     * every row does, so the end of the list is reached and the next page is requested.
     */
    private static RecyclerView layOut(NewsListFragment fragment, int height) {
        RecyclerView list = fragment.binding.newsRecyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        return list;
    }

    @Test
    public void theNewsTabListsTheNewestPostsAndLoadsTheNextPageAtTheEnd() throws Exception {
        NewsListFragment fragment = openNews(start());

        // The first page fills 11 entries, the last (index 10) being a LoadingItem.
        assertEquals(11, fragment.adapter.items.size());
        assertTrue(fragment.adapter.items.get(10) instanceof LoadingItem);
        RecyclerView list = layOut(fragment, 400);
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.newsItemTitleTextView);
        assertEquals("Tiempos de paso en tiempo real", title.getText().toString());

        layOut(fragment, 40000);
        // currentPage reads 2 after the first page and 3 after the second. After that load there
        // are 12 entries, and index 11 holds a NewsItem rather than the loading row.
        idleUntil(() -> fragment.currentPage == 3);
        assertEquals(12, fragment.adapter.items.size());
        assertEquals("Más frecuencia en la línea 651", ((NewsItem) fragment.adapter.items.get(11)).getTitle());
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void aSwipeRefreshReloadsTheListFromItsFirstPage() throws Exception {
        NewsListFragment fragment = openNews(start());
        layOut(fragment, 40000);
        idleUntil(() -> fragment.currentPage == 3);

        // Calls the refresh callback directly, as a swipe would.
        new RefreshListener(23, fragment).onRefresh();
        idleUntil(() -> !fragment.isLoading);

        // Refresh resets paging, so the list is back to the first page's 11 entries with
        // currentPage 2.
        assertEquals(2, fragment.currentPage);
        assertEquals(11, fragment.adapter.items.size());
        assertTrue(!fragment.binding.swipeRefreshLayout.isRefreshing() && fragment.binding.swipeRefreshLayout.isEnabled());
    }

    @Test
    public void aRowTapOpensThePostInTheNewsDetailScreen() throws Exception {
        MainActivity activity = start();
        NewsListFragment fragment = openNews(activity);
        NewsItem first = (NewsItem) fragment.adapter.items.get(0);

        // Tapping the first row navigates to the detail screen, which loads that row's URL.
        layOut(fragment, 400).findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(R.id.newsDetailScreen, activity.navController.getCurrentDestination().getId());
        NewsDetailFragment detail = (NewsDetailFragment) activity.findCurrentFragment();
        assertEquals(first.getUrl(), shadowOf(detail.binding.webView).getLastLoadedUrl());
    }

    @Test
    public void openingTheNewsTabClearsTheUnreadNewsBadge() throws Exception {
        // Seeds two unread news in userSettings before start so the badge shows 2; opening the tab
        // removes the badge and stores 0.
        SharedPreferences settings = context.getSharedPreferences("userSettings", Context.MODE_PRIVATE);
        settings.edit().putInt("unread_news", 2).commit();
        MainActivity activity = start();
        assertEquals(2, ((ActivityMainBinding) activity.binding).bottomNavigationView.getBadge(R.id.newsListScreen).getNumber());

        openNews(activity);

        assertNull(((ActivityMainBinding) activity.binding).bottomNavigationView.getBadge(R.id.newsListScreen));
        assertEquals(0, settings.getInt("unread_news", -1));
    }

    @Test
    public void thePromoBannerAsksForNotificationsWhileTheyAreOffUntilItIsRemoved() throws Exception {
        // Notifications are turned off before start, so the banner shows the notification
        // permission title. Tapping it starts NotificationPermissionActivity.
        shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity activity = start();
        NewsListFragment fragment = openNews(activity);
        assertEquals(View.VISIBLE, fragment.binding.promoBar.getVisibility());
        assertEquals(context.getString(R.string.notification_permission_banner_title),
                fragment.binding.promoBar.promoTitle.getText().toString());

        fragment.binding.promoBar.performClick();
        assertEquals(NotificationPermissionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        fragment.binding.promoBar.buttonRemovePromo.performClick();
        assertEquals(View.GONE, fragment.binding.promoBar.getVisibility());

        // A fresh activity keeps the banner hidden, so its removal outlives the activity that
        // showed it.
        assertEquals(View.GONE, openNews(start()).binding.promoBar.getVisibility());
    }
}
