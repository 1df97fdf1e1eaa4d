/*
 * Assigns the nine TextView fields of a TimeViewHolder from its row view and nulls them again on
 * unbind. Every lookup is required and typed as TextView. A missing id, or another widget type
 * under one of these ids, therefore fails when the holder is created instead of later in bindData.
 * unbind may run once; a second call throws.
 */
package com.calrofen.interurbanos.presentation.timelist.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrofen.interurbanos.R;

public class TimeViewHolder_ViewBinding implements Unbinder {
  private TimeViewHolder target;

  public TimeViewHolder_ViewBinding(TimeViewHolder target, View source) {
    this.target = target;

    target.serviceTextView = Utils.findRequiredViewAsType(source, R.id.serviceTextView, "field 'serviceTextView'", TextView.class);
    target.serviceTextViewGhost = Utils.findRequiredViewAsType(source, R.id.serviceTextViewGhost, "field 'serviceTextViewGhost'", TextView.class);
    target.destinationTextView = Utils.findRequiredViewAsType(source, R.id.destinationTextView, "field 'destinationTextView'", TextView.class);
    // The time and platform views are bound in pairs per slot, matching the three slots that
    // bindData picks by index 0, 1 and 2.
    target.timeTextView1 = Utils.findRequiredViewAsType(source, R.id.timeTextView1, "field 'timeTextView1'", TextView.class);
    target.platformTextView1 = Utils.findRequiredViewAsType(source, R.id.platformTextView1, "field 'platformTextView1'", TextView.class);
    target.timeTextView2 = Utils.findRequiredViewAsType(source, R.id.timeTextView2, "field 'timeTextView2'", TextView.class);
    target.platformTextView2 = Utils.findRequiredViewAsType(source, R.id.platformTextView2, "field 'platformTextView2'", TextView.class);
    target.timeTextView3 = Utils.findRequiredViewAsType(source, R.id.timeTextView3, "field 'timeTextView3'", TextView.class);
    target.platformTextView3 = Utils.findRequiredViewAsType(source, R.id.platformTextView3, "field 'platformTextView3'", TextView.class);
  }

  @Override
  public void unbind() {
    TimeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes the check above fail on a repeat call, so the holder's fields are
    // cleared exactly once.
    this.target = null;

    target.serviceTextView = null;
    target.serviceTextViewGhost = null;
    target.destinationTextView = null;
    target.timeTextView1 = null;
    target.platformTextView1 = null;
    target.timeTextView2 = null;
    target.platformTextView2 = null;
    target.timeTextView3 = null;
    target.platformTextView3 = null;
  }
}
