/*
 * Holds the main activity's views in public final fields. The constructor only stores what its
 * caller found, and getRoot hands back the outermost FrameLayout as the ViewBinding root.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The views of layout/activity_main that MainActivity uses, as MainActivity.createBinding finds
 * them.
 */
public final class ActivityMainBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FrameLayout adContainerView;
    public final BottomNavigationView bottomNavigationView;
    public final Button buttonAcceptPrivacy;
    public final Button buttonGDPRSettings;
    public final TextView buttonOpenPrivacyPolicy;
    public final CheckBox privacyCheckbox;
    public final FrameLayout privacyView;
    public final View roundedFrame;
    public final Toolbar toolbar;

    /**
     * Nothing is looked up or checked here, so a view the caller failed to find is stored as null.
     * Arguments of the same type, such as the three FrameLayouts, are easy to pass in the wrong
     * order.
     */
    public ActivityMainBinding(FrameLayout rootView, FrameLayout adContainerView,
            BottomNavigationView bottomNavigationView, Button buttonAcceptPrivacy,
            Button buttonGDPRSettings, TextView buttonOpenPrivacyPolicy, CheckBox privacyCheckbox,
            FrameLayout privacyView, View roundedFrame, Toolbar toolbar) {
        this.rootView = rootView;
        this.adContainerView = adContainerView;
        this.bottomNavigationView = bottomNavigationView;
        this.buttonAcceptPrivacy = buttonAcceptPrivacy;
        this.buttonGDPRSettings = buttonGDPRSettings;
        this.buttonOpenPrivacyPolicy = buttonOpenPrivacyPolicy;
        this.privacyCheckbox = privacyCheckbox;
        this.privacyView = privacyView;
        this.roundedFrame = roundedFrame;
        this.toolbar = toolbar;
    }

    /**
     * Returns the FrameLayout passed in as rootView, not adContainerView or privacyView.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
