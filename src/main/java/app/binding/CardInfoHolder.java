/*
 * Holds direct references to the views of a card-information layout so callers can reach them
 * without repeated lookups. bind is the only factory here: it searches an already inflated root
 * for each required child in a fixed order. It stops at the first one that is absent; otherwise it
 * hands the found views to the constructor. getRoot returns the same view that was passed to bind,
 * and the instance keeps no state beyond these final references.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.calrofen.interurbanos.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardInfoHolder implements ViewBinding {
    public final View root;

    public final TextView cardCodeNumberTextView;

    public final TextView cardInfoMessage;

    public final TextView cardSerialNumberLabel;

    public final TextView cardTypeText;

    public final TextView cardUpdateMessage;

    public final LinearLayout cardUpdateMessageContainer;

    public final LinearLayout contractsContainer;

    public final ImageView deleteCardButton;

    public final ImageView editCardButton;

    public final ProgressBar updatingCardLoadingProgress;

    public final LinearLayout viewNoTitles;

    /**
     * Stores each reference as given without checking it; bind is the path that ensures every
     * argument is non-null.
     */
    public CardInfoHolder(final View root,final TextView cardCodeNumberTextView,final TextView cardInfoMessage,final TextView cardSerialNumberLabel,final TextView cardTypeText,final TextView cardUpdateMessage,final LinearLayout cardUpdateMessageContainer,final LinearLayout contractsContainer,final ImageView deleteCardButton,final ImageView editCardButton,final ProgressBar updatingCardLoadingProgress,final LinearLayout viewNoTitles) {
        this.root = root;
        this.cardCodeNumberTextView = cardCodeNumberTextView;
        this.cardInfoMessage = cardInfoMessage;
        this.cardSerialNumberLabel = cardSerialNumberLabel;
        this.cardTypeText = cardTypeText;
        this.cardUpdateMessage = cardUpdateMessage;
        this.cardUpdateMessageContainer = cardUpdateMessageContainer;
        this.contractsContainer = contractsContainer;
        this.deleteCardButton = deleteCardButton;
        this.editCardButton = editCardButton;
        this.updatingCardLoadingProgress = updatingCardLoadingProgress;
        this.viewNoTitles = viewNoTitles;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * root must already hold the inflated layout; bind does not inflate or attach anything, it
     * only searches root's descendants by ID.
     */
    public static CardInfoHolder bind(View root) {
        // Assigned before each lookup so that, when a lookup fails, it still holds the ID of the
        // view that was missing.
        int id;
        // Any break out of this labeled block skips the return and falls through to the error
        // path, so reaching the statement after the block means a lookup failed.
        missingId: {
            id = R.id.cardCodeNumberTextView;
            // The generic lookup is cast to the declared type at this assignment, so a view with
            // the right ID but a different class throws ClassCastException instead of reaching the
            // error path.
            TextView cardCodeNumberTextView = ViewBindings.findChildViewById(root, id);
            if (cardCodeNumberTextView == null) {
                break missingId;
            }

            id = R.id.cardInfoMessage;
            TextView cardInfoMessage = ViewBindings.findChildViewById(root, id);
            if (cardInfoMessage == null) {
                break missingId;
            }

            // This and the next two lookups make bind fail when cardInfoView, cardInfoViewCard or
            // crtmSymbol is absent, even though none of them is passed to the constructor.
            id = R.id.cardInfoView;
            LinearLayout cardInfoView = ViewBindings.findChildViewById(root, id);
            if (cardInfoView == null) {
                break missingId;
            }

            id = R.id.cardInfoViewCard;
            CardView cardInfoViewCard = ViewBindings.findChildViewById(root, id);
            if (cardInfoViewCard == null) {
                break missingId;
            }

            id = R.id.cardSerialNumberLabel;
            TextView cardSerialNumberLabel = ViewBindings.findChildViewById(root, id);
            if (cardSerialNumberLabel == null) {
                break missingId;
            }

            id = R.id.cardTypeText;
            TextView cardTypeText = ViewBindings.findChildViewById(root, id);
            if (cardTypeText == null) {
                break missingId;
            }

            id = R.id.cardUpdateMessage;
            TextView cardUpdateMessage = ViewBindings.findChildViewById(root, id);
            if (cardUpdateMessage == null) {
                break missingId;
            }

            id = R.id.cardUpdateMessageContainer;
            LinearLayout cardUpdateMessageContainer = ViewBindings.findChildViewById(root, id);
            if (cardUpdateMessageContainer == null) {
                break missingId;
            }

            id = R.id.contractsContainer;
            LinearLayout contractsContainer = ViewBindings.findChildViewById(root, id);
            if (contractsContainer == null) {
                break missingId;
            }

            id = R.id.crtmSymbol;
            ImageView crtmSymbol = ViewBindings.findChildViewById(root, id);
            if (crtmSymbol == null) {
                break missingId;
            }

            id = R.id.deleteCardButton;
            ImageView deleteCardButton = ViewBindings.findChildViewById(root, id);
            if (deleteCardButton == null) {
                break missingId;
            }

            id = R.id.editCardButton;
            ImageView editCardButton = ViewBindings.findChildViewById(root, id);
            if (editCardButton == null) {
                break missingId;
            }

            id = R.id.updatingCardLoadingProgress;
            ProgressBar updatingCardLoadingProgress = ViewBindings.findChildViewById(root, id);
            if (updatingCardLoadingProgress == null) {
                break missingId;
            }

            id = R.id.viewNoTitles;
            LinearLayout viewNoTitles = ViewBindings.findChildViewById(root, id);
            if (viewNoTitles == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded; the argument order must match the
            // constructor's parameter order, since several parameters share a type and a swap
            // would still compile.
            return new CardInfoHolder(root, cardCodeNumberTextView, cardInfoMessage, cardSerialNumberLabel,
            cardTypeText, cardUpdateMessage, cardUpdateMessageContainer, contractsContainer, deleteCardButton,
            editCardButton, updatingCardLoadingProgress, viewNoTitles);
        }
        // getResourceName expands the failing ID into its package:type/entry name; for example, if
        // only editCardButton is absent, the block breaks there and the message names that ID.
        String missingId = root.getResources().getResourceName(id);
        // A missing view is reported as an unchecked exception, so a layout that lacks any
        // required ID fails at bind time rather than later, when the field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
