/*
 * Binds the about-us fragment's recycler view and version text view from a layout by id, and
 * clears both fields again on unbind.
 */
package com.calrofen.interurbanos.presentation.aboutus;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrofen.interurbanos.R;

public class BaseAboutUsFragment_ViewBinding implements Unbinder {
  private BaseAboutUsFragment target;

  public BaseAboutUsFragment_ViewBinding(BaseAboutUsFragment target, View source) {
    this.target = target;

    target.proviersRecyclerView = Utils.findRequiredViewAsType(source, R.id.proviersRecyclerView, "field 'proviersRecyclerView'", RecyclerView.class);
    target.versionTextView = Utils.findRequiredViewAsType(source, R.id.versionTextView, "field 'versionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseAboutUsFragment target = this.target;
    // unbind works once; a second call throws because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This drops the fragment's references to the two views.
    target.proviersRecyclerView = null;
    target.versionTextView = null;
  }
}
