/*
 * Connects BaseCardFragment's package-visible view fields to the views in a layout, wires the
 * refresh button to onRefreshCardButtonClicked, and undoes both in unbind. The source view must
 * contain every listed id, and unbind may be called only once.
 */
package com.calrofen.interurbanos.presentation.card;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrofen.interurbanos.R;

public class BaseCardFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private BaseCardFragment target;

    /**
     * Kept so that unbind can detach the click listener it attached.
     */
    private View refreshCardButtonView;

    public BaseCardFragment_ViewBinding(final BaseCardFragment target, View source) {
        this.target = target;

        // findRequiredView fails when the id is absent from source, and the quoted text names the
        // field in that failure message.
        target.cardEmptyView = Utils.findRequiredView(source, R.id.cardEmptyView, "field 'cardEmptyView'");
        target.cardInfoView = Utils.findRequiredView(source, R.id.cardInfoView, "field 'cardInfoView'");
        target.cardErrorView = Utils.findRequiredView(source, R.id.cardErrorView, "field 'cardErrorView'");
        target.cardLoadingView = Utils.findRequiredView(source, R.id.cardLoadingView, "field 'cardLoadingView'");
        target.fetchCardErrorView = Utils.findRequiredView(source, R.id.fetchCardErrorView, "field 'fetchCardErrorView'");
        target.fetchCardErrorText = Utils.findRequiredViewAsType(source, R.id.fetchCardErrorText, "field 'fetchCardErrorText'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.refreshCardButton, "method 'onRefreshCardButtonClicked'");
        refreshCardButtonView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not start
        // two refreshes.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRefreshCardButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        BaseCardFragment target = this.target;
        // A second call throws instead of silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cardEmptyView = null;
        target.cardInfoView = null;
        target.cardErrorView = null;
        target.cardLoadingView = null;
        target.fetchCardErrorView = null;
        target.fetchCardErrorText = null;

        refreshCardButtonView.setOnClickListener(null);
        refreshCardButtonView = null;
    }
}
