/*
 * Acts as a consent-form load listener or a favourite-delete listener, depending on which
 * interface method fires. target is cast to an Activity when a form loads and to a FavoriteMenu
 * when a favourite is deleted, so it must match the callback that will be used. On deletion the
 * menu logs the removal, drops its favourite, redraws its icon, shows a snackbar and re-enables
 * its item.
 */
package androidx.fragment.app;

import android.app.Activity;
import android.view.View;

import com.calrofen.interurbanos.R;
import com.google.android.material.snackbar.Snackbar;

import ads.consent.ConsentResultCallback;
import analytics.AnalyticsLogger;
import app.analytics.events.AnalyticsEvent;
import app.ui2.FavoriteMenu;
import consentsdk.ConsentForm;
import consentsdk.FormLoadListener;
import favorites.FavoriteDeleteListener;

/**
 * Kind 9: shows a loaded consent form in the activity and hands its result to the action callback.
 * Kind 10: once a FavoriteMenu's favourite is deleted, the menu shows it is no longer one.
 */
public final class f_2 implements FormLoadListener, FavoriteDeleteListener {
    public final Object target;
    public final int kind;
    public final Object argument;

    public f_2(Object target, int kind, Object argument) {
        this.target = target;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public void onFormLoaded(ConsentForm form) {
        // argument is passed unchanged to the result callback, which is built with code 0.
        form.show((Activity) target, new ConsentResultCallback(0, argument));
    }

    @Override
    public void onFavoriteDeleted() {
        FavoriteMenu menu = (FavoriteMenu) target;
        // The event is logged before the field is cleared because its segmentation name comes from
        // the favourite; with no favourite, nothing is logged but the menu is still reset.
        if (menu.favorite != null) {
            AnalyticsLogger.send(new AnalyticsEvent(menu.favorite.getFavoriteData().getSegmentationName(), 18));
        }
        menu.favorite = null;
        menu.updateFavoriteIcon(false);
        View view = menu.anchorView;
        // With no anchor view there is nowhere to attach the snackbar, so the removal is only
        // shown by the icon.
        if (view != null) {
            Snackbar snackbar = Snackbar.make(view, view.getResources().getText(R.string.message_favorite_removed), Snackbar.LENGTH_LONG);
            snackbar.getView().setBackgroundResource(R.drawable.bg_snackbar);
            snackbar.show();
        }
        if (menu.favoriteItem != null) {
            menu.favoriteItem.setEnabled(true);
        }
    }
}
