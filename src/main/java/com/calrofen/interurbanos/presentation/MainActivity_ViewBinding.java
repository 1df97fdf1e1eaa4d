/*
 * Connects a MainActivity to its layout. The constructor finds six views by id and stores them in
 * the activity's fields. It also gives three buttons click listeners that call the matching
 * activity methods. The three button views are kept here so unbind can detach their listeners, and
 * unbind nulls every field it set. unbind may run only once after construction.
 */
package com.calrofen.interurbanos.presentation;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.calrofen.interurbanos.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View openPrivacyPolicyButton;

  private View acceptPrivacyButton;

  private View gdprSettingsButton;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup raises an error naming the field or method in its description string if the id
    // is absent from source or, for typed lookups, the view has another class.
    target.appBarContainer = Utils.findRequiredViewAsType(source, R.id.appBarContainer, "field 'appBarContainer'", LinearLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.splashScreen = Utils.findRequiredView(source, R.id.splashScreen, "field 'splashScreen'");
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.privacyCheckbox = Utils.findRequiredViewAsType(source, R.id.privacyCheckbox, "field 'privacyCheckbox'", CheckBox.class);
    target.privacyView = Utils.findRequiredView(source, R.id.privacyView, "field 'privacyView'");
    view = Utils.findRequiredView(source, R.id.buttonOpenPrivacyPolicy, "method 'onButtonOpenPrivacyPolicyClicked'");
    openPrivacyPolicyButton = view;
    // DebouncingOnClickListener drops a click that arrives while another debounced click is still
    // being handled, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonOpenPrivacyPolicyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonAcceptPrivacy, "method 'onButtonAcceptPrivacyClicked'");
    acceptPrivacyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonAcceptPrivacyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonGDPRSettings, "method 'onButtonGDPRSettings'");
    gdprSettingsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonGDPRSettings();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here instead of touching an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarContainer = null;
    target.drawerLayout = null;
    target.splashScreen = null;
    target.navigationView = null;
    target.privacyCheckbox = null;
    target.privacyView = null;

    // Listeners are removed before the references are dropped, so the button views no longer hold
    // handlers that point at the activity.
    openPrivacyPolicyButton.setOnClickListener(null);
    openPrivacyPolicyButton = null;
    acceptPrivacyButton.setOnClickListener(null);
    acceptPrivacyButton = null;
    gdprSettingsButton.setOnClickListener(null);
    gdprSettingsButton = null;
  }
}
