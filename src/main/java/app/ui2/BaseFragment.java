package app.ui2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.datastore.preferences.protobuf.o_2;
import androidx.fragment.app.x_2;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.internal.ads.cq0;
import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.presentation.MainActivity;
import com.calrofen.interurbanos.presentation.bikes.BikesMapFragment;

import analytics.AnalyticsLogger;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseFragment<T extends ViewBinding> extends x_2 {
    /**
     * Set in D by casting m(); a host that is not a HostActivity throws ClassCastException there.
     */
    public HostActivity hostActivity;
    /**
     * Non-null only between G and I.
     */
    public T binding = null;

    @Override
    public void T(View view, Bundle bundle) {
        // Clearing FLAG_LAYOUT_NO_LIMITS keeps the layout inside the system bars.
        W().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @Override
    public void E(Bundle bundle) {
        super.E(bundle);
    }

    @Override
    public final void D(Context context) {
        super.D(context);
        this.hostActivity = (HostActivity) m();
    }

    @Override
    public View G(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ViewBinding bindingRoot = createBinding();
        this.binding = (T) bindingRoot;
        return bindingRoot.getRoot();
    }

    @Override
    public void I() {
        this.f0 = true;
        this.binding = null;
    }

    public abstract ViewBinding createBinding();

    /**
     * Color resource id, resolved with s().getColor for both the status bar and the action bar
     * background.
     */
    public abstract int getToolbarColor();

    public abstract String getScreenName();

    /**
     * A non-null header makes P use the transport header layout. P calls this twice and reads the
     * fields of the second result.
     */
    public abstract o_2 getTransportHeader();

    public abstract boolean isLightStatusBar();

    @Override
    public final void R() {
        this.f0 = true;
        AnalyticsLogger.trackScreen(getScreenName());
    }

    /**
     * Applies the status bar color, then the light-status-bar bit with a matching navigation icon
     * tint, then toolbar visibility, then one of three title modes. The transport header is used
     * when getTransportHeader is non-null, the subtitle as action bar title when getSubtitle is
     * non-null, and otherwise the app title and rounded frame with a blank action bar title.
     */
    @Override
    public void P() {
        this.f0 = true;
        Window window = W().getWindow();
        window.setStatusBarColor(s().getColor(getToolbarColor()));
        int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
        int visibility;
        // 0x2000: light status bar
        if (isLightStatusBar()) {
            ((MainActivity) W()).tintNavigationIcon(R.color.toolbar_icon);
            // For example, flags 0x0 become 0x2000 here, and the else branch ANDs with ~0x2000 to
            // turn 0x2000 back into 0.
            visibility = systemUiVisibility | 0x2000;
        } else {
            ((MainActivity) W()).tintNavigationIcon(R.color.white);
            visibility = systemUiVisibility & ~0x2000;
        }
        // 0x400: fullscreen layout flag is cleared
        window.getDecorView().setSystemUiVisibility(visibility & ~0x400);
        if (showToolbar()) {
            if (((AppCompatActivity) W()).getSupportActionBar() != null) {
                ((AppCompatActivity) W()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(s().getColor(getToolbarColor())));
            }
            W().findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
        } else {
            W().findViewById(R.id.toolbar).setVisibility(View.GONE);
        }
        if (getTransportHeader() != null) {
            W().findViewById(R.id.transportToolbarHeader).setVisibility(View.VISIBLE);
            W().findViewById(R.id.toolbarAppTitle).setVisibility(View.GONE);
            o_2 transportHeader = getTransportHeader();
            ((TextView) W().findViewById(R.id.transportToolbarTitle)).setText(transportHeader.a);
            TextView titleView = (TextView) W().findViewById(R.id.transportToolbarTitle);
            Resources resources = s();
            titleView.setTextColor(ResourcesCompat.getColor(resources, transportHeader.c, null));
            ((ImageView) W().findViewById(R.id.transportToolbarIcon)).setImageResource(transportHeader.b);
            // Null removes any tint so the icon keeps its own colors.
            Integer num = (Integer) transportHeader.d;
            if (num != null) {
                ((ImageView) W().findViewById(R.id.transportToolbarIcon)).setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(s(), num, null)));
            } else {
                ((ImageView) W().findViewById(R.id.transportToolbarIcon)).setImageTintList(null);
            }
            ((AppCompatActivity) W()).getSupportActionBar().setTitle(" ");
            // Returns early so the subtitle and app-title branches below do not also run.
            return;
        }
        W().findViewById(R.id.transportToolbarHeader).setVisibility(View.GONE);
        // Subtitle mode hides both the app title and the rounded frame. With the default null
        // subtitle the app title stays visible instead.
        String subtitle = getSubtitle();
        if (subtitle != null) {
            if (((AppCompatActivity) W()).getSupportActionBar() != null) {
                ((AppCompatActivity) W()).getSupportActionBar().setTitle(subtitle);
            }
            W().findViewById(R.id.toolbarAppTitle).setVisibility(View.GONE);
            W().findViewById(R.id.roundedFrame).setVisibility(View.GONE);
            return;
        }
        if (((AppCompatActivity) W()).getSupportActionBar() != null) {
            ((AppCompatActivity) W()).getSupportActionBar().setTitle(" ");
        }
        W().findViewById(R.id.toolbarAppTitle).setVisibility(View.VISIBLE);
        W().findViewById(R.id.roundedFrame).setVisibility(View.VISIBLE);
    }

    /**
     * Null by default, which makes P show the app title; subclasses return text to use as the
     * action bar title.
     */
    public String getSubtitle() {
        return null;
    }

    /**
     * h0 may be null, and the layout may lack loadingProgress; either case does nothing.
     */
    public final void hideLoading() {
        View view = this.h0;
        if (view != null) {
            View findViewById = view.findViewById(R.id.loadingProgress);
            if (findViewById != null) {
                findViewById.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Skipped when b0 is set or o() is null. With a null str2 the button uses the platform OK
     * string.
     */
    public final void showAlert(String str, String str2, DialogInterface.OnClickListener onClickListener) {
        if (!this.b0 && o() != null) {
            cq0 aVar = new cq0(Y(), R.style.MyAlertDialogStyle);
            aVar.D.f = str;
            aVar.p(str2 == null ? t(android.R.string.ok) : str2, onClickListener);
            aVar.i().show();
        }
    }

    /**
     * Shows the alert only when M is false, o() is non-null and this fragment is the one
     * findCurrentFragment returns, so a fragment that is not current raises no alert. The host
     * must be both a MainActivity and an AdsActivity for the two casts to succeed.
     */
    public final void showAlertIfAttached(int i2, DialogInterface.OnClickListener onClickListener) {
        if (!this.M && o() != null) {
            MainActivity mainActivity = (MainActivity) this.hostActivity;
            if (Intrinsics.areEqual(this, mainActivity.findCurrentFragment())) {
                ((AdsActivity) this.hostActivity).showAlert(i2, onClickListener);
            }
        }
    }

    /**
     * Same null checks as hideLoading, but makes the view visible.
     */
    public final void showLoading() {
        View view = this.h0;
        if (view != null) {
            View findViewById = view.findViewById(R.id.loadingProgress);
            if (findViewById != null) {
                findViewById.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * True for every fragment that is not a BikesMapFragment, unless a subclass overrides this.
     */
    public boolean showToolbar() {
        return !(this instanceof BikesMapFragment);
    }
}
