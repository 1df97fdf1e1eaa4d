/*
 * Web-view screen that only overrides presentation hooks: top-bar toolbar colour, no light status
 * bar, screen name privacy_policy and a null transport header; everything else comes from
 * WebViewFragment.
 */
package com.calrofen.interurbanos.presentation.privacy;

import androidx.datastore.preferences.protobuf.o_2;

import com.calrofen.interurbanos.R;

import app.ui2.WebViewFragment;

public final class PrivacyPolicyFragment extends WebViewFragment {
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    @Override
    public final int getToolbarColor() {
        return R.color.top_bar;
    }

    @Override
    public final boolean isLightStatusBar() {
        return false;
    }

    @Override
    public final String getScreenName() {
        return "privacy_policy";
    }

    @Override
    public final o_2 getTransportHeader() {
        return null;
    }
}
