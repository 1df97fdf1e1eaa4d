package r2;

import androidx.core.graphics.drawable.IconCompat;

/**
 * AndroidX's NotificationCompat.BigPictureStyle under its short name: b is the expanded title, c the
 * picture (none when null).
 */
public final class v_2 {
    public CharSequence b;
    public IconCompat c;
}
