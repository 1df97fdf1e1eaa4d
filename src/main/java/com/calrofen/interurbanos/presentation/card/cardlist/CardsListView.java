/*
 * A FrameLayout that inflates the cards-list layout into itself, checks that its two required
 * children exist, and stores a binding of itself and its RecyclerView. It also holds a
 * CardsAdapter that is set from outside. The delete and edit listener setters pass their callbacks
 * into that adapter, so setAdapter must be called before them. getBinding throws if no binding was
 * stored, and the constructor is the only shown code that stores one.
 */
package com.calrofen.interurbanos.presentation.card.cardlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.RecyclerViewBinding;

import cards.CardsAdapter;

import androidx.viewbinding.ViewBindings;
import com.calrofen.interurbanos.R;

import kotlin.jvm.functions.Function1;

public final class CardsListView extends FrameLayout {

    public RecyclerViewBinding binding;
    public CardsAdapter adapter;

    public CardsListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Using this view as the inflation root attaches the layout's views directly as children,
        // so the lookups below search inside this view.
        LayoutInflater.from(getContext())
                .inflate(R.layout.view_cards_list, this);

        // Both child views must exist, otherwise the missing one is reported.
        int missingId = R.id.cardInfoView;
        // cardInfoView is only checked for presence and is not kept. Once it is found, missingId
        // switches to cardList, so the exception names whichever view is absent.
        if ((LinearLayout) ViewBindings.findChildViewById(this, R.id.cardInfoView) != null) {
            missingId = R.id.cardList;
            RecyclerView cardList = ViewBindings.findChildViewById(this, R.id.cardList);
            if (cardList != null) {
                setBinding(new RecyclerViewBinding(this, cardList));
                return;
            }
        }
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final RecyclerViewBinding getBinding() {
        RecyclerViewBinding result = this.binding;
        if (result != null) {
            return result;
        } else {
            throw new IllegalStateException("lateinit property binding has not been initialized");
        }
    }

    public final void setBinding(RecyclerViewBinding binding) {
        this.binding = binding;
    }

    public final CardsAdapter getAdapter() {
        return this.adapter;
    }

    public final void setAdapter(CardsAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Does nothing while no adapter is set, and the listener is not kept anywhere else, so a
     * listener set before setAdapter is lost.
     */
    public final void setOnDeleteCardListener(Function1 listener) {
        CardsAdapter cardsAdapter = adapter;
        if (cardsAdapter != null) {
            cardsAdapter.deleteListener = listener;
        }

    }

    public final void setOnEditCardListener(Function1 listener) {
        CardsAdapter cardsAdapter = adapter;
        if (cardsAdapter != null) {
            cardsAdapter.editListener = listener;
        }

    }
}
