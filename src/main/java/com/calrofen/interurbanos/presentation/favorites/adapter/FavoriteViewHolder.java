/*
 * Holds the views of one favourites row. The views are bound in the constructor, and setters let
 * an adapter style the code text, set the icon and attach row-wide click and long-click listeners.
 */
package com.calrofen.interurbanos.presentation.favorites.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrofen.interurbanos.R;

public class FavoriteViewHolder extends RecyclerView.ViewHolder {

    /**
     * Kept so the click setters can attach listeners to the whole row rather than to one child
     * view.
     */
    public ViewGroup rootView;

    @BindView(R.id.buttonDelete)
    View buttonDelete;

    @BindView(R.id.buttonReorder)
    View buttonReorder;

    @BindView(R.id.favoriteNameTextView)
    TextView favoriteNameTextView;

    @BindView(R.id.favoriteCodeTextView)
    TextView favoriteCodeTextView;

    @BindView(R.id.serviceIconImageView)
    ImageView serviceIconImageView;

    /**
     * The bind call must run here, before any setter, because every setter uses a bound field.
     */
    public FavoriteViewHolder(ViewGroup rootView) {
        super(rootView);
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);
    }

    /**
     * colorRes is a colour resource id, not a colour value; it is resolved through the row's own
     * context.
     */
    public void setCodeColor(int colorRes) {
        final int color = favoriteCodeTextView.getContext().getResources().getColor(colorRes);
        favoriteCodeTextView.setTextColor(color);
    }

    public void setCodeVisible(boolean isVisible) {
        if (isVisible) {
            favoriteCodeTextView.setVisibility(View.VISIBLE);
        } else {
            // GONE also frees the space, so the row lays out as if there were no code line.
            favoriteCodeTextView.setVisibility(View.GONE);
        }
    }

    public void setServiceIcon(int iconRes) {
        serviceIconImageView.setImageResource(iconRes);
    }

    /**
     * Setting a listener replaces any earlier one on the row, so a recycled holder keeps only the
     * latest.
     */
    public void setOnItemClickListener(View.OnClickListener listener) {
        rootView.setOnClickListener(listener);
    }
    public void setOnItemLongClickListener(View.OnLongClickListener listener) {
        rootView.setOnLongClickListener(listener);
    }
}
