/*
 * Describes the card push notification: it reports an analytics event built with code 6 and uses a
 * "card" channel with lights, vibration and lockscreen visibility. A tap opens the card screen of
 * the app's navigation graph through a deep link flagged FROM_DEEPLINK_CARD. It is always enabled
 * and does nothing when shown. Its id is the public cardId field, which stays 0 unless the caller
 * sets it.
 */
package notifications;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.navigation.NavInflater;
import graph.NavigatorRegistry;

import com.calrofen.interurbanos.R;

import network.ChannelHelper;

import navigation.CardFragmentBinding;

import compat.ChannelApi;

import androidx.collection.ArrayMap;

import analytics.AnalyticsEvent;

public final class CardNotification extends NotificationSpec {
    public CardNotification(Context context, String title, String text, ArrayMap<String, String> data) {
        super(context, title, text, data);
    }

    @Override
    public AnalyticsEvent getAnalyticsEvent() {
        return new app.analytics.events.AnalyticsEvent(6);
    }

    @Override
    public String getType() {
        return "card";
    }

    @Override
    public NotificationChannel createChannel() {
        ChannelApi.check();
        NotificationChannel channel = ChannelHelper.createCardChannel(context.getString(R.string.notification_channel_name_card));
        channel.setDescription(context.getString(R.string.notification_channel_description_card));
        ChannelHelper.enableLights(channel);
        ChannelHelper.enableVibration(channel);
        // Android reads the pattern as alternating wait and vibrate times in milliseconds: wait 0,
        // buzz 250, wait 0, buzz 250, which gives about 500 ms of buzzing.
        channel.setVibrationPattern(new long[]{0, 250, 0, 250});
        ChannelHelper.applyLockscreenVisibility(channel);

        return channel;
    }

    @Override
    public int getNotificationId() {
        return cardId;
    }

    @Override
    public PendingIntent createPendingIntent(Context context) {
        // SHOW_ADS carries the flag read from the message's "ads" entry in NotificationSpec.
        Bundle args = new Bundle();
        args.putBoolean("FROM_DEEPLINK_CARD", true);
        args.putBoolean("SHOW_ADS", this.adsEnabled);
        CardFragmentBinding builder = new CardFragmentBinding(context);
        int destId = R.id.cardScreen;
        // The inflated app_navigation graph is stored on the builder before updateIntent and
        // setDestination are called; NewsNotification uses the same order.
        builder.graph = new NavInflater((Context) builder.context, new NavigatorRegistry()).inflate(R.navigation.app_navigation);
        builder.updateIntent();
        CardFragmentBinding.setDestination(builder, destId);
        // The arguments are kept on the builder and also put in the intent under the navigation
        // deep-link extras key, so the card screen receives FROM_DEEPLINK_CARD and SHOW_ADS.
        builder.args = args;
        ((Intent) builder.intent).putExtra("android-support-nav:controller:deepLinkExtras", args);

        return builder.createPendingIntent();
    }

    @Override
    public void onShown() {
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * Returned as the notification id.
     */
    public int cardId;
}
