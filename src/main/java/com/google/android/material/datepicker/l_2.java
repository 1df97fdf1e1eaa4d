package com.google.android.material.datepicker;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.model.Incident;
import com.calrofen.interurbanos.presentation.favorites.FavoritesFragment;

import app.settings.CardUpdateWarningListener;
import app.settings.NotificationPermissionListener;
import app.settings.PromoBannerPolicy;
import app.timelist.banner.IncidentBannerModel;
import app.timelist.banner.TimeListBannerPresenter;

/**
 * Click handlers of several screens, chosen by kind. Kind 5: the favourites screen's "hide" button
 * turns the recent items off (the setting recent_items_enabled) and hides them. Kind 6: the
 * notification-permission screen's button asks for the permission; kind 7: its skip button closes it.
 * Kind 8: a promo banner's remove button hides it before a promo is bound; kind 9: a tap on the
 * banner opens the notification permission screen, or dismisses the card update warning. Kind 10:
 * a tap on the route screen's card goes back to the route input. Kind 14: a tap on the time list's
 * incidents banner shows every incident of the stop, each with its title and text.
 */
public final class l_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public l_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 5: {
                FavoritesFragment fragment = (FavoritesFragment) target;
                fragment.requireContext().getSharedPreferences("userSettings", Context.MODE_PRIVATE).edit()
                        .putBoolean("recent_items_enabled", false).apply();
                FavoritesFragment.updateRecentItems(fragment, false);
                break;
            }
            case 6:
                ((ActivityResultLauncher<String>) target).launch("android.permission.POST_NOTIFICATIONS");
                break;
            case 7:
                ((Activity) target).finish();
                break;
            case 8:
                ((View) target).setVisibility(View.GONE);
                break;
            case 9: {
                PromoBannerPolicy policy = (PromoBannerPolicy) target;
                (policy.type == 0 ? new CardUpdateWarningListener(policy, 1)
                        : new NotificationPermissionListener(policy, 0)).onClick(view);
                break;
            }
            case 10:
                ((Fragment) target).requireActivity().onBackPressed();
                break;
            case 14: {
                IncidentBannerModel model = ((TimeListBannerPresenter) target).incidentBanner;
                StringBuilder text = new StringBuilder();
                for (Object item : model.incidents) {
                    Incident incident = (Incident) item;
                    if (text.length() > 0) {
                        text.append("\n\n");
                    }
                    text.append(incident.getTitle()).append('\n').append(incident.getDescription());
                }
                new MaterialAlertDialogBuilder((Context) model.mainDispatcher)
                        .setTitle(R.string.label_incidents)
                        .setMessage(text)
                        .setPositiveButton(R.string.ok_button, null)
                        .show();
                break;
            }
            default:
                break;
        }
    }
}
