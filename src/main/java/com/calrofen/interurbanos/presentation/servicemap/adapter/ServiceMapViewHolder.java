/*
 * Holds the container, text and image views of one service map row so a RecyclerView adapter can
 * fill them without repeated lookups.
 */
package com.calrofen.interurbanos.presentation.servicemap.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrofen.interurbanos.R;

public class ServiceMapViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.serviceMapContainer)
    public View serviceMapContainer;
    @BindView(R.id.serviceMapTextView)
    public TextView serviceMapTextView;
    @BindView(R.id.serviceMapImageView)
    public ImageView serviceMapImageView;

    public ServiceMapViewHolder(View itemView) {
        super(itemView);

        // Binding in the constructor means every holder given to the adapter already has all three
        // view fields set from the row layout.
        ButterKnife.bind(this, itemView);
    }


}
