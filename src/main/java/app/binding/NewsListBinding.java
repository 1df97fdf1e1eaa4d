/*
 * Holds the news screen's views, set once through the constructor. The failure view and the
 * recycler share the root, so the screen chooses which to show.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.calrofen.interurbanos.presentation.promobanner.PromoBannerView;

/**
 * The views of fragment_news_list that the news screen and its page callback use.
 */
public final class NewsListBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final LinearLayout failureView;
    /**
     * The SwipeRefreshLayout is a separate field, so code can stop its spinner without going
     * through the list.
     */
    public final RecyclerView newsRecyclerView;
    /**
     * A custom view with its own type, so code using it depends on PromoBannerView's API rather
     * than plain View.
     */
    public final PromoBannerView promoBar;
    public final SwipeRefreshLayout swipeRefreshLayout;

    public NewsListBinding(RelativeLayout rootView, LinearLayout failureView, RecyclerView newsRecyclerView,
            PromoBannerView promoBar, SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.failureView = failureView;
        this.newsRecyclerView = newsRecyclerView;
        this.promoBar = promoBar;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
