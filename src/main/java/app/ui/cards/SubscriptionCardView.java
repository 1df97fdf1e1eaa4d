/*
 * Subscription card view that inflates its layout into itself and checks, in a fixed order, that
 * sixteen required child views exist. It then keeps a binding to the view itself plus five of
 * them: the remaining container, the expiry date, the type, the remaining count and the
 * valid-areas text. The setters fill in the type name, valid areas, end date and remaining days.
 * setRemainingDays also changes colours or adds an icon when the count is zero or negative. Each
 * setter reads its views through getBinding, so the constructor must finish first.
 */
package app.ui.cards;

import app.binding.SubscriptionCardBinding;
import app.checks.NullChecks;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.ViewLookup;
import com.calrofen.interurbanos.R;

public final class SubscriptionCardView extends RelativeLayout {
    public SubscriptionCardBinding binding;

    public SubscriptionCardView(Context context) {
        super(context, null);
        LayoutInflater from = LayoutInflater.from(context);
        // Inflating with this as the root puts the layout's children directly under this view, so
        // the lookups below search this view.
        from.inflate(R.layout.view_card_subscription, this);
        // Each required child view is checked in turn; i holds the id reported when one is missing.
        int i = R.id.buttonSubscriptionExpand;
        if ((ImageView) ViewLookup.findChildViewById(this, R.id.buttonSubscriptionExpand) != null) {
            i = R.id.contractLastDayLabel;
            if ((TextView) ViewLookup.findChildViewById(this, R.id.contractLastDayLabel) != null) {
                i = R.id.remainingContainer;
                LinearLayout linearLayout = (LinearLayout) ViewLookup.findChildViewById(this, R.id.remainingContainer);
                if (linearLayout != null) {
                    i = R.id.subscriptionAditionalInfo;
                    if ((LinearLayout) ViewLookup.findChildViewById(this, R.id.subscriptionAditionalInfo) != null) {
                        i = R.id.subscriptionChargeDateLabel;
                        if ((TextView) ViewLookup.findChildViewById(this, R.id.subscriptionChargeDateLabel) != null) {
                            i = R.id.subscriptionChargeDateText;
                            if ((TextView) ViewLookup.findChildViewById(this, R.id.subscriptionChargeDateText) != null) {
                                i = R.id.subscriptionExpireDateTextView;
                                // Kept in the binding because setFinishChargeDate writes the end
                                // date here and setRemainingDays turns it red.
                                TextView textView2 = (TextView) ViewLookup.findChildViewById(this, R.id.subscriptionExpireDateTextView);
                                if (textView2 != null) {
                                    i = R.id.subscriptionFirstUseLabel;
                                    if ((TextView) ViewLookup.findChildViewById(this, R.id.subscriptionFirstUseLabel) != null) {
                                        i = R.id.subscriptionFirstUseTextView;
                                        if ((TextView) ViewLookup.findChildViewById(this, R.id.subscriptionFirstUseTextView) != null) {
                                            i = R.id.subscriptionInfoView;
                                            if ((RelativeLayout) ViewLookup.findChildViewById(this, R.id.subscriptionInfoView) != null) {
                                                i = R.id.subscriptionTypeText;
                                                TextView textView = (TextView) ViewLookup.findChildViewById(this, R.id.subscriptionTypeText);
                                                if (textView != null) {
                                                    i = R.id.titleRemainingLabel;
                                                    if ((TextView) ViewLookup.findChildViewById(this, R.id.titleRemainingLabel) != null) {
                                                        i = R.id.titleRemainingTripsText;
                                                        // Despite its name, this text view shows the
                                                        // remaining day count set by setRemainingDays.
                                                        TextView textView4 = (TextView) ViewLookup.findChildViewById(this, R.id.titleRemainingTripsText);
                                                        if (textView4 != null) {
                                                            i = R.id.titleTripsLabel;
                                                            if ((TextView) ViewLookup.findChildViewById(this, R.id.titleTripsLabel) != null) {
                                                                i = R.id.titleValidAreasLabel;
                                                                if ((TextView) ViewLookup.findChildViewById(this, R.id.titleValidAreasLabel) != null) {
                                                                    i = R.id.titleValidAreasText;
                                                                    TextView textView5 = (TextView) ViewLookup.findChildViewById(this, R.id.titleValidAreasText);
                                                                    if (textView5 != null) {
                                                                        // The arguments run in this order: root, container,
                                                                        // expiry date, type, remaining count, valid areas.
                                                                        // Swapping two of the TextViews would still compile
                                                                        // but would send text to the wrong view.
                                                                        setBinding(new SubscriptionCardBinding(this, linearLayout, textView2, textView, textView4, textView5));
                                                                        return;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only the first missing view in check order is named. For example, if both
        // contractLastDayLabel and subscriptionTypeText are absent, contractLastDayLabel is
        // reported, because the chain stops at the first null.
        throw new NullPointerException("Missing required view with ID: " + getResources().getResourceName(i));
    }

    public final SubscriptionCardBinding getBinding() {
        SubscriptionCardBinding subscriptionCardBinding = this.binding;
        if (subscriptionCardBinding != null) {
            return subscriptionCardBinding;
        }
        // Reached only if binding is null. The throw null ends the method in a throw, so no return
        // is needed after the helper.
        NullChecks.throwUninitializedProperty("binding");
        throw null;
    }

    public final void setBinding(SubscriptionCardBinding subscriptionCardBinding) {
        NullChecks.checkParameter(subscriptionCardBinding, "<set-?>");
        this.binding = subscriptionCardBinding;
    }

    /**
     * Unlike the other setters, this one accepts null and shows the not-available end date string
     * in its place.
     */
    public final void setFinishChargeDate(String date) {
        TextView textView = getBinding().subscriptionExpireDateTextView;
        if (date == null) {
            date = getContext().getString(R.string.label_card_end_date_not_available);
        }
        textView.setText(date);
    }

    public final void setName(String name) {
        NullChecks.checkParameter(name, "name");
        getBinding().subscriptionTypeText.setText(name);
    }

    /**
     * There are three cases. A positive count is shown as plain text and the method returns early.
     * Zero shows "0" in red. A negative count keeps the current text and adds a red warning icon.
     * For example, 5 shows "5", while -2 leaves the text as it was and adds the icon.
     */
    public final void setRemainingDays(int i) {
        // Nothing in this branch resets the colour or icon, so a view that earlier received zero
        // or a negative value keeps that styling.
        if (i > 0) {
            getBinding().titleRemainingTripsText.setText(String.valueOf(i));
            return;
        }
        if (i == 0) {
            getBinding().titleRemainingTripsText.setText("0");
            getBinding().titleRemainingTripsText.setTextColor(getResources().getColor(R.color.line_indicator_red));
        } else {
            // The icon goes in the left slot at its intrinsic size. The number text is not changed
            // for negative values.
            getBinding().titleRemainingTripsText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_warning), null, null, null);
            // The tint is set separately so the warning icon uses the same red as the zero case.
            getBinding().titleRemainingTripsText.setCompoundDrawableTintList(ColorStateList.valueOf(getResources().getColor(R.color.line_indicator_red)));
        }
        // Both zero and negative counts reach this line, so the expiry date turns red whenever no
        // days remain.
        getBinding().subscriptionExpireDateTextView.setTextColor(getResources().getColor(R.color.line_indicator_red));
    }

    public final void setValidAreas(String validAreas) {
        NullChecks.checkParameter(validAreas, "validAreas");
        getBinding().titleValidAreasText.setText(validAreas);
    }
}
