/*
 * Shows or hides the network error view inside a parent layout. bindViews must run before showView
 * or hideView, since networkErrorView stays null until then. unbindViews releases the binding.
 */
package com.calrofen.interurbanos.presentation.timelist.view;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calrofen.interurbanos.R;

public class NoNetworkView {

    @BindView(R.id.networkErrorView)
    View networkErrorView;

    private Unbinder unbinder;

    public NoNetworkView() {
    }

    public void hideView() {
        networkErrorView.setVisibility(View.GONE);
    }

    public void unbindViews() {
        // Skips when bindViews was never called, so unbinding an unbound instance does nothing.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void bindViews(View parent) {
        unbinder = ButterKnife.bind(this, parent);
    }

    public void showView() {
        networkErrorView.setVisibility(View.VISIBLE);
    }
}
