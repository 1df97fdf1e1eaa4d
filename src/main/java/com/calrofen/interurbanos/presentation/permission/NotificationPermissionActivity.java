/*
 * Screen that asks the user for a permission, with a toolbar and two buttons. createBinding
 * inflates the layout and checks each required view. onCreate then colours the system bars and
 * makes the toolbar the action bar with a white up arrow. It also registers a permission-request
 * launcher and attaches two click listeners, one built from that launcher and one from the
 * activity. One menu item leaves through onBackPressed.
 */
package com.calrofen.interurbanos.presentation.permission;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewbinding.ViewBinding;

import app.binding.ButtonBarToolbarBinding;
import app.ui2.AdsActivity;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.datepicker.l_2;
import com.calrofen.interurbanos.R;

import callbacks.RefreshListener;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationPermissionActivity extends AdsActivity {
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    @Override
    public final ViewBinding createBinding() {
        // i always holds the id of the view just looked up, so when one is missing the thrown
        // message names that first missing view. The checks run in order: container, open button,
        // skip button, toolbar, title.
        View inflate = getLayoutInflater().inflate(R.layout.activity_notification_permission, null, false);
        int i = R.id.buttonContainer;
        FrameLayout frameLayout = ViewBindings.findChildViewById(inflate, R.id.buttonContainer);
        if (frameLayout != null) {
            i = R.id.openPermissionsButton;
            Button button = ViewBindings.findChildViewById(inflate, R.id.openPermissionsButton);
            if (button != null) {
                i = R.id.skipButton;
                Button button2 = ViewBindings.findChildViewById(inflate, R.id.skipButton);
                if (button2 != null) {
                    i = R.id.toolbar;
                    Toolbar toolbar = ViewBindings.findChildViewById(inflate, R.id.toolbar);
                    if (toolbar != null) {
                        i = R.id.toolbarAppTitle;
                        TextView textView = ViewBindings.findChildViewById(inflate, R.id.toolbarAppTitle);
                        if (textView != null) {
                            // The root must be a RelativeLayout or the cast throws
                            // ClassCastException.
                            return new ButtonBarToolbarBinding((RelativeLayout) inflate, frameLayout, button, button2, toolbar);
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.top_bar));
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.bottom_navigation_bar));
        // The cast assumes this.binding holds the ButtonBarToolbarBinding built by createBinding.
        setSupportActionBar(((ButtonBarToolbarBinding) this.binding).toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Non-null follows from setSupportActionBar just above; otherwise checkNotNull throws.
        Intrinsics.checkNotNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        Drawable navigationIcon = ((ButtonBarToolbarBinding) this.binding).toolbar.getNavigationIcon();
        // A toolbar without a navigation icon skips the white tint.
        if (navigationIcon != null) {
            navigationIcon.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.white, null), PorterDuff.Mode.SRC_ATOP);
        }
        // The launcher is registered during onCreate because AndroidX only allows registering
        // before the activity reaches STARTED; its result goes to the RefreshListener.
        ActivityResultLauncher<String> registerForActivityResult = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new RefreshListener(2, this));
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult, "registerForActivityResul\u2026       finish()\n        }");
        View view = ((ButtonBarToolbarBinding) this.binding).firstButton;
        // Each button is null-checked, so a binding without it simply gets no listener.
        if (view != null) {
            view.setOnClickListener(new l_2(6, registerForActivityResult));
        }
        View view2 = ((ButtonBarToolbarBinding) this.binding).secondButton;
        if (view2 != null) {
            view2.setOnClickListener(new l_2(7, this));
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Any other item id falls through to the superclass; the matched id goes back through
        // onBackPressed and is reported as handled.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }
}
