/*
 * Holds the root and six child views of a card detail layout. bind finds each view by id and
 * passes them to the constructor by array position, so the ids array and the casts must stay in
 * the same order.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrofen.interurbanos.R;

/**
 * Views of view_card_detail that CardDetailView fills with a card's balance.
 */
public final class CardDetailBinding implements ViewBinding {
    public final View rootView;
    public final LinearLayout contractsContainer;
    public final TextView cardCodeNumberTextView;
    public final TextView cardTypeText;
    public final ImageView editCardButton;
    public final TextView cardSerialNumberLabel;
    public final TextView finishDateText;

    public CardDetailBinding(View rootView, LinearLayout contractsContainer, TextView cardCodeNumberTextView, TextView cardTypeText, ImageView editCardButton, TextView cardSerialNumberLabel, TextView finishDateText) {
        this.rootView = rootView;
        this.contractsContainer = contractsContainer;
        this.cardCodeNumberTextView = cardCodeNumberTextView;
        this.cardTypeText = cardTypeText;
        this.editCardButton = editCardButton;
        this.cardSerialNumberLabel = cardSerialNumberLabel;
        this.finishDateText = finishDateText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** Looks the views up under root; a missing one throws, naming its id. */
    public static CardDetailBinding bind(View root) {
        // The position of each id fixes where its view lands in views. Index 0 must be the
        // LinearLayout, index 3 the ImageView, and the rest TextViews, or the casts below throw
        // ClassCastException.
        int[] ids = {R.id.contractsContainer, R.id.cardCodeNumberTextView, R.id.cardTypeText, R.id.editCardButton,
                R.id.cardSerialNumberLabel, R.id.finishDateText};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // The search looks under root; the first id with no view stops the loop.
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                // getResourceName turns the int id into its full resource name for the message, so
                // the error names the view that is missing and not a bare number.
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // Each cast uses the index set by the ids array: views[0] is contractsContainer, views[3]
        // is editCardButton, and views[5] is finishDateText.
        return new CardDetailBinding(root, (LinearLayout) views[0], (TextView) views[1], (TextView) views[2],
                (ImageView) views[3], (TextView) views[4], (TextView) views[5]);
    }
}
