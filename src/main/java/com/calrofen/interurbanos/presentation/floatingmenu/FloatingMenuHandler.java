/*
 * Handles taps on the floating menu's shortcuts. Each shortcut builds one destination screen and
 * passes it to showFragment from the base class. The service ids are passed as they stand: some
 * shortcuts send a single id, some send a primary id plus extras, and some send a list.
 */
package com.calrofen.interurbanos.presentation.floatingmenu;

import android.view.View;

import butterknife.OnClick;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.presentation.MainActivity;
import com.calrofen.interurbanos.presentation.autocomplete.AutocompleteFragment;
import com.calrofen.interurbanos.presentation.card.CardFragment;
import com.calrofen.interurbanos.presentation.codequery.CodeQueryFragment;

import e8.FloatingMenuBase;

import h8.MapFragmentProvider;

import java.util.ArrayList;

import z7.TransportCatalog;

public class FloatingMenuHandler extends FloatingMenuBase {

    public FloatingMenuHandler(MainActivity activity, View view) {
        super(activity, view);
    }

    @OnClick(R.id.shortCutBiciMAD)
    public void onFabBiciMADClicked() {
        // Opens a screen from TransportCatalog built for service 8, not a code-query screen.
        showFragment(TransportCatalog.Instance.create(8));
    }

    @OnClick(R.id.shortCutCercanias)
    public void onFabCercaniasClicked() {
        // A one-element list for the autocomplete screen, here holding only id 7.
        ArrayList<Integer> list = new ArrayList<Integer>();
        list.add(7);
        showFragment(AutocompleteFragment.newInstance(list));
    }

    @OnClick(R.id.shortCutEMT)
    public void onFabEMTClicked() {
        // A single service with no extras, so the time-list query later receives {3}.
        showFragment(CodeQueryFragment.newInstance(3));
    }

    @OnClick(R.id.shortCutInterurbanos)
    public void onFabInterurbanoClicked() {
        // Service 0 is the primary and 1 is an extra, so the time list later receives {0, 1}, and
        // the services shortcut sends only 0.
        showFragment(CodeQueryFragment.newInstance(0, 1));
    }

    @OnClick(R.id.shortCutMap)
    public void onFabMapClicked() {
        showFragment(MapFragmentProvider.Instance.create());
    }

    @OnClick(R.id.shortCutMetro)
    public void onFabMetroClicked() {
        // The metro autocomplete screen is given two ids, 5 then 6.
        ArrayList<Integer> list = new ArrayList<Integer>();
        list.add(5);
        list.add(6);
        showFragment(AutocompleteFragment.newInstance(list));
    }

    @OnClick(R.id.shortCutTTP)
    public void onFabTTPClicked() {
        showFragment(CardFragment.newInstance());
    }
}
