package com.google.android.gms.internal.ads;

import android.app.Activity;

import adload.LoadCallback;
import adsdk.AdLoadFailure;

import ads.consent.AppOpenAdCallback;
import ads.consent.AppOpenAdManager;

import app.ui.ActivityActionListener;

/**
 * Load callback of an app-open ad asked for on a deep link: shows the ad once it has loaded, or
 * goes on without one.
 */
public final class sf0 extends LoadCallback {
    public final AppOpenAdManager manager;
    public final ActivityActionListener listener;
    public final Activity activity;
    public final int kind;

    public sf0(AppOpenAdManager manager, ActivityActionListener listener, Activity activity, int kind) {
        this.manager = manager;
        this.listener = listener;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void n0(AdLoadFailure error) {
        listener.runAction();
    }

    @Override
    public void o0(Object ad) {
        qd_2 appOpenAd = (qd_2) ad;
        appOpenAd.b.B = new AppOpenAdCallback(activity, listener, manager);
        appOpenAd.b(activity);
    }
}
