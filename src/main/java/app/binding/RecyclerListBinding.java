/*
 * Bundles a LinearLayout root with the RecyclerView and title TextView inside it. The caller
 * supplies all three views through the constructor, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RecyclerView recyclerView;
  public final TextView titleTextView;

  /**
   * Initializes a new instance of the {@link RecyclerListBinding} class.
   */
  public RecyclerListBinding(LinearLayout rootView, RecyclerView recyclerView, TextView titleTextView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleTextView = titleTextView;
  }

  @Override
  public View getRoot() {
    // Returns the LinearLayout container, not the RecyclerView, so attaching this binding adds the
    // title and list together.
    return rootView;
  }
}
