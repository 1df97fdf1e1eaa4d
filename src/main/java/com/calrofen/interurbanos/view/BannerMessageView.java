/*
 * A compound view: the constructor inflates view_banner_message into this FrameLayout. It keeps
 * the card, icon, title, subtitle and remove button in public final fields for callers to fill and
 * wire.
 */
package com.calrofen.interurbanos.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.calrofen.interurbanos.R;

/**
 * A card above a list with an icon, a title, a subtitle and a close button (the time list's
 * incidents banner).
 */
public class BannerMessageView extends FrameLayout {
    public final CardView cardView;
    public final ImageView bannerIcon;
    public final TextView bannerTitle;
    public final TextView bannerSubtitle;
    public final ImageView removeButton;

    /**
     * The only constructor is the two-argument one that layout inflation uses.
     */
    public BannerMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes this view the parent, so the findViewById calls below find the
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_banner_message, this, true);
        cardView = findViewById(R.id.bannerCard);
        bannerIcon = findViewById(R.id.bannerIcon);
        bannerTitle = findViewById(R.id.bannerTitle);
        bannerSubtitle = findViewById(R.id.bannerSubtitle);
        removeButton = findViewById(R.id.bannerRemoveButton);
    }
}
