/*
 * Compound banner that inflates its own layout and fills it from a PromoBannerPolicy. The
 * constructor looks up the icon, title, subtitle and remove button once. bindPromo then reads the
 * policy's type to pick texts and icon, colours the title, and installs click listeners built from
 * the policy. Type 0 gives the card-update texts, and every other value falls back to the
 * notification-permission texts. The setters swap the child views that bindPromo uses, so they
 * only take effect if called before binding.
 */
package com.calrofen.interurbanos.presentation.promobanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.datepicker.l_2;
import com.calrofen.interurbanos.R;

import app.bridge.ClickHandler;
import app.settings.PromoBannerPolicy;

import kotlin.jvm.internal.Intrinsics;

public final class PromoBannerView extends RelativeLayout {
   public static final int TYPE_CARD_UPDATE = 0;
   public ImageView promoIcon;
   public TextView promoTitle;
   public TextView promoSubtitle;
   public View buttonRemovePromo;

   public PromoBannerView(Context context, AttributeSet attrs) {
      super(context, attrs);
      // Inflating with this banner as root attaches the layout's children directly to it, so the
      // findViewById calls below search them.
      View.inflate(this.getContext(), R.layout.view_promo_bar, this);
      this.promoIcon = (ImageView)this.findViewById(R.id.promoIcon);
      this.promoTitle = (TextView)this.findViewById(R.id.promoTitle);
      this.promoSubtitle = (TextView)this.findViewById(R.id.promoSubtitle);
      this.buttonRemovePromo = this.findViewById(R.id.buttonRemovePromo);
      // The remove listener set here is replaced when bindPromo runs, because setOnClickListener
      // keeps only the last listener.
      if (this.buttonRemovePromo != null) {
         this.buttonRemovePromo.setOnClickListener(new l_2(8, this));
      }

   }

   public final ImageView getPromoIcon() {
      return this.promoIcon;
   }

   public final TextView getPromoTitle() {
      return this.promoTitle;
   }

   public final TextView getPromoSubtitle() {
      return this.promoSubtitle;
   }

   public final View getButtonRemovePromo() {
      return this.buttonRemovePromo;
   }

   public final void setPromoIcon(ImageView view) {
      this.promoIcon = view;
   }

   public final void setPromoTitle(TextView view) {
      this.promoTitle = view;
   }

   public final void setPromoSubtitle(TextView view) {
      this.promoSubtitle = view;
   }

   public final void setButtonRemovePromo(View view) {
      this.buttonRemovePromo = view;
   }

   /**
    * May be called again to rebind, and each call overwrites the texts, icon, colour and both
    * listeners. Example: type 0 yields the card-update title and message with the card icon, while
    * type 5 yields the permission title, subtitle and bell icon.
    */
   public final void bindPromo(PromoBannerPolicy policy) {
      int type = policy.type;
      if (this.promoTitle != null) {
         TextView titleView = this.promoTitle;
         String title;
         switch(type) {
         case 0:
            title = policy.context.getString(R.string.card_update_warning_banner_title);
            break;
         default:
            title = policy.context.getString(R.string.notification_permission_banner_title);
            Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.stri\u2026_permission_banner_title)");
         }

         titleView.setText(title);
      }

      if (this.promoSubtitle != null) {
         TextView subtitleView = this.promoSubtitle;
         String subtitle;
         switch(type) {
         case 0:
            subtitle = policy.context.getString(R.string.card_update_warning_banner_message);
            break;
         default:
            subtitle = policy.context.getString(R.string.notification_permission_banner_subtitle);
            Intrinsics.checkNotNullExpressionValue(subtitle, "context.getString(R.stri\u2026rmission_banner_subtitle)");
         }

         subtitleView.setText(subtitle);
      }

      // Unlike title and subtitle, the icon and remove button are required. checkNotNull throws
      // NullPointerException if either is null, and then the listeners below are never set.
      ImageView iconView = this.promoIcon;
      Intrinsics.checkNotNull(iconView);
      int iconRes;
      switch(type) {
      case 0:
         iconRes = R.drawable.ic_notification_permission_card;
         break;
      default:
         iconRes = R.drawable.ic_notification_permission_bell;
      }

      iconView.setImageResource(iconRes);
      // The colour comes from the banner's own context, not the policy's, and is the same for
      // every type.
      if (this.promoTitle != null) {
         TextView titleView = this.promoTitle;
         Context context = this.getContext();
         titleView.setTextColor(ContextCompat.getColor(context, R.color.snack_warning));
      }

      this.setOnClickListener(new l_2(9, policy));
      View removeButton = this.buttonRemovePromo;
      Intrinsics.checkNotNull(removeButton);
      removeButton.setOnClickListener(new ClickHandler(policy, 6, this));
   }
}
