/*
 * Backs a RecyclerView of news articles whose last row can be a loading spinner for paging. One
 * list holds NewsItem objects plus, when more may follow, a trailing LoadingItem marker.
 * getItemViewType maps that marker to type 1, onCreateViewHolder inflates a progress row for it,
 * and onBindViewHolder fills only the news rows. Tapping a news row records an analytics event and
 * opens the article URL in NewsActivity.
 */
package com.calrofen.interurbanos.presentation.newslist.adapter;

import android.net.Uri;
import android.os.Build;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b7.Analytics;
import b7.AnalyticsEvents;

import butterknife.BindView;
import butterknife.ButterKnife;

import c7.TrackEvent;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.model.NewsItem;
import com.calrofen.interurbanos.presentation.news.NewsActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private List<Object> items = new ArrayList<>();

  public NewsAdapter(List<NewsItem> newsItems) {
    this.items.addAll(newsItems);
    // The constructor always ends the list with a spinner row, so the first page is followed by
    // one.
    items.add(new LoadingItem());
  }

  public void addItems(List<NewsItem> newsItems) {
    // Drops the current last entry, expected to be the spinner, before appending the new page.
    items.remove(items.size() - 1);
    items.addAll(newsItems);
    // A page of exactly 10 items means more may exist, so the spinner is put back. For example, 10
    // new items leave a spinner after them, while 7 leave none.
    if (newsItems.size() == 10) items.add(new LoadingItem());
  }

  @Override
  public RecyclerView.ViewHolder
  onCreateViewHolder(ViewGroup parent, int viewType) {

    View v;
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    RecyclerView.ViewHolder viewHolder;

    if (viewType == 1) {
      ProgressBar progressBar = (ProgressBar) inflater.inflate(
          R.layout.item_progress, parent, false);
      viewHolder = new ProgressViewHolder(progressBar);
    } else {
      v = inflater.inflate(R.layout.item_news, parent, false);
      viewHolder = new NewsViewHolder(v);
    }

    return viewHolder;
  }

  @Override
  public int getItemViewType(int position) {
    if (items.get(position) instanceof LoadingItem) {
      return 1;
    }
    return 0;
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {

    // Spinner rows need no data, so only NewsItem positions are bound.
    if (items.get(i) instanceof NewsItem) {
      final NewsItem item = (NewsItem) items.get(i);
      final NewsViewHolder holder = (NewsViewHolder) viewHolder;
      holder.newsItemTitleTextView.setText(item.getTitle());
      holder.newsItemDescriptionTextView.setText(item.getDescription());

      // The image view is shown only when the thumbnail string is non-empty, although the URL
      // passed to Picasso comes from getImage.
      if ((item.getImageThumbnail() != null && !item.getImageThumbnail().isEmpty())) {
        final ImageView newsImage = holder.newsImage;
        Picasso.get().load(item.getImage()).into(newsImage);
        newsImage.setVisibility(View.VISIBLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          newsImage.setClipToOutline(true);
        }
      } else {
        // A recycled holder may still have a load pending from an earlier item. Cancelling it
        // keeps that image from landing in this hidden view.
        Picasso.get().cancelRequest(holder.newsImage);
        holder.newsImage.setImageDrawable(null);
        holder.newsImage.setVisibility(View.GONE);
      }

      // publishedAt is scaled by the long 1000L from seconds to milliseconds, so 90 becomes 90000.
      // The text is relative to now at day resolution and switches to a date, with the weekday
      // flag, past one day.
      holder.newsItemDateTextView.setText(
          DateUtils.getRelativeDateTimeString(
              holder.newsItemDateTextView.getContext(),
              new Date(item.getPublishedAt() * 1000L).getTime(), DateUtils.DAY_IN_MILLIS,
              DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_SHOW_WEEKDAY));

      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // Tracking is wrapped so that a failing URL parse or tracking call cannot stop the
          // article from opening below. The event carries the URL's last path segment.
          try {
            // Analytics
            Uri uri = Uri.parse(item.getUrl());
            String lastSegment = uri.getLastPathSegment();
            Analytics.track(new TrackEvent(AnalyticsEvents.Screen.news_list, lastSegment));
          } catch (Exception e) {
            // ignore
          }

          NewsActivity.start(holder.itemView.getContext(), item.getUrl());
        }
      });
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public Object getItem(int position) {
    return items.get(position);
  }

  /**
   * View holder for a news item, whose layout is R.layout.item_news
   */
  static class NewsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.newsItemTitleTextView) public TextView newsItemTitleTextView;
    @BindView(R.id.newsItemDescriptionTextView) public TextView newsItemDescriptionTextView;
    @BindView(R.id.newsItemDateTextView) public TextView newsItemDateTextView;
    @BindView(R.id.newsImage) public ImageView newsImage;

    public NewsViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  /**
   * View holder for the loading indicator, whose layout is R.layout
   * .item_progress
   */
  static class ProgressViewHolder extends RecyclerView.ViewHolder {
    public ProgressViewHolder(View view) {
      super(view);
    }
  }

  /**
   * A marker with no state; only its type is checked.
   */
  public static class LoadingItem {

  }
}
