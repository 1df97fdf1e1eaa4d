/*
 * Fills four ServiceMapFragment fields from its layout: a subsampling zoomable image view, two
 * progress bars and a percentage label. unbind nulls them again. Each lookup is required and
 * type-checked, so a missing or mistyped view throws at bind time with the field named.
 */
package com.calrofen.interurbanos.presentation.servicemap;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.calrofen.interurbanos.R;

public class ServiceMapFragment_ViewBinding implements Unbinder {
  private ServiceMapFragment target;

  public ServiceMapFragment_ViewBinding(ServiceMapFragment target, View source) {
    this.target = target;

    target.mapImageView = Utils.findRequiredViewAsType(source, R.id.mapImageView, "field 'mapImageView'", SubsamplingScaleImageView.class);
    target.imageLoadProgress = Utils.findRequiredViewAsType(source, R.id.imageLoadProgress, "field 'imageLoadProgress'", ProgressBar.class);
    target.indeterminateProgress = Utils.findRequiredViewAsType(source, R.id.indeterminateProgress, "field 'indeterminateProgress'", ProgressBar.class);
    target.percentageText = Utils.findRequiredViewAsType(source, R.id.percentageText, "field 'percentageText'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind call hit the exception above.
    this.target = null;

    target.mapImageView = null;
    target.imageLoadProgress = null;
    target.indeterminateProgress = null;
    target.percentageText = null;
  }
}
