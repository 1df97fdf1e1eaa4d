/*
 * Runs the News tab with the NoServer class rule active and checks the fragment once its load has
 * failed. The failure view is shown and the list is hidden. No adapter is built, the page counter
 * stays at 1, and swipe-to-refresh stays enabled so the user can retry.
 */
package com.calrofen.interurbanos.presentation.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.calrofen.interurbanos.presentation.newslist.NewsListFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.NoServer;

/** The News tab when the news server can't be reached: the failure view, and no page counted. */
@RunWith(RobolectricTestRunner.class)
public class NewsListOfflineTest {
    /**
     * A class rule must be static; it is set up once before the first test of the class and torn
     * down after the last.
     */
    @ClassRule
    public static final NoServer NO_SERVER = new NoServer();

    @Test
    public void anUnreachableServerShowsTheFailureViewAndKeepsThePage() throws Exception {
        NewsListFragment fragment = NewsListFragmentTest.openNews(NewsListFragmentTest.start());
        // The failure only shows after the looper has been idled, so the test polls for it rather
        // than asserting straight after opening the tab.
        NewsListFragmentTest.idleUntil(() -> fragment.binding.failureView.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, fragment.binding.failureView.getVisibility());
        assertEquals(View.GONE, fragment.binding.newsRecyclerView.getVisibility());
        assertNull(fragment.adapter);
        // A failed first load must not advance the page, or a retry would ask for page 2.
        assertEquals(1, fragment.currentPage);
        assertTrue(fragment.binding.swipeRefreshLayout.isEnabled());
    }
}
