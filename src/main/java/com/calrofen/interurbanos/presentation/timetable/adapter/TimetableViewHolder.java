/*
 * Holds one list row's service image and name text. The constructor binds both views from the row
 * right away, so they are set as soon as the holder exists.
 */
package com.calrofen.interurbanos.presentation.timetable.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrofen.interurbanos.R;

public class TimetableViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.serviceImageView) ImageView serviceImageView;
  @BindView(R.id.nameEditText) TextView nameEditText;
  int position;

  public TimetableViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

}
