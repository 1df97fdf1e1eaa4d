/*
 * Handles taps on the banner's five transport shortcuts, each opening a detail, stop-list or bike
 * map screen through the host activity's support fragment manager. The Butter Knife binding calls
 * these methods by view id, so a renamed method or id must change in both places. Each method
 * reads the host activity from the inherited activityRef at tap time, not at construction.
 */
package com.calrofen.interurbanos.presentation.floatingmenu;

import android.view.View;

import butterknife.OnClick;

import basemenu.BaseFloatingMenuHandler;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.presentation.MainActivity;
import com.calrofen.interurbanos.presentation.bikes.BikesMapFragment;
import com.calrofen.interurbanos.presentation.transportdetail.CodeTransportDetailFragment;
import com.calrofen.interurbanos.presentation.transportdetail.StopListTransportDetailFragment;

import java.util.ArrayList;

public class BannerMenuHandler extends BaseFloatingMenuHandler {

    /**
     * Host and view go to the base handler, which supplies the activityRef the click methods use.
     */
    public BannerMenuHandler(MainActivity host, View hostView) {
        super(host, hostView);
    }

    @OnClick(R.id.bannerShortcutEMT)
    public void onFabEMTClicked() {
        CodeTransportDetailFragment.Companion.open(activityRef.get().getSupportFragmentManager(), 3);
    }

    @OnClick(R.id.bannerShortcutInterurbanos)
    public void onFabInterurbanoClicked() {
        // Unlike the EMT shortcut, which passes one code, this passes two integer arguments to the
        // same open method.
        CodeTransportDetailFragment.Companion.open(activityRef.get().getSupportFragmentManager(), 0, 1);
    }

    @OnClick(R.id.bannerShortcutMetro)
    public void onFabMetroClicked() {
        // Metro opens one stop list covering both codes 5 and 6, while Cercanías passes a
        // single-element list with 7.
        ArrayList<Integer> transportTypeList = new ArrayList<>();
        transportTypeList.add(5);
        transportTypeList.add(6);
        StopListTransportDetailFragment.Companion.open(activityRef.get().getSupportFragmentManager(),  transportTypeList);
    }

    @OnClick(R.id.bannerShortcutCercanias)
    public void onFabCercaniasClicked() {
        ArrayList<Integer> transportTypeList = new ArrayList<>();
        transportTypeList.add(7);
        StopListTransportDetailFragment.Companion.open(activityRef.get().getSupportFragmentManager(),  transportTypeList);
    }

    @OnClick(R.id.bannerShortcutBiciMad)
    public void onFabBiciMADClicked() {
        BikesMapFragment.Companion.open(activityRef.get().getSupportFragmentManager(), 8);
    }
}
