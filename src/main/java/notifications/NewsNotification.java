/*
 * Describes the news push notification. The analytics event is built with code 11 from the last
 * path segment of url, and the "news" channel lights up and vibrates. A tap opens the news detail
 * screen with RESOURCE_URL, SHOW_ADS and FROM_DEEPLINK_NEWS. Each display adds one to the
 * unread_news counter in "userSettings", and the notification is enabled unless the user has
 * switched NEWS_NOTIFICATION_ATIVE off. url and notificationId are public fields the caller fills
 * after construction.
 */
package notifications;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import androidx.navigation.NavInflater;
import graph.NavigatorRegistry;

import com.calrofen.interurbanos.R;

import network.ChannelHelper;

import navigation.CardFragmentBinding;

import compat.ChannelApi;

import androidx.collection.ArrayMap;

import analytics.AnalyticsEvent;

public final class NewsNotification extends NotificationSpec {
    public NewsNotification(Context context, String title, String text, ArrayMap<String, String> data) {
        super(context, title, text, data);
    }

    @Override
    public AnalyticsEvent getAnalyticsEvent() {
        String path = this.url;

        try {
            // For a url whose path is /news/123 the segment is "123". A url with no path gives a
            // null segment, which is still passed on. A null url makes parsing throw, which is
            // caught below, so no event is produced.
            path = Uri.parse(path).getLastPathSegment();

            app.analytics.events.AnalyticsEvent event = new app.analytics.events.AnalyticsEvent(path, 11);

            return event;

        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String getType() {
        return "news";
    }

    @Override
    public NotificationChannel createChannel() {
        ChannelApi.check();
        NotificationChannel channel = ChannelHelper.createNewsChannel(context.getString(R.string.notification_channel_name_news));
        channel.setDescription(context.getString(R.string.notification_channel_description_news));
        ChannelHelper.enableLights(channel);
        ChannelHelper.enableVibration(channel);
        // Same pattern as the card channel: two back-to-back 250 ms buzzes.
        channel.setVibrationPattern(new long[]{0, 250, 0, 250});
        ChannelHelper.applyLockscreenVisibility(channel);

        return channel;
    }

    @Override
    public int getNotificationId() {
        return notificationId;
    }

    @Override
    public PendingIntent createPendingIntent(Context context) {
        Bundle args = new Bundle();
        // A null url goes into the arguments as null; the detail screen then has no resource to
        // load.
        args.putString("RESOURCE_URL", this.url);
        args.putBoolean("SHOW_ADS", this.adsEnabled);
        args.putBoolean("FROM_DEEPLINK_NEWS", true);
        CardFragmentBinding builder = new CardFragmentBinding(context);
        int destId = R.id.newsDetailScreen;
        builder.graph = new NavInflater((Context) builder.context, new NavigatorRegistry()).inflate(R.navigation.app_navigation);
        builder.updateIntent();
        CardFragmentBinding.setDestination(builder, destId);
        builder.args = args;
        ((Intent) builder.intent).putExtra("android-support-nav:controller:deepLinkExtras", args);

        return builder.createPendingIntent();
    }

    @Override
    public void onShown() {
        // Read-modify-write on the counter: a missing key reads as 0, so the first display stores
        // 1, and a stored 2 becomes 3. commit writes synchronously before returning.
        int i = context.getSharedPreferences("userSettings", 0).getInt("unread_news", 0);
        SharedPreferences.Editor edit = context.getSharedPreferences("userSettings", 0).edit();
        edit.putInt("unread_news", i + 1);
        edit.commit();
    }

    @Override
    public boolean isEnabled() {
        // The key is read with the spelling it is stored under; when it is missing the
        // notification counts as enabled.
        return context.getSharedPreferences("userSettings", 0).getBoolean("NEWS_NOTIFICATION_ATIVE", true);
    }

    /**
     * Used both for the analytics segment and for the RESOURCE_URL argument.
     */
    public String url;
    /**
     * Returned as the notification id; stays 0 unless set.
     */
    public int notificationId;
}
