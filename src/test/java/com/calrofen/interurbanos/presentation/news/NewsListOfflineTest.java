package com.calrofen.interurbanos.presentation.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.calrofen.interurbanos.presentation.newslist.NewsListFragment;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import network.RetrofitBuilder;

/** The News tab when the news server can't be reached: the failure view, and no page counted. */
@RunWith(RobolectricTestRunner.class)
public class NewsListOfflineTest {
    @ClassRule
    public static final ExternalResource NO_SERVER = new ExternalResource() {
        @Override
        protected void before() throws IOException {
            try (ServerSocket socket = new ServerSocket(0)) {
                System.setProperty(RetrofitBuilder.HOST_PROPERTY, "http://127.0.0.1:" + socket.getLocalPort() + "/");
            }
        }

        @Override
        protected void after() {
            System.clearProperty(RetrofitBuilder.HOST_PROPERTY);
        }
    };

    @Test
    public void anUnreachableServerShowsTheFailureViewAndKeepsThePage() throws Exception {
        NewsListFragment fragment = NewsListFragmentTest.openNews(NewsListFragmentTest.start());
        NewsListFragmentTest.idleUntil(() -> fragment.binding.failureView.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, fragment.binding.failureView.getVisibility());
        assertEquals(View.GONE, fragment.binding.newsRecyclerView.getVisibility());
        assertNull(fragment.adapter);
        assertEquals(1, fragment.currentPage);
        assertTrue(fragment.binding.swipeRefreshLayout.isEnabled());
    }
}
