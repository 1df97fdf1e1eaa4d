/*
 * Binds a time list message panel made of a text, a secondary view and a container, in one of two
 * layouts told apart by variant. bind looks up the message text, progress bar and container inside
 * an already inflated root and produces variant 2 with a FrameLayout root. The CardView
 * constructor produces variant 1. getRoot and the typed getters cast the shared View and ViewGroup
 * fields according to the layout that filled them.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.calrofen.interurbanos.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TimeListMessageBinding implements ViewBinding {
  // Which layout this binding holds: 1 has a CardView root, 2 a FrameLayout root.
  public final int variant;

  /**
   * FrameLayout root in variant 2, ImageView in variant 1.
   */
  public final View mainView;

  public final TextView textView;

  /**
   * ProgressBar in variant 2, FrameLayout in variant 1.
   */
  public final View secondaryView;

  /**
   * LinearLayout in variant 2, CardView root in variant 1.
   */
  public final ViewGroup container;

  /**
   * Initializes a new instance of the {@link TimeListMessageBinding} class.
   */
  public TimeListMessageBinding(FrameLayout mainView, TextView textView, ProgressBar secondaryView,
      LinearLayout container) {
    variant = 2;
    this.mainView = mainView;
    this.textView = textView;
    this.secondaryView = secondaryView;
    this.container = container;
  }

  /**
   * Takes an already inflated root instead of inflating one, checks three IDs in order and throws
   * naming the first one missing.
   */
  public static TimeListMessageBinding bind(View root) {
    int id;
    missingId: {
      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(root, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.timeListMessageContainer;
      LinearLayout timeListMessageContainer = ViewBindings.findChildViewById(root, id);
      if (timeListMessageContainer == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the root passed in is another type.
      return new TimeListMessageBinding((FrameLayout) root, messageTextView, progressBar,
          timeListMessageContainer);
    }
    String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Variant 2 returns the FrameLayout held in mainView, and variant 1 returns the CardView held in
   * container.
   */
  @Override
  public View getRoot() {
    switch (variant) {
      case 0:
        return (LinearLayout) container;
      case 1:
        return (CardView) container;
      default:
        return (FrameLayout) mainView;
    }
  }

  public TimeListMessageBinding(CardView container, FrameLayout secondaryView, ImageView mainView,
      TextView textView) {
    variant = 1;
    this.container = container;
    this.secondaryView = secondaryView;
    this.mainView = mainView;
    this.textView = textView;
  }

  /**
   * Matches variant 2, where bind stored the ProgressBar in secondaryView; in variant 1 that field
   * holds a FrameLayout.
   */
  public ProgressBar getProgressBar() {
    return (ProgressBar) secondaryView;
  }

  public TextView getMessageTextView() {
    return textView;
  }

  /**
   * mainView is a FrameLayout in variant 2 and an ImageView in variant 1.
   */
  public FrameLayout getFrameLayout() {
    return (FrameLayout) mainView;
  }
}
