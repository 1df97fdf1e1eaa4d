package r2;

/**
 * AndroidX's NotificationCompat.BigTextStyle under its short name: c is the big text.
 */
public final class w_2 {
    public CharSequence c;
}
