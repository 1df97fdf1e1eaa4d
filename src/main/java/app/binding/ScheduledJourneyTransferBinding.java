/*
 * Holds the views of a journey row showing an origin leg, a transfer leg and overall times. It is
 * created either by inflate from the transfer item layout or by a second constructor that puts
 * other widget types into the same field names. Several fields are declared as View so both
 * constructors can store into them: inflate's path stores TextViews there, while the other
 * constructor stores ImageViews, a ProgressBar or a FrameLayout. The variant field records which
 * constructor ran, and must be checked before casting one of those View fields. inflate validates
 * twelve IDs in order and throws on the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrofen.interurbanos.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScheduledJourneyTransferBinding implements ViewBinding {
  // Which layout this binding holds: 1 is the scheduled journey transfer item, 0 another layout
  // sharing these fields.
  public final int variant;

  public final RelativeLayout rootView;

  public final View itemDivider;

  public final LinearLayout journeyContainer;

  public final TextView nonStopTextView;

  /**
   * Typed TextView because both constructors pass a TextView here.
   */
  public final TextView originArrivalTime;

  /**
   * TextView in variant 1, ImageView in variant 0, hence the View type.
   */
  public final View originDepartureTime;

  /**
   * TextView in variant 1, ImageView in variant 0.
   */
  public final View originServiceTextView;

  /**
   * TextView in variant 1, ImageView in variant 0.
   */
  public final View remainingTime;

  /**
   * TextView in variant 1, ImageView in variant 0.
   */
  public final View totalTripTime;

  /**
   * TextView in variant 1, ImageView in variant 0.
   */
  public final View transferArrivalTime;

  /**
   * Holds a TextView in variant 1 and a ProgressBar in variant 0, so casting to TextView is valid
   * only when variant is 1.
   */
  public final View transferDepartureTime;

  /**
   * Holds a TextView in variant 1 and a FrameLayout in variant 0.
   */
  public final View transferServiceTextView;

  public final LinearLayout transferTimesContainer;

  /**
   * Used by inflate; parameters follow the field declaration order, and the TextView arguments are
   * widened into the View-typed fields.
   */
  public ScheduledJourneyTransferBinding(RelativeLayout rootView, View itemDivider,
      LinearLayout journeyContainer, TextView nonStopTextView, TextView originArrivalTime,
      TextView originDepartureTime, TextView originServiceTextView, TextView remainingTime,
      TextView totalTripTime, TextView transferArrivalTime, TextView transferDepartureTime,
      TextView transferServiceTextView, LinearLayout transferTimesContainer) {
    variant = 1;
    this.rootView = rootView;
    this.itemDivider = itemDivider;
    this.journeyContainer = journeyContainer;
    this.nonStopTextView = nonStopTextView;
    this.originArrivalTime = originArrivalTime;
    this.originDepartureTime = originDepartureTime;
    this.originServiceTextView = originServiceTextView;
    this.remainingTime = remainingTime;
    this.totalTripTime = totalTripTime;
    this.transferArrivalTime = transferArrivalTime;
    this.transferDepartureTime = transferDepartureTime;
    this.transferServiceTextView = transferServiceTextView;
    this.transferTimesContainer = transferTimesContainer;
  }

  /**
   * parent must be a RecyclerView here. Because attachToRoot is false it only supplies layout
   * parameters, and the caller adds the row later.
   */
  public static ScheduledJourneyTransferBinding inflate(LayoutInflater inflater,
      RecyclerView parent) {
    View root = inflater.inflate(R.layout.item_scheduled_journey_transfer, parent, false);
    int id;
    // Each lookup assigns id first, so a null result breaks out with id naming that first missing
    // view; views after it are not checked.
    missingId: {
      id = R.id.itemDivider;
      View itemDivider = ViewBindings.findChildViewById(root, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.journeyContainer;
      LinearLayout journeyContainer = ViewBindings.findChildViewById(root, id);
      if (journeyContainer == null) {
        break missingId;
      }

      id = R.id.nonStopTextView;
      TextView nonStopTextView = ViewBindings.findChildViewById(root, id);
      if (nonStopTextView == null) {
        break missingId;
      }

      id = R.id.originArrivalTime;
      TextView originArrivalTime = ViewBindings.findChildViewById(root, id);
      if (originArrivalTime == null) {
        break missingId;
      }

      id = R.id.originDepartureTime;
      TextView originDepartureTime = ViewBindings.findChildViewById(root, id);
      if (originDepartureTime == null) {
        break missingId;
      }

      id = R.id.originServiceTextView;
      TextView originServiceTextView = ViewBindings.findChildViewById(root, id);
      if (originServiceTextView == null) {
        break missingId;
      }

      id = R.id.remainingTime;
      TextView remainingTime = ViewBindings.findChildViewById(root, id);
      if (remainingTime == null) {
        break missingId;
      }

      id = R.id.totalTripTime;
      TextView totalTripTime = ViewBindings.findChildViewById(root, id);
      if (totalTripTime == null) {
        break missingId;
      }

      id = R.id.transferArrivalTime;
      TextView transferArrivalTime = ViewBindings.findChildViewById(root, id);
      if (transferArrivalTime == null) {
        break missingId;
      }

      id = R.id.transferDepartureTime;
      TextView transferDepartureTime = ViewBindings.findChildViewById(root, id);
      if (transferDepartureTime == null) {
        break missingId;
      }

      id = R.id.transferServiceTextView;
      TextView transferServiceTextView = ViewBindings.findChildViewById(root, id);
      if (transferServiceTextView == null) {
        break missingId;
      }

      id = R.id.transferTimesContainer;
      LinearLayout transferTimesContainer = ViewBindings.findChildViewById(root, id);
      if (transferTimesContainer == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root cast throws ClassCastException if
      // the layout root is not a RelativeLayout.
      return new ScheduledJourneyTransferBinding((RelativeLayout) root, itemDivider,
          journeyContainer, nonStopTextView, originArrivalTime, originDepartureTime,
          originServiceTextView, remainingTime, totalTripTime, transferArrivalTime,
          transferDepartureTime, transferServiceTextView, transferTimesContainer);
    }
    // getResourceName turns the failing ID into a readable package:type/name string for the
    // message.
    String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /** The row's root layout, as the row binders name it. */
  public RelativeLayout getRootLayout() {
    // Same object as getRoot, typed as RelativeLayout.
    return rootView;
  }

  /**
   * Builds variant 0. Parameter order matches neither the field order nor the other constructor,
   * but each argument still lands in the field of the same name.
   */
  public ScheduledJourneyTransferBinding(RelativeLayout rootView, LinearLayout journeyContainer,
      ImageView originDepartureTime, ImageView originServiceTextView, ImageView remainingTime,
      TextView nonStopTextView, LinearLayout transferTimesContainer, TextView originArrivalTime,
      ImageView totalTripTime, View itemDivider, ProgressBar transferDepartureTime,
      FrameLayout transferServiceTextView, ImageView transferArrivalTime) {
    variant = 0;
    this.rootView = rootView;
    this.journeyContainer = journeyContainer;
    this.originDepartureTime = originDepartureTime;
    this.originServiceTextView = originServiceTextView;
    this.remainingTime = remainingTime;
    this.nonStopTextView = nonStopTextView;
    this.transferTimesContainer = transferTimesContainer;
    this.originArrivalTime = originArrivalTime;
    this.totalTripTime = totalTripTime;
    this.itemDivider = itemDivider;
    // A ProgressBar goes into the field that variant 1 uses for a TextView.
    this.transferDepartureTime = transferDepartureTime;
    this.transferServiceTextView = transferServiceTextView;
    this.transferArrivalTime = transferArrivalTime;
  }
}
