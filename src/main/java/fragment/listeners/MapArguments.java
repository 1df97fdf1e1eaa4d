/*
 * Groups a map fragment with its inset values and a loader manager. Only the fragment is checked
 * for null, so the insets array and the loader manager may be null.
 */
package fragment.listeners;

import com.calrofen.interurbanos.presentation.map.MapFragment;

import androidx.loader.app.LoaderManager;

import kotlin.jvm.internal.Intrinsics;

public final class MapArguments {
    public final int[] insets;
    public final LoaderManager loaderManager;
    public final MapFragment mapFragment;

    public MapArguments(MapFragment mapFragment, int[] iArr, LoaderManager loaderManager) {
        Intrinsics.checkNotNullParameter(mapFragment, "mapFragment");
        this.mapFragment = mapFragment;
        this.insets = iArr;
        this.loaderManager = loaderManager;
    }
}
