/*
 * Extends the base binding for CardFragment: the superclass binds the shared panels and the
 * refresh button, then this constructor binds the card details, shimmer placeholders, card code
 * inputs and the save and edit buttons. unbind clears this level first and calls super.unbind
 * last, so one call releases both levels. Each level keeps its own target field, so each level
 * runs its own cleared check.
 */
package com.calrofen.interurbanos.presentation.card;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.calrofen.interurbanos.R;

public class CardFragment_ViewBinding extends BaseCardFragment_ViewBinding {
    /**
     * Separate from the superclass's private target and typed as CardFragment, so that the
     * subclass fields can be assigned and cleared.
     */
    private CardFragment target;

    private View editCardButtonView;
    private View saveCardButtonView;

    public CardFragment_ViewBinding(final CardFragment target, View source) {
        // Runs first, so the base fields and refresh listener are set before any subclass field; a
        // missing base id fails before any of the lookups below.
        super(target, source);

        this.target = target;

        target.cardInfoViewCard = Utils.findRequiredViewAsType(source, R.id.cardInfoViewCard, "field 'cardInfoViewCard'", CardView.class);
        // Field names and ids differ here: cardDescriptionTextView binds subscriptionTypeText, and
        // cardExpireDateTextView on the next line binds subscriptionExpireDateTextView.
        target.cardDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.subscriptionTypeText, "field 'cardDescriptionTextView'", TextView.class);
        target.cardExpireDateTextView = Utils.findRequiredViewAsType(source, R.id.subscriptionExpireDateTextView, "field 'cardExpireDateTextView'", TextView.class);
        target.cardCodeNumberTextView = Utils.findRequiredViewAsType(source, R.id.cardCodeNumberTextView, "field 'cardCodeNumberTextView'", TextView.class);
        target.tutorialAbonosTextView = Utils.findRequiredViewAsType(source, R.id.tutorialAbonosTextView, "field 'tutorialAbonosTextView'", TextView.class);
        target.subscriptionChargeDateText = Utils.findRequiredViewAsType(source, R.id.subscriptionChargeDateText, "field 'subscriptionChargeDateText'", TextView.class);
        target.subscriptionFirstUseLabel = Utils.findRequiredViewAsType(source, R.id.subscriptionFirstUseLabel, "field 'subscriptionFirstUseLabel'", TextView.class);
        target.subscriptionFirstUseTextView = Utils.findRequiredViewAsType(source, R.id.subscriptionFirstUseTextView, "field 'subscriptionFirstUseTextView'", TextView.class);
        target.shimmerCardNumber = Utils.findRequiredViewAsType(source, R.id.shimmerCardNumber, "field 'shimmerCardNumber'", ShimmerFrameLayout.class);
        target.shimmerCardDescription = Utils.findRequiredViewAsType(source, R.id.shimmerCardDescription, "field 'shimmerCardDescription'", ShimmerFrameLayout.class);
        View view;
        // saveCardButton is both a field and a click target, so the view is looked up once, cast
        // to Button with castView, and also kept in saveCardButtonView for unbind.
        view = Utils.findRequiredView(source, R.id.saveCardButton, "field 'saveCardButton' and method 'onSaveCardClicked'");
        target.saveCardButton = Utils.castView(view, R.id.saveCardButton, "field 'saveCardButton'", Button.class);
        saveCardButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveCardClicked();
            }
        });
        target.cardCodePrefixEditText = Utils.findRequiredViewAsType(source, R.id.cardCodePrefixEditText, "field 'cardCodePrefixEditText'", EditText.class);
        target.cardCodeEditText = Utils.findRequiredViewAsType(source, R.id.cardCodeEditText, "field 'cardCodeEditText'", EditText.class);
        target.imageCardSample = Utils.findRequiredViewAsType(source, R.id.imageCardSample, "field 'imageCardSample'", ImageView.class);
        target.buttonSubscriptionExpand = Utils.findRequiredViewAsType(source, R.id.buttonSubscriptionExpand, "field 'buttonSubscriptionExpand'", ImageView.class);
        // Bound as a plain View with no type check, unlike the lookups around it.
        target.subscriptionAditionalInfo = Utils.findRequiredView(source, R.id.subscriptionAditionalInfo, "field 'subscriptionAditionalInfo'");
        target.contractsContainer = Utils.findRequiredViewAsType(source, R.id.contractsContainer, "field 'contractsContainer'", LinearLayout.class);
        // editCardButton has only a click binding, so no field on CardFragment holds it.
        view = Utils.findRequiredView(source, R.id.editCardButton, "method 'onEditCardClicked'");
        editCardButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditCardClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CardFragment target = this.target;
        // This check covers only this level; because it throws before super.unbind, a second call
        // never reaches the superclass.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cardInfoViewCard = null;
        target.cardDescriptionTextView = null;
        target.cardExpireDateTextView = null;
        target.cardCodeNumberTextView = null;
        target.tutorialAbonosTextView = null;
        target.subscriptionChargeDateText = null;
        target.subscriptionFirstUseLabel = null;
        target.subscriptionFirstUseTextView = null;
        target.shimmerCardNumber = null;
        target.shimmerCardDescription = null;
        target.saveCardButton = null;
        target.cardCodePrefixEditText = null;
        target.cardCodeEditText = null;
        target.imageCardSample = null;
        target.buttonSubscriptionExpand = null;
        target.subscriptionAditionalInfo = null;
        target.contractsContainer = null;

        // Listeners are detached so that the buttons no longer hold a reference back to the
        // fragment.
        saveCardButtonView.setOnClickListener(null);
        saveCardButtonView = null;
        editCardButtonView.setOnClickListener(null);
        editCardButtonView = null;

        // Called last, so the base fields and the refresh listener are released after this
        // level's; the superclass then runs its cleared check on its own target.
        super.unbind();
    }
}
