/*
 * Holds the card-scan prompt views of the add-card layout, set once through the constructor. The
 * fields are final, and parameters follow the field order.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * Scan prompt views of fragment_add_card (what to do with the card, NFC state), looked up by AddCardFragment.createBinding.
 */
public final class CardScanBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView cardLabel2;
    public final TextView cardScanTitle;
    public final Button enableNFCButton;
    public final ImageView imageCardPersonalSample;
    public final ImageView imageCardSampleMulti;
    public final RelativeLayout scanningCardView;
    public final ImageView scanningIcon;

    /**
     * Several neighbouring parameters share a type: two TextViews, then three ImageViews apart
     * from the last. A misordered call still compiles but binds the wrong view, for example the
     * multi-card sample into the personal-card slot.
     */
    public CardScanBinding(FrameLayout rootView, TextView cardLabel2, TextView cardScanTitle, Button enableNFCButton, ImageView imageCardPersonalSample, ImageView imageCardSampleMulti, RelativeLayout scanningCardView, ImageView scanningIcon) {
        this.rootView = rootView;
        this.cardLabel2 = cardLabel2;
        this.cardScanTitle = cardScanTitle;
        this.enableNFCButton = enableNFCButton;
        this.imageCardPersonalSample = imageCardPersonalSample;
        this.imageCardSampleMulti = imageCardSampleMulti;
        this.scanningCardView = scanningCardView;
        this.scanningIcon = scanningIcon;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
