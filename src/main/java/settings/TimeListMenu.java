package settings;

import android.content.Context;

import com.calrofen.interurbanos.R;

/**
 * How stop lists draw their rows: as cards, whose icon background takes the line's tint, when the
 * resources say so.
 */
public final class TimeListMenu {
    private TimeListMenu() {
    }

    public static boolean useCards(Context context) {
        return context.getResources().getBoolean(R.bool.use_cards);
    }
}
