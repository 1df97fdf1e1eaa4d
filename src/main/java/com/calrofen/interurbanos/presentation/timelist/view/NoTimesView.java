/*
 * Toggles the view bound from noTimesAvailableTextView inside a parent layout. bindViews must come
 * before showView or hideView, since emptyTimesView is null until then. unbindViews releases the
 * binding.
 */
package com.calrofen.interurbanos.presentation.timelist.view;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calrofen.interurbanos.R;

public class NoTimesView {

    @BindView(R.id.noTimesAvailableTextView)
    View emptyTimesView;

    private Unbinder unbinder;

    public NoTimesView() {
    }

    public void hideView() {
        emptyTimesView.setVisibility(View.GONE);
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
        emptyTimesView.setVisibility(View.VISIBLE);
    }
}
