/*
 * Wraps a remote binder as a MapDelegate by passing the binder, its descriptor and an int straight
 * to the sc_2 constructor.
 */
package app.marker;

import android.os.IBinder;

import com.google.android.gms.internal.ads.sc_2;

public final class MapDelegateProxy extends sc_2 implements MapDelegate {
    public MapDelegateProxy(IBinder iBinder, String descriptor, int i) {
        super(iBinder, descriptor, i);
    }
}
