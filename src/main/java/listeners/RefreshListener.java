/*
 * Handles a pull-to-refresh on the news list. It brings the list back into view, empties the
 * adapter and reloads page 1.
 */
package listeners;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.NewsListBinding;

import com.calrofen.interurbanos.presentation.newslist.NewsListFragment;

/**
 * Swipe-to-refresh of the news list (kind 23): the list empties and reloads from its first page.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final NewsListFragment fragment;

    public RefreshListener(int kind, NewsListFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        NewsListBinding binding = fragment.binding;
        // If the binding is null, the views are skipped and only the data is reset.
        if (binding != null) {
            binding.failureView.setVisibility(View.GONE);
            binding.newsRecyclerView.setVisibility(View.VISIBLE);
        }
        if (fragment.adapter != null) {
            fragment.adapter.items.clear();
            // The adapter is notified after clearing, so the RecyclerView stops showing rows that
            // are no longer in items.
            fragment.adapter.notifyDataSetChanged();
        }
        // The page counter is reset to 1 together with the load, so paging starts over from the
        // first page.
        fragment.currentPage = 1;
        fragment.loadNews(1);
    }
}
