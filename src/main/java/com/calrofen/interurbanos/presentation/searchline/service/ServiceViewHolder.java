/*
 * Holds one row's views for a service: a flow container, a number label and a name label, all
 * bound by ButterKnife from the row view on construction.
 */
package com.calrofen.interurbanos.presentation.searchline.service;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrofen.interurbanos.R;
import com.wefika.flowlayout.FlowLayout;

public class ServiceViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.servicesContainerList) FlowLayout servicesContainer;
  @BindView(R.id.serviceNumberTextView) TextView serviceNumberText;
  @BindView(R.id.nameEditText) TextView nameEditText;
  int rowIndex;

  public ServiceViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
