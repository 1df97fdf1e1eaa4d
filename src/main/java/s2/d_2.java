package s2;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** ContextCompat.getColor under the short name the code calls. */
public final class d_2 {

    private d_2() {
    }

    public static int a(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
