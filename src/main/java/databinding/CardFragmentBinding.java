/*
 * Keeps the card tab's views as final fields, set once by the constructor. No lookup or null check
 * happens here, so the caller must pass views it has already found.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.calrofen.interurbanos.presentation.card.cardlist.CardsListView;
import com.calrofen.interurbanos.presentation.promobanner.PromoBannerView;

/**
 * Views of fragment_card that the card tab uses, looked up by CardFragment.createBinding.
 */
public final class CardFragmentBinding implements ViewBinding {
    /**
     * The root is typed as RelativeLayout, so code that takes it from this field gets the layout
     * type without a cast.
     */
    public final RelativeLayout rootView;
    public final Button buttonAddCard;
    public final CardsListView cardsList;
    public final FrameLayout loadingProgress;
    public final PromoBannerView promoBar;
    public final LinearLayout contentLayout;
    public final ImageView scanningIconSmall;
    public final TextView scanningTextSmall;

    public CardFragmentBinding(RelativeLayout rootView, Button buttonAddCard, CardsListView cardsList,
            FrameLayout loadingProgress, PromoBannerView promoBar, LinearLayout contentLayout,
            ImageView scanningIconSmall, TextView scanningTextSmall) {
        this.rootView = rootView;
        this.buttonAddCard = buttonAddCard;
        this.cardsList = cardsList;
        this.loadingProgress = loadingProgress;
        this.promoBar = promoBar;
        this.contentLayout = contentLayout;
        this.scanningIconSmall = scanningIconSmall;
        this.scanningTextSmall = scanningTextSmall;
    }

    /**
     * getRoot hands back the same RelativeLayout, widened to View as ViewBinding requires.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
