/*
 * Binds the autocomplete fragment's results recycler view and empty-list text view by id, and
 * clears both on unbind.
 */
package com.calrofen.interurbanos.presentation.autocomplete;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrofen.interurbanos.R;

public class AutocompleteFragment_ViewBinding implements Unbinder {
  private AutocompleteFragment target;

  public AutocompleteFragment_ViewBinding(AutocompleteFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the view is missing or has another
    // class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyListTextView = Utils.findRequiredViewAsType(source, R.id.emptyListTextView, "field 'emptyListTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    AutocompleteFragment target = this.target;
    // A second unbind throws, since target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyListTextView = null;
  }
}
