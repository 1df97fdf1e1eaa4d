/*
 * Push payloads become notifications in two steps. createNotificationBuilder reads
 * notification_type and picks a card or news spec. For a card it also writes the payload's expiry
 * into the cached cards. buildNotification takes any such spec and builds a NotificationCompat
 * notification with big-text style. When the spec has an image URL, it downloads the image on the
 * calling thread and switches to big-picture style.
 */
package notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;

import app.cards.CardsCache;
import app.reporting.CrashReporter;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.model.Card;
import com.calrofen.interurbanos.notification.error.NotificationImageLoadError;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import mapping.NotificationTypeMapper;

/**
 * Turns a push message's data into the {@link NotificationSpec} of its kind and builds the
 * notification that shows it (the push part of app.shared.MultiTypeHolder, kind 27). Every Context
 * used is primary.
 */
public final class NotificationHelper {
    /**
     * Builds the pending intent, the builder and the accent colour, and is the context new specs
     * are given. The large icon is the one place that reads the spec's own context instead.
     */
    public final Context primary;

    public NotificationHelper(Context context) {
        this.primary = context;
    }

    /**
     * Shows the title, and the text as the body and big text. A nonzero largeIcon is
     * used as a drawable resource for the large icon, and the cast requires it to be a
     * BitmapDrawable.
     */
    public final Notification buildNotification(NotificationSpec notificationSpec) {
        // The spec's type serves as the channel id, so it must name an existing notification
        // channel for the notification to show on Android 8 and later.
        PendingIntent pendingIntent = notificationSpec.createPendingIntent((Context)this.primary);
        NotificationCompat.Builder builder = new NotificationCompat.Builder((Context)this.primary, notificationSpec.getType());
        String title = notificationSpec.title;
        builder.setContentTitle(title);
        String text = notificationSpec.text;
        builder.setContentText(text);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(text);
        builder.setStyle(bigTextStyle);
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setColor(((Context)this.primary).getResources().getColor(R.color.colorPrimary));
        builder.setAutoCancel(true);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.setSound(defaultSoundUri);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        // Zero means no large icon. Card specs set one and news specs do not.
        if (notificationSpec.largeIcon != 0) {
            builder.setLargeIcon(((BitmapDrawable) notificationSpec.context.getResources().getDrawable(notificationSpec.largeIcon)).getBitmap());
        }

        // A failed download does not drop the notification. The error is reported, the bitmap
        // stays null, and the picture style is still applied.
        if (notificationSpec.imageUrl != null) {
            Bitmap bitmap;
            try {
                // The URL connection goes through Firebase Performance instrumentation before the
                // cast. Any failure, including the cast, lands in the catch below.
                URLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(
                        new URL(notificationSpec.imageUrl).openConnection());
                try {
                    connection.setDoInput(true);
                    connection.connect();
                    try (InputStream in = connection.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                } finally {
                    ((HttpURLConnection) connection).disconnect();
                }
            } catch (Exception e) {
                CrashReporter.recordNonFatal(new NotificationImageLoadError(e, notificationSpec.imageUrl));
                CrashReporter.logEvent("Notification",
                        String.format("Error loading the image: %s",
                                notificationSpec.imageUrl));
                bitmap = null;
            }

            // setStyle replaces the big-text style set earlier, so with an image URL the expanded
            // view shows the picture and the title instead of the long text.
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.bigPicture(bitmap);
            bigPictureStyle.setBigContentTitle(title);
            builder.setStyle(bigPictureStyle);
        }

        // The tap intent is attached last, and auto-cancel removes the notification once it is
        // tapped.
        builder.setContentIntent(pendingIntent);
        return builder.build();
    }

    public final NotificationSpec createNotificationBuilder(ArrayMap<String, String> payload) {
        // The notification_type entry must be a decimal index into NotificationTypeMapper.kinds(2).
        // If it is missing or not a number, Integer.valueOf throws. An index out of range throws
        // ArrayIndexOutOfBoundsException.
        int flag = Integer.valueOf((String)payload.getOrDefault("notification_type", null)).intValue();
        // kinds(2) is {1, 2}. A payload value of "0" gives kind 1, which is ordinal 0, the card
        // case. A value of "1" gives kind 2, which is ordinal 1, the news case.
        int notificationType = NotificationTypeMapper.kinds(2)[flag];
        Context context = (Context)this.primary;
        String message = (String)payload.getOrDefault("message", null);
        NotificationSpec notification;

        switch (NotificationTypeMapper.ordinal(notificationType)) {
            case 0: {
                String title = context.getString(R.string.notification_title_card);
                CardNotification cardNotification = new CardNotification(context, title, message, payload);
                notification = cardNotification;
                // For cards the title comes from resources, not from the payload.
                notification.largeIcon = R.drawable.card_notification_large_image;
                String expirationDate = (String) payload.getOrDefault("expired_date", null);
                String cardIdString = (String) payload.getOrDefault("card_id", null);
                // card_id is required here. If it is absent or not a number, parseInt throws and
                // no spec is returned.
                cardNotification.cardId = Integer.parseInt(cardIdString);
                // The expiry is written only when expired_date is present. Every cached card whose
                // id equals card_id is updated, re-added to the cache and recorded as the
                // notification expiration.
                if (expirationDate != null) {
                    CardsCache cardsCache = new CardsCache(context);
                    ArrayList<Card> cards = cardsCache.getCards();
                    if (cards != null) {
                        for (Card card : cards) {
                            if (card.getId().longValue() == cardNotification.cardId) {
                                card.setExpirationDate(expirationDate);
                                cardsCache.addCard(card);
                                cardsCache.setNotificationExpiration(expirationDate);
                            }
                        }
                    }
                }
                break;
            }
            case 1: {
                String title = (String) payload.getOrDefault("title", null);
                NewsNotification newsNotification = new NewsNotification(context, title, message, payload);
                notification = newsNotification;

                long currentTimeMs = System.currentTimeMillis();
                long timestampSec = currentTimeMs / 1000L;
                // The cast applies before the remainder, so the id is the current time in whole
                // seconds as an int. For example, 5,000 ms gives 5 s and id 5.
                int id = (int) timestampSec % Integer.MAX_VALUE;
                newsNotification.notificationId = id;

                // A missing url leaves the field null.
                String url = (String) payload.getOrDefault("url", null);
                newsNotification.url = url;

                // imageUrl is set only when url_image is present. buildNotification skips the image
                // when imageUrl is null.
                if (payload.containsKey("url_image")) {
                    String imageUrl = (String) payload.getOrDefault("url_image", null);
                    notification.imageUrl = imageUrl;
                }
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(context, "context");
                notification = new UnsupportedNotification(context, "", "", null);
            }
        }

        return notification;
    }
}
