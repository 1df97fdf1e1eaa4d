/*
 * Turns a binder into a MarkerDelegate. A null binder yields null. An object in the same process
 * that already implements MarkerDelegate under the marker-delegate descriptor is returned as is.
 * Any other binder is wrapped in a MarkerDelegateProxy with that descriptor and the fixed argument
 * 4.
 */
package app.marker;

import android.os.IBinder;
import android.os.IInterface;

public abstract class MarkerDelegateStub extends p9.a_2 implements MarkerDelegate {
    public static MarkerDelegate asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        return localInterface instanceof MarkerDelegate ? (MarkerDelegate) localInterface : new MarkerDelegateProxy(iBinder, "com.google.android.gms.maps.model.internal.IMarkerDelegate", 4);
    }

    protected MarkerDelegateStub() {
        super(null, 0);
    }
}
