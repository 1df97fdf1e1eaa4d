package app.news;

import android.view.View;

import com.calrofen.interurbanos.data.model.NewsItem;

/**
 * A tap on a news row: the adapter's listener gets the row's item; with none set the tap does nothing.
 */
public final class NewsItemClickListener implements View.OnClickListener {
    public final NewsAdapter adapter;
    public final NewsItem item;

    public NewsItemClickListener(NewsAdapter adapter, NewsItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.invoke(item);
        }
    }
}
