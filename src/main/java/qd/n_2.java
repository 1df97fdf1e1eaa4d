package qd;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Null and thread checks under the short names the code calls (the Preconditions of Play
 * services), and the two helpers that open a mail or a web address.
 */
public final class n_2 {

    private n_2() {
    }

    /** Preconditions.checkNotNull. */
    public static <T> T u(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    /** Preconditions.checkNotNull with a message. */
    public static <T> T v(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /** Preconditions.checkNotEmpty: a blank string fails with the message. */
    public static String p(String message, String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    /** Preconditions.checkNotEmpty without a message. */
    public static String o(String value) {
        return p("Given String is empty or null", value);
    }

    /** Preconditions.checkMainThread. */
    public static void n(String message) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }

    /** Opens the mail app to write to the given address. */
    public static void e0(Context context, String mail) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + mail));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /** Opens the web address in the browser. */
    public static void a0(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
