package qc;

import android.os.Looper;

/**
 * Thread check under the short name the consent dialog calls: A tells whether the caller runs on
 * the main thread, where dialogs are built and shown.
 */
public final class e_2 {

    private e_2() {
    }

    public static boolean A() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
