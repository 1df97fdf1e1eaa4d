// Stand-in for the Google Maps SDK's MapView delegate: makes the in-memory GoogleMap when the view is created and hands it to getMapAsync callers on the main thread.
package x9;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;

import java.util.ArrayList;
import java.util.List;

/** The map behind one map view, following the view's lifecycle. */
public final class GoogleMapDelegate {
    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    public final GoogleMapOptions options;
    private GoogleMap map;

    public GoogleMapDelegate(View view, Context context, GoogleMapOptions options) {
        this.view = view;
        this.options = options;
        view.setBackgroundColor(Color.rgb(0xE8, 0xEA, 0xE6));
    }

    public void onCreate(Bundle savedInstanceState) {
        if (map == null) {
            map = new GoogleMap(view);
            for (OnMapReadyCallback callback : pending) {
                post(callback);
            }
            pending.clear();
        }
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map != null) {
            post(callback);
        } else {
            pending.add(callback);
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        pending.clear();
    }

    private void post(OnMapReadyCallback callback) {
        handler.post(() -> callback.onMapReady(map));
    }
}
