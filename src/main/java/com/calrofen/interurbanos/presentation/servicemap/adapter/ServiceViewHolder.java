/*
 * Keeps the view, icon and name widgets of one service row ready for an adapter to fill; the three
 * annotated fields are non-null once the holder is constructed.
 */
package com.calrofen.interurbanos.presentation.servicemap.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrofen.interurbanos.R;

public class ServiceViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.view)
    public View view;
    @BindView(R.id.serviceIconImageView)
    public ImageView serviceIconImageView;
    @BindView(R.id.serviceNameTextView)
    public TextView serviceNameTextView;

    public ServiceViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }


}
