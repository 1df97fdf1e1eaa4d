// Stand-in for Firebase Messaging's RemoteMessage: the message's extras and, once read, its data map.
package yc;

import android.os.Bundle;

import androidx.collection.ArrayMap;

/** One push message. */
public final class p_2 {
    public final Bundle B;
    public ArrayMap<String, String> C;

    public p_2(Bundle extras) {
        this.B = extras;
    }
}
