/*
 * Holds the name text, service icon and flow layout of services for one stop row; the constructor
 * binds them from the row view through ButterKnife.
 */
package com.calrofen.interurbanos.presentation.autocomplete.stops;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrofen.interurbanos.R;
import com.wefika.flowlayout.FlowLayout;

public class StopViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.nameEditText)
    TextView nameEditText;
    @BindView(R.id.serviceImageView)
    ImageView serviceImageView;
    @BindView(R.id.servicesContainerList)
    FlowLayout servicesContainer;

    /**
     * No code here assigns position, so it stays 0 until it is set from outside.
     */
    int position;

    public StopViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
