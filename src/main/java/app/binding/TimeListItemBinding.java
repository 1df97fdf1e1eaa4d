/*
 * Gives time list rows one binding type across three layouts, told apart by variant. inflate
 * builds a scheduled time row as variant 1 with a RelativeLayout root. inflateRouteOriginStop
 * builds a route origin stop row as variant 2 with a ConstraintLayout root, storing its four views
 * in the same four fields. The six-argument constructor takes whatever variant number the caller
 * passes. getRoot picks the root's concrete type from variant, so variant has to match the root
 * actually stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calrofen.interurbanos.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TimeListItemBinding implements ViewBinding {
  // Which layout this binding holds: 0 and 1 have a RelativeLayout root, 2 a ConstraintLayout root.
  public final int variant;

  /**
   * Typed ViewGroup so it can hold either a RelativeLayout or a ConstraintLayout root.
   */
  public final ViewGroup rootLayout;

  public final TextView destinationTextView;

  public final View itemDivider;

  public final TextView serviceTextView;

  public final TextView timeTextView;

  /**
   * The caller chooses variant; inflate passes 1. A value of 2 here would send getRoot down the
   * ConstraintLayout cast on a RelativeLayout root.
   */
  public TimeListItemBinding(RelativeLayout rootLayout, TextView destinationTextView,
      View itemDivider, TextView serviceTextView, TextView timeTextView, int variant) {
    this.variant = variant;
    this.rootLayout = rootLayout;
    this.destinationTextView = destinationTextView;
    this.itemDivider = itemDivider;
    this.serviceTextView = serviceTextView;
    this.timeTextView = timeTextView;
  }

  /**
   * Inflates the row unattached, so parent only supplies layout parameters, and produces variant
   * 1.
   */
  public static TimeListItemBinding inflate(LayoutInflater inflater, RecyclerView parent) {
    View root = inflater.inflate(R.layout.item_timelist_scheduled_time, parent, false);
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view.
    missingId: {
      id = R.id.destinationTextView;
      TextView destinationTextView = ViewBindings.findChildViewById(root, id);
      if (destinationTextView == null) {
        break missingId;
      }

      id = R.id.itemDivider;
      View itemDivider = ViewBindings.findChildViewById(root, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.serviceTextView;
      TextView serviceTextView = ViewBindings.findChildViewById(root, id);
      if (serviceTextView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(root, id);
      if (timeTextView == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if the layout root is another type.
      return new TimeListItemBinding((RelativeLayout) root, destinationTextView, itemDivider,
          serviceTextView, timeTextView, 1);
    }
    String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Reuses the four fields for a different row: lineIndicator goes to itemDivider,
   * originStopNameTextView to destinationTextView, routeDirectionTextView to serviceTextView and
   * serviceNumberTextView to timeTextView, through the five-argument constructor that sets variant
   * 2.
   */
  public static TimeListItemBinding inflateRouteOriginStop(LayoutInflater inflater,
      RecyclerView parent) {
    View root = inflater.inflate(R.layout.item_route_origin_stop, parent, false);
    int id;
    missingId: {
      id = R.id.lineIndicator;
      FrameLayout lineIndicator = ViewBindings.findChildViewById(root, id);
      if (lineIndicator == null) {
        break missingId;
      }

      id = R.id.originStopNameTextView;
      TextView originStopNameTextView = ViewBindings.findChildViewById(root, id);
      if (originStopNameTextView == null) {
        break missingId;
      }

      id = R.id.routeDirectionTextView;
      TextView routeDirectionTextView = ViewBindings.findChildViewById(root, id);
      if (routeDirectionTextView == null) {
        break missingId;
      }

      id = R.id.serviceNumberTextView;
      TextView serviceNumberTextView = ViewBindings.findChildViewById(root, id);
      if (serviceNumberTextView == null) {
        break missingId;
      }

      return new TimeListItemBinding((ConstraintLayout) root, lineIndicator,
          originStopNameTextView, routeDirectionTextView, serviceNumberTextView);
    }
    // Reports the first missing ID by its resource name.
    String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Both branches cast rootLayout to RelativeLayout; getRoot calls this only for variants 0 and 1,
   * whose roots are RelativeLayouts.
   */
  public RelativeLayout getRelativeRoot() {
    switch (variant) {
      case 0:
        return (RelativeLayout) rootLayout;
      default:
        return (RelativeLayout) rootLayout;
    }
  }

  /**
   * Example: a binding from inflate has variant 1 and returns its RelativeLayout through
   * getRelativeRoot, while one from inflateRouteOriginStop has variant 2, falls to default and
   * returns its ConstraintLayout.
   */
  @Override
  public View getRoot() {
    switch (variant) {
      case 0:
        return getRelativeRoot();
      case 1:
        return getRelativeRoot();
      default:
        return (ConstraintLayout) rootLayout;
    }
  }

  /**
   * itemDivider is declared View, so the FrameLayout line indicator fits; the other three
   * arguments stay TextViews.
   */
  public TimeListItemBinding(ConstraintLayout rootLayout, FrameLayout itemDivider,
      TextView destinationTextView, TextView serviceTextView, TextView timeTextView) {
    variant = 2;
    this.rootLayout = rootLayout;
    this.itemDivider = itemDivider;
    this.destinationTextView = destinationTextView;
    this.serviceTextView = serviceTextView;
    this.timeTextView = timeTextView;
  }
}
