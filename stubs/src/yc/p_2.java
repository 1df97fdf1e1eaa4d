// Stand-in for Firebase Messaging's RemoteMessage: the message's extras and, once read, its data map.
package yc;

import android.os.Bundle;

import s.f_2;

/** One push message. */
public final class p_2 {
    public final Bundle B;
    public f_2 C;

    public p_2(Bundle extras) {
        this.B = extras;
    }
}
