/*
 * Butter Knife binding that puts a debouncing click listener on each of the five banner shortcut
 * views and forwards a tap to the matching BannerMenuHandler method. Each view is kept in a field
 * so unbind can detach its listener later; unbind may be called only once.
 */
package com.calrofen.interurbanos.presentation.floatingmenu;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrofen.interurbanos.R;

public class BannerMenuHandler_ViewBinding implements Unbinder {
    private BannerMenuHandler target;

    /**
     * These references exist only for unbind; each anonymous listener captures the final target,
     * so a view left with its listener would keep calling into the handler.
     */
    private View emtShortcutView;
    private View interurbanosShortcutView;
    private View metroShortcutView;
    private View cercaniasShortcutView;
    private View biciMadShortcutView;

    public BannerMenuHandler_ViewBinding(final BannerMenuHandler target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source, and the quoted string names
        // the bound method in that error.
        view = Utils.findRequiredView(source, R.id.bannerShortcutEMT, "method 'onFabEMTClicked'");
        emtShortcutView = view;
        // The debouncing listener swallows rapid repeat taps, so a double tap does not open the
        // same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onFabEMTClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.bannerShortcutInterurbanos, "method 'onFabInterurbanoClicked'");
        interurbanosShortcutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onFabInterurbanoClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.bannerShortcutMetro, "method 'onFabMetroClicked'");
        metroShortcutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onFabMetroClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.bannerShortcutCercanias, "method 'onFabCercaniasClicked'");
        cercaniasShortcutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onFabCercaniasClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.bannerShortcutBiciMad, "method 'onFabBiciMADClicked'");
        biciMadShortcutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onFabBiciMADClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes any second call fail here instead of touching views that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Each listener is removed before its field is cleared, since the field is the only route
        // back to the view.
        emtShortcutView.setOnClickListener(null);
        emtShortcutView = null;
        interurbanosShortcutView.setOnClickListener(null);
        interurbanosShortcutView = null;
        metroShortcutView.setOnClickListener(null);
        metroShortcutView = null;
        cercaniasShortcutView.setOnClickListener(null);
        cercaniasShortcutView = null;
        biciMadShortcutView.setOnClickListener(null);
        biciMadShortcutView = null;
    }
}
