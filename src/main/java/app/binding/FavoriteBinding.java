/*
 * Inflates the favorite list row layout and turns its views into final fields, or fails at once if
 * one is absent. inflate is the only path here that looks views up. It walks the IDs in a fixed
 * order inside a labeled block and either returns a complete binding or throws, so a binding from
 * inflate never holds a null view. One container is required but not kept. getRoot and
 * getRootLayout both return the same RelativeLayout root, the first typed as View for the
 * ViewBinding contract and the second with its concrete type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrofen.interurbanos.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FavoriteBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final ImageView buttonDelete;

  public final ImageView buttonReorder;

  public final TextView favoriteCodeTextView;

  public final TextView favoriteNameTextView;

  public final View itemDivider;

  public final FrameLayout serviceIconBackground;

  public final ImageView serviceIconImageView;

  public FavoriteBinding(RelativeLayout rootView, ImageView buttonDelete,
      ImageView buttonReorder, TextView favoriteCodeTextView, TextView favoriteNameTextView,
      View itemDivider, FrameLayout serviceIconBackground, ImageView serviceIconImageView) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.buttonReorder = buttonReorder;
    this.favoriteCodeTextView = favoriteCodeTextView;
    this.favoriteNameTextView = favoriteNameTextView;
    this.itemDivider = itemDivider;
    this.serviceIconBackground = serviceIconBackground;
    this.serviceIconImageView = serviceIconImageView;
  }

  /**
   * parent only supplies layout parameters for the root; passing false to inflate leaves the row
   * unattached, so the caller adds it to its parent itself.
   */
  public static FavoriteBinding inflate(LayoutInflater inflater, android.view.ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_favorite, parent, false);
    int id;
    // Each step assigns id before its lookup, so when a lookup returns null the break leaves id
    // naming the first missing view and later views go unchecked. For example, if
    // serviceIconBackground is absent, id stays R.id.serviceIconBackground and the exception names
    // it.
    missingId: {
      id = R.id.buttonDelete;
      ImageView buttonDelete = ViewBindings.findChildViewById(root, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.buttonReorder;
      ImageView buttonReorder = ViewBindings.findChildViewById(root, id);
      if (buttonReorder == null) {
        break missingId;
      }

      id = R.id.favoriteCodeTextView;
      TextView favoriteCodeTextView = ViewBindings.findChildViewById(root, id);
      if (favoriteCodeTextView == null) {
        break missingId;
      }

      // The container is required but not kept in the binding.
      id = R.id.favoriteContainer;
      if ((LinearLayout) ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = R.id.favoriteNameTextView;
      TextView favoriteNameTextView = ViewBindings.findChildViewById(root, id);
      if (favoriteNameTextView == null) {
        break missingId;
      }

      id = R.id.itemDivider;
      View itemDivider = ViewBindings.findChildViewById(root, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.serviceIconBackground;
      FrameLayout serviceIconBackground = ViewBindings.findChildViewById(root, id);
      if (serviceIconBackground == null) {
        break missingId;
      }

      id = R.id.serviceIconImageView;
      ImageView serviceIconImageView = ViewBindings.findChildViewById(root, id);
      if (serviceIconImageView == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view; the cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new FavoriteBinding((RelativeLayout) root, buttonDelete, buttonReorder,
          favoriteCodeTextView, favoriteNameTextView, itemDivider, serviceIconBackground,
          serviceIconImageView);
    }
    // getResourceName turns the int ID into its package:type/name form for the message, and throws
    // Resources.NotFoundException if the ID is unknown.
    String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /** The row's root layout, as the row binders name it. */
  public RelativeLayout getRootLayout() {
    // Same object as getRoot, typed as RelativeLayout so callers need no cast.
    return rootView;
  }
}
