package r2;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

/**
 * AndroidX's NotificationCompat.Builder under its short names: e title, f text, g tap intent, j
 * priority, o colour, s the notification whose small icon and sound are set; b limits a text's
 * length, c sets auto-cancel, d the large icon, e the style, and a() builds through the real builder.
 */
public final class x_2 {
    private final NotificationCompat.Builder builder;
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;
    public int j;
    public int o;
    public final Notification s = new Notification();

    public x_2(Context context, String channelId) {
        builder = new NotificationCompat.Builder(context, channelId);
    }

    public static CharSequence b(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public void c(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
    }

    public void d(Bitmap largeIcon) {
        builder.setLargeIcon(largeIcon);
    }

    public void e(w_2 style) {
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(style.c));
    }

    public void e(v_2 style) {
        builder.setStyle(new NotificationCompat.BigPictureStyle()
                .bigPicture(style.c == null ? null : style.c.getBitmap())
                .setBigContentTitle(style.b));
    }

    public Notification a() {
        return builder.setContentTitle(e).setContentText(f).setContentIntent(g).setPriority(j).setColor(o)
                .setSmallIcon(s.icon).setSound(s.sound).build();
    }
}
