/*
 * Holds the views of a favorite schedule row, built either by inflate from the item layout or by a
 * second constructor that fills the same fields from other widget types. The variant field records
 * which constructor ran, 0 for the first and 1 for the second. Code reading serviceIconBackground
 * or serviceIconContainer must therefore check variant to know the concrete widget behind the
 * shared field. inflate checks its IDs in a fixed order and throws on the first missing one, so it
 * returns only fully populated variant 0 bindings.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calrofen.interurbanos.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FavoriteScheduleBinding implements ViewBinding {
  // Which layout this binding holds: 0 is the favorite schedule item, 1 another layout sharing
  // these fields.
  public final int variant;

  public final RelativeLayout rootView;

  public final ImageView buttonDelete;

  public final ImageView buttonReorder;

  public final ImageView favoriteIconImageView;

  public final View itemDivider;

  public final TextView nameTextView;

  /**
   * Typed View rather than FrameLayout so the variant 1 constructor can store a TextView here;
   * cast it to FrameLayout only when variant is 0.
   */
  public final View serviceIconBackground;

  /**
   * Declared FrameLayout; the variant 1 constructor stores a CardView here, which is accepted
   * because CardView extends FrameLayout.
   */
  public final FrameLayout serviceIconContainer;

  public final ImageView serviceIconImageView;

  /**
   * Used by inflate; the FrameLayout passed as serviceIconBackground is widened to the View field.
   */
  public FavoriteScheduleBinding(RelativeLayout rootView, ImageView buttonDelete,
      ImageView buttonReorder, ImageView favoriteIconImageView, View itemDivider,
      TextView nameTextView, FrameLayout serviceIconBackground, FrameLayout serviceIconContainer,
      ImageView serviceIconImageView) {
    variant = 0;
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.buttonReorder = buttonReorder;
    this.favoriteIconImageView = favoriteIconImageView;
    this.itemDivider = itemDivider;
    this.nameTextView = nameTextView;
    this.serviceIconBackground = serviceIconBackground;
    this.serviceIconContainer = serviceIconContainer;
    this.serviceIconImageView = serviceIconImageView;
  }

  /**
   * Always yields variant 0. parent only supplies layout parameters because the row is inflated
   * unattached.
   */
  public static FavoriteScheduleBinding inflate(LayoutInflater inflater, android.view.ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_favorite_schedule, parent, false);
    int id;
    // id is set before every lookup, so a break leaves it naming the first view found missing, and
    // no later view is checked.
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

      // The container is required but not kept in the binding.
      id = R.id.favoriteContainer;
      if ((LinearLayout) ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = R.id.favoriteIconImageView;
      ImageView favoriteIconImageView = ViewBindings.findChildViewById(root, id);
      if (favoriteIconImageView == null) {
        break missingId;
      }

      id = R.id.itemDivider;
      View itemDivider = ViewBindings.findChildViewById(root, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(root, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.serviceIconBackground;
      FrameLayout serviceIconBackground = ViewBindings.findChildViewById(root, id);
      if (serviceIconBackground == null) {
        break missingId;
      }

      id = R.id.serviceIconContainer;
      FrameLayout serviceIconContainer = ViewBindings.findChildViewById(root, id);
      if (serviceIconContainer == null) {
        break missingId;
      }

      id = R.id.serviceIconImageView;
      ImageView serviceIconImageView = ViewBindings.findChildViewById(root, id);
      if (serviceIconImageView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the favoriteContainer result is dropped, and
      // the cast fails with ClassCastException if the layout root is not a RelativeLayout.
      return new FavoriteScheduleBinding((RelativeLayout) root, buttonDelete, buttonReorder,
          favoriteIconImageView, itemDivider, nameTextView, serviceIconBackground,
          serviceIconContainer, serviceIconImageView);
    }
    // Converts the failing ID to its package:type/name form for the exception text.
    String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /** The row's root layout, as the row binders name it. */
  public RelativeLayout getRootLayout() {
    // Returns the same object as getRoot without the widening to View.
    return rootView;
  }

  /**
   * Fills the shared fields for variant 1. Parameter order differs from the first constructor: the
   * name comes fourth, serviceIconBackground is a TextView and serviceIconContainer a CardView.
   */
  public FavoriteScheduleBinding(RelativeLayout rootView, ImageView buttonDelete,
      ImageView buttonReorder, TextView nameTextView, TextView serviceIconBackground,
      View itemDivider, CardView serviceIconContainer, ImageView favoriteIconImageView,
      ImageView serviceIconImageView) {
    variant = 1;
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.buttonReorder = buttonReorder;
    this.nameTextView = nameTextView;
    // A TextView is stored in the View-typed field, which is why that field cannot be declared
    // FrameLayout.
    this.serviceIconBackground = serviceIconBackground;
    this.itemDivider = itemDivider;
    // The CardView fits the FrameLayout field through inheritance.
    this.serviceIconContainer = serviceIconContainer;
    this.favoriteIconImageView = favoriteIconImageView;
    this.serviceIconImageView = serviceIconImageView;
  }
}
