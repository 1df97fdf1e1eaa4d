/*
 * Title card view that inflates its layout into itself, checks that six required child views
 * exist, and keeps a binding to the name, remaining-trips and valid-areas text views. The three
 * label views are checked for presence only. They are not stored. Each setter reaches its view
 * through getBinding, so the constructor must finish without throwing before any setter is called.
 */
package app.ui.cards;

import app.binding.MvTitleCardBinding;
import app.checks.NullChecks;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.ViewLookup;
import com.calrofen.interurbanos.R;

public final class MvTitleCardView extends RelativeLayout {
    public MvTitleCardBinding binding;

    public MvTitleCardView(Context context) {
        super(context, null);
        LayoutInflater from = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout's children directly to this
        // RelativeLayout, which is why each lookup below searches this view.
        from.inflate(R.layout.view_card_mv_title, this);
        // Each required child view is checked in turn; i holds the id reported when one is missing.
        int i = R.id.titleNameText;
        TextView textView = (TextView) ViewLookup.findChildViewById(this, R.id.titleNameText);
        if (textView != null) {
            i = R.id.titleRemainingLabel;
            if ((TextView) ViewLookup.findChildViewById(this, R.id.titleRemainingLabel) != null) {
                i = R.id.titleRemainingTripsText;
                TextView textView2 = (TextView) ViewLookup.findChildViewById(this, R.id.titleRemainingTripsText);
                if (textView2 != null) {
                    i = R.id.titleTripsLabel;
                    if ((TextView) ViewLookup.findChildViewById(this, R.id.titleTripsLabel) != null) {
                        i = R.id.titleValidAreasLabel;
                        if ((TextView) ViewLookup.findChildViewById(this, R.id.titleValidAreasLabel) != null) {
                            i = R.id.titleValidAreasText;
                            TextView textView3 = (TextView) ViewLookup.findChildViewById(this, R.id.titleValidAreasText);
                            if (textView3 != null) {
                                setBinding(new MvTitleCardBinding(this, textView, textView2, textView3));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. For example, if titleTripsLabel is missing, i was
        // set to its id just before the check, so the message names that view.
        throw new NullPointerException("Missing required view with ID: " + getResources().getResourceName(i));
    }

    public final MvTitleCardBinding getBinding() {
        MvTitleCardBinding mvTitleCardBinding = this.binding;
        if (mvTitleCardBinding != null) {
            return mvTitleCardBinding;
        }
        // Reached only if binding is null. The throw null makes the method end in a throw, so no
        // return value is needed after the helper; if the helper did return, throwing null would
        // raise a NullPointerException.
        NullChecks.throwUninitializedProperty("binding");
        throw null;
    }

    public final void setBinding(MvTitleCardBinding mvTitleCardBinding) {
        // Rejects null, so this setter can never store a null binding.
        NullChecks.checkParameter(mvTitleCardBinding, "<set-?>");
        this.binding = mvTitleCardBinding;
    }

    public final void setName(String name) {
        NullChecks.checkParameter(name, "name");
        getBinding().titleNameText.setText(name);
    }

    public final void setRemainingTrips(String remainingTrips) {
        NullChecks.checkParameter(remainingTrips, "remainingTrips");
        getBinding().titleRemainingTripsText.setText(remainingTrips);
    }

    public final void setValidAreas(String validAreas) {
        NullChecks.checkParameter(validAreas, "validAreas");
        getBinding().titleValidAreasText.setText(validAreas);
    }
}
