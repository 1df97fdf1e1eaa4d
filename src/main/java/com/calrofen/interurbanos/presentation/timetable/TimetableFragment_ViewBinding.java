/*
 * Binds the fragment's timetableImage field to the timtableImage view of the layout, failing at
 * construction if that view is missing or is not an ImageView. unbind clears the field and throws
 * if it is called a second time.
 */
package com.calrofen.interurbanos.presentation.timetable;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrofen.interurbanos.R;

public class TimetableFragment_ViewBinding implements Unbinder {
  private TimetableFragment target;

  public TimetableFragment_ViewBinding(TimetableFragment target, View source) {
    this.target = target;

    target.timetableImage = Utils.findRequiredViewAsType(source, R.id.timtableImage, "field 'timetableImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    TimetableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timetableImage = null;
  }
}
