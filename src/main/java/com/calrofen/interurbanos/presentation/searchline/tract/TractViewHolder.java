/*
 * Holds one row's views for a tract: a flow container, an icon image and a name label, all bound
 * by ButterKnife from the row view on construction.
 */
package com.calrofen.interurbanos.presentation.searchline.tract;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrofen.interurbanos.R;
import com.wefika.flowlayout.FlowLayout;

public class TractViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.servicesContainerList) FlowLayout servicesContainer;
  @BindView(R.id.serviceImageView) ImageView serviceImageView;
  @BindView(R.id.nameEditText) TextView nameEditText;
  int rowIndex;

  public TractViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
