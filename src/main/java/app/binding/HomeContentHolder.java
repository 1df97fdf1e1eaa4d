/*
 * Keeps typed references to a group of views, among them a CardsListView and a PromoBannerView,
 * all supplied by the caller through the constructor. No lookup or inflation happens here, so
 * every reference is whatever the caller passed, and getRoot returns the RelativeLayout given as
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrofen.interurbanos.presentation.card.cardlist.CardsListView;
import com.calrofen.interurbanos.presentation.promobanner.PromoBannerView;

import androidx.viewbinding.ViewBinding;

public final class HomeContentHolder implements ViewBinding {
    public final RelativeLayout root;
    public final Button button;

    public final CardsListView cardsList;

    public final FrameLayout container;

    public final PromoBannerView promoBanner;

    public final LinearLayout contentLayout;

    public final ImageView iconImage;

    public final TextView label;

    /**
     * Stores each argument without checking it, so a null passed here surfaces only later, when
     * that field is used.
     */
    public HomeContentHolder(final RelativeLayout root,final Button button,final CardsListView cardsList,final FrameLayout container,final PromoBannerView promoBanner,final LinearLayout contentLayout,final ImageView iconImage,final TextView label) {
        this.root = root;
        this.button = button;
        this.cardsList = cardsList;
        this.container = container;
        this.promoBanner = promoBanner;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.label = label;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
