/*
 * Shows the news list in two view types, chosen by each element's class: NewsItem rows and a
 * trailing LoadingItem row. Binding the loading row is what triggers paging: it asks the hosting
 * NewsListFragment for its current page unless a load is already running. News rows show the
 * title, the description, a relative publish date and an optional image. Each tap is routed
 * through a ClickHandler of kind 5.
 */
package app.news;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.NewsItemBinding;
import app.bridge.ClickHandler;

import com.bumptech.glide.Glide;
import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.model.NewsItem;
import com.calrofen.interurbanos.presentation.newslist.NewsListFragment;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * The news list: NewsItem rows, then a LoadingItem row while more pages may follow. A tap on a row
 * hands its item to listener; binding the loading row asks the screen for the next page.
 */
public final class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is a raw list that mixes NewsItem and LoadingItem elements; getItemViewType relies on
     * that class check to pick the holder.
     */
    public ArrayList items = new ArrayList();
    public Function1<? super NewsItem, ?> listener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 means the loading row and 0 means a news row. onCreateViewHolder and
        // onBindViewHolder both depend on this mapping.
        return items.get(position) instanceof LoadingItem ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            // findFragment looks up the fragment that owns the RecyclerView. The result is
            // assigned as a NewsListFragment, so any other owner fails here.
            return new LoadingHolder(inflater.inflate(R.layout.item_progress, parent, false),
                    FragmentManager.findFragment(parent));
        }
        return new NewsHolder(NewsItemBinding.inflate(inflater, (RecyclerView) parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoadingHolder) {
            NewsListFragment fragment = ((LoadingHolder) holder).fragment;
            // The isLoading check keeps a rebind of the loading row, for example after scrolling,
            // from requesting the same page again while one is still loading.
            if (!fragment.isLoading) {
                fragment.loadNews(fragment.currentPage);
            }
            return;
        }
        NewsItem item = (NewsItem) items.get(position);
        NewsItemBinding binding = ((NewsHolder) holder).binding;
        ((TextView) binding.newsItemTitleTextView).setText(item.getTitle());
        ((TextView) binding.newsItemDescriptionTextView).setText(item.getDescription());
        // publishedAt is in seconds and is scaled to milliseconds, so 1,700,000,000 becomes
        // 1,700,000,000,000. A day is used as both the minimum and the transition resolution.
        binding.newsItemDateTextView.setText(DateUtils.getRelativeDateTimeString(binding.getRoot().getContext(),
                item.getPublishedAt() * 1000L, DateUtils.DAY_IN_MILLIS, DateUtils.DAY_IN_MILLIS,
                DateUtils.FORMAT_SHOW_WEEKDAY));
        String thumbnail = item.getImageThumbnail();
        // The thumbnail only decides whether the container shows; Glide loads item.getImage() into
        // it. Setting GONE in the else branch hides an image a recycled row may still show.
        if (thumbnail != null && !thumbnail.isEmpty()) {
            binding.newsImageContainer.setVisibility(View.VISIBLE);
            Glide.with(binding.newsImage).load(item.getImage()).into((ImageView) binding.newsImage);
        } else {
            binding.newsImageContainer.setVisibility(View.GONE);
        }
        // A new listener is set on every bind, so a recycled row reports the item it now shows.
        holder.itemView.setOnClickListener(new ClickHandler(this, 5, item));
    }

    static final class NewsHolder extends RecyclerView.ViewHolder {
        final NewsItemBinding binding;

        NewsHolder(NewsItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static final class LoadingHolder extends RecyclerView.ViewHolder {
        final NewsListFragment fragment;

        LoadingHolder(View view, NewsListFragment fragment) {
            super(view);
            this.fragment = fragment;
        }
    }
}
