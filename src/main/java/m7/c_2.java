package m7;

import android.content.Context;
import android.util.TypedValue;

/**
 * Display-unit helpers under the short names the code calls: o converts dp to pixels.
 */
public final class c_2 {
    private c_2() {
    }

    public static float o(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
