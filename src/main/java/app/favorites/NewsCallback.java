/*
 * Handles the result of a paged news request and applies it to the news list screen reached
 * through a NewsListHolder. A successful response with a body either builds the adapter for the
 * first page or appends to the existing adapter, and then advances the page counter. An HTTP
 * error, an empty body or a transport failure is logged and shows the failure state instead. Every
 * path that has a holder clears the loading flag, stops the pull-to-refresh spinner and enables it
 * again.
 */
package app.favorites;

import app.binding.NewsListBinding;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.lambdas.CaptureLambda;

import app.news.LoadingItem;
import app.news.NewsAdapter;

import app.reporting.CrashReporter;

import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;

import com.calrofen.interurbanos.data.model.NewsItem;
import com.calrofen.interurbanos.data.model.NewsList;
import com.calrofen.interurbanos.presentation.newslist.NewsListFragment;

import java.util.ArrayList;
import java.util.List;

public final class NewsCallback implements Callback<NewsList> {

    /**
     * Gives access to the fragment being updated; when it is null, both callbacks return without
     * touching anything.
     */
    public final NewsListHolder holder;

    public NewsCallback(NewsListHolder holder) {
        this.holder = holder;
    }

    /**
     * Called when no HTTP response arrives at all: logs the throwable's message, then undoes the
     * loading state the same way the error branch of onResponse does.
     */
    @Override
    public final void onFailure(Call<NewsList> call, Throwable t) {
        NewsListHolder holder = this.holder;
        if (holder != null) {
            CrashReporter.logEvent("NewsListFragment", "Error fetching news: " + t.getMessage());
            holder.fragment.hideLoading();
            NewsListFragment.Companion.showFailure(holder.fragment);
            // Cleared so that a later scroll or refresh can start another request.
            holder.fragment.isLoading = false;
            // The binding may be null, and then both spinner steps are skipped.
            NewsListBinding binding = (NewsListBinding) holder.fragment.binding;
            SwipeRefreshLayout swipeRefreshLayout = binding != null ? binding.swipeRefreshLayout : null;
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            NewsListBinding binding2 = (NewsListBinding) holder.fragment.binding;
            SwipeRefreshLayout swipeRefreshLayout2 = binding2 != null ? binding2.swipeRefreshLayout : null;
            if (swipeRefreshLayout2 != null) {
                swipeRefreshLayout2.setEnabled(true);
            }
        }
    }

    @Override
    public final void onResponse(Call<NewsList> call, retrofit2.Response<NewsList> response) {
        // Success needs both a 2xx status on the raw response and a non-null parsed body; anything
        // else falls through to the error branch at the end.
        Response rawResponse = response.raw();
        boolean isSuccessful = rawResponse.isSuccessful();
        Object obj = response.body();
        NewsListHolder holder = this.holder;
        if (isSuccessful && obj != null) {
            if (holder != null) {
                List<NewsItem> newsItems = ((NewsList) obj).news;
                CrashReporter.logEvent("NewsListFragment", "News Received");
                NewsListFragment fragment = holder.fragment;
                fragment.hideLoading();
                NewsAdapter adapter = fragment.adapter;
                // First page: the fresh adapter gets the news plus a trailing LoadingItem whatever
                // the page size, and is then bound to the view.
                if (adapter == null) {
                    NewsAdapter newAdapter = new NewsAdapter();
                    ArrayList list = new ArrayList<>();
                    newAdapter.items = list;
                    list.addAll(newsItems);
                    list.add(new LoadingItem());
                    fragment.adapter = newAdapter;
                    newAdapter.listener = new CaptureLambda(7, fragment);
                    fragment.bindAdapter();
                } else {
                    ArrayList items = adapter.items;
                    // Example: with 10 news plus a loading row, position starts at 11, the removal
                    // notifies index 10, and a full next page brings the size to 21, so the
                    // inserted range is (10, 11).
                    int position = items.size();
                    // Drop the trailing loading item before appending the next page
                    if (items.size() != 0) {
                        items.remove(items.size() - 1);
                        position--;
                        adapter.notifyItemRemoved(position);
                    }
                    items.addAll(newsItems);
                    // A full page means more news may follow
                    if (newsItems.size() == 10) {
                        items.add(new LoadingItem());
                    }
                    // A short page of 4 items adds no loading row, so the range is (10, 4) and the
                    // list ends without a trailing LoadingItem.
                    adapter.notifyItemRangeInserted(position, items.size() - position);
                }
                // The page counter advances only here; the failure paths leave it unchanged.
                fragment.currentPage++;
                fragment.isLoading = false;
                NewsListBinding binding = (NewsListBinding) fragment.binding;
                SwipeRefreshLayout swipeRefreshLayout = binding != null ? binding.swipeRefreshLayout : null;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                NewsListBinding binding2 = (NewsListBinding) fragment.binding;
                SwipeRefreshLayout swipeRefreshLayout2 = binding2 != null ? binding2.swipeRefreshLayout : null;
                if (swipeRefreshLayout2 == null) {
                    return;
                }
                swipeRefreshLayout2.setEnabled(true);
                return;
            }
            return;
        }
        // A non-2xx status or a null body is logged with the HTTP status message and otherwise
        // handled exactly like onFailure.
        if (holder != null) {
            CrashReporter.logEvent("NewsListFragment", "Error fetching news: " + rawResponse.message());
            holder.fragment.hideLoading();
            NewsListFragment.Companion.showFailure(holder.fragment);
            holder.fragment.isLoading = false;
            NewsListBinding binding3 = (NewsListBinding) holder.fragment.binding;
            SwipeRefreshLayout swipeRefreshLayout3 = binding3 != null ? binding3.swipeRefreshLayout : null;
            if (swipeRefreshLayout3 != null) {
                swipeRefreshLayout3.setRefreshing(false);
            }
            NewsListBinding binding4 = (NewsListBinding) holder.fragment.binding;
            SwipeRefreshLayout swipeRefreshLayout4 = binding4 != null ? binding4.swipeRefreshLayout : null;
            if (swipeRefreshLayout4 == null) {
                return;
            }
            swipeRefreshLayout4.setEnabled(true);
        }
    }
}
