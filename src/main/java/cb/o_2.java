package cb;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Material's Snackbar under the short names the code calls: h is make, i the snackbar's view, and
 * i() shows it.
 */
public final class o_2 {
    /** The snackbar's style attributes (unused by the callers beyond being read). */
    public static final int[] E = new int[0];

    public final Snackbar snackbar;
    public final View i;

    private o_2(Snackbar snackbar) {
        this.snackbar = snackbar;
        this.i = snackbar.getView();
    }

    public static o_2 h(View view, CharSequence text, int duration) {
        return new o_2(Snackbar.make(view, text, duration));
    }

    public void i() {
        snackbar.show();
    }
}
