/*
 * Wraps one named SharedPreferences file, opened in private mode (0) on every call, to read
 * strings and to write string values with a synchronous commit.
 */
package app.cards;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesCache {
    public final Context context;
    public final String prefsName;

    public PreferencesCache(Context context, String str) {
        this.context = context;
        this.prefsName = str;
    }

    /**
     * Returns null when the key has never been written.
     */
    public final String readString(String str) {
        String string = this.context.getSharedPreferences(this.prefsName, 0).getString(str, null);
        if (string != null) {
            return string;
        }
        return null;
    }

    /**
     * A null value is ignored, so nothing is written and the existing entry stays. Any value that
     * is not a String throws UnsupportedOperationException naming its class.
     */
    public final void writeValue(Object obj, String str) {
        if (obj != null) {
            if (obj instanceof String) {
                String str2 = (String) obj;
                SharedPreferences.Editor edit = this.context.getSharedPreferences(this.prefsName, 0).edit();
                edit.putString(str, str2);
                // commit writes synchronously, so the value is stored by the time this returns.
                edit.commit();
                return;
            }
            throw new UnsupportedOperationException("Preferences cache does not support " + obj.getClass().getName() + " storage");
        }
    }
}
