/*
 * Fills a TimetableViewHolder's serviceImageView and nameEditText from its row view, and clears
 * both again on unbind.
 */
package com.calrofen.interurbanos.presentation.timetable.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrofen.interurbanos.R;

public class TimetableViewHolder_ViewBinding implements Unbinder {
  private TimetableViewHolder target;

  public TimetableViewHolder_ViewBinding(TimetableViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has the wrong class.
    // nameEditText is cast to TextView, so an EditText in that spot also passes.
    target.serviceImageView = Utils.findRequiredViewAsType(source, R.id.serviceImageView, "field 'serviceImageView'", ImageView.class);
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.nameEditText, "field 'nameEditText'", TextView.class);
  }

  @Override
  public void unbind() {
    TimetableViewHolder target = this.target;
    // Only the first unbind succeeds, because target is nulled before the fields and a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceImageView = null;
    target.nameEditText = null;
  }
}
