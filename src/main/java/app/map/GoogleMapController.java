package app.map;

import app.stop.info.MapReadyCallback;
import app.stop.info.ResultListener;
import app.stop.info.StopInfo;
import app.stop.info.StopViewAdapter;

import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.v_2;

import app.marker.BitmapDescriptorFactoryDelegate;
import app.marker.BitmapDescriptorFactoryProxy;
import app.marker.MarkerDelegate;
import app.marker.MarkerDelegateStub;
import app.marker.ParcelCodec;

import camera.CameraMove;

import com.google.android.gms.internal.ads.sc_2;
import com.google.android.gms.internal.ads.t51;
import com.google.android.gms.maps.model.LatLng;
import com.calrofen.interurbanos.gms.map.MapViewWrapper;

import icons.MarkerIcon;

import app.marker.MapDelegateProxy;

import maphandle.MapHandle;

import mapmodel.AdvancedMapMarker;
import mapmodel.MapMarker;
import mapmodel.MarkerSettings;

import mapview.MapController;

import markers.InfoWindowHolder;

import qd.n_2;

import remote.RemoteObjectHandle;
import remote.RemoteObjectHandleStub;

/**
 * Map controller that talks to the remote map delegate through raw parcels. Without a map, clear
 * and moveCamera do nothing and addMarker returns null.
 */
public final class GoogleMapController implements MapController {

    public StopViewAdapter listener;
    public MapViewWrapper mapView;
    public Context context;

    public MapHandle googleMap;

    public MapReadyCallback clusterHandler;
    public ResultListener cameraListener;

    @Override
    public InfoWindowHolder addMarker(StopInfo info) {
        // Anchor (0.5, 1) puts the icon's bottom centre on the position. Info window anchor (0.5,
        // 0) is its top centre.
        float anchorV = 1f;
        float anchorU = 0.5f;
        boolean visible = true;
        boolean draggable = false;
        float alpha = 1f;
        float rotation = 0f;
        float infoWindowAnchorU = 0.5f;
        float infoWindowAnchorV = 0.0f;
        int zIndex = 0;

        MarkerSettings options = new MarkerSettings();
        options.anchorU = anchorU;
        options.anchorV = anchorV;
        options.visible = visible;
        options.draggable = draggable;
        options.rotation = rotation;
        options.infoWindowAnchorU = infoWindowAnchorU;
        options.infoWindowAnchorV = infoWindowAnchorV;
        options.alpha = alpha;
        options.zIndex = zIndex;
        options.position = new LatLng(info.latitude, info.longitude);
        // The title shows the stop name and the snippet shows the stop code.
        options.title = info.name;
        options.snippet = info.code;
        int style = info.style;
        try {
            // The icon is requested even when googleMap is null, so this factory must be set
            // before any marker is added.
            BitmapDescriptorFactoryDelegate factory = t51.b;
            n_2.v(factory, "IBitmapDescriptorFactory is not initialized");
            sc_2 descriptorRemote = (BitmapDescriptorFactoryProxy) factory;
            Parcel out = descriptorRemote.R1();
            // The stop's style is the only argument sent for the icon.
            out.writeInt(style);
            Parcel resp = descriptorRemote.K1(out, 1);
            RemoteObjectHandle iconBinder = RemoteObjectHandleStub.asInterface(resp.readStrongBinder());
            // The binder is read before the parcel is recycled. Reading after recycling is
            // invalid.
            resp.recycle();
            options.icon = new MarkerIcon(iconBinder);
            MapMarker cChecked = null;
            if (googleMap != null) {
                try {
                    sc_2 mapRemote = (MapDelegateProxy) googleMap.delegate;
                    Parcel in = mapRemote.R1();
                    ParcelCodec.writeParcelable(in, options);
                    Parcel out1 = mapRemote.K1(in, 11);
                    MarkerDelegate markerDelegate = MarkerDelegateStub.asInterface(out1.readStrongBinder());
                    out1.recycle();
                    MapMarker markerWrapper = null;
                    // A null delegate from the map gives a null result.
                    if (markerDelegate != null) {
                        // markerType is not set in this method, so the MarkerSettings default
                        // picks the wrapper type.
                        if (options.markerType == 1) {
                            markerWrapper = new AdvancedMapMarker(markerDelegate);
                        } else {
                            markerWrapper = new MapMarker(markerDelegate);
                        }
                    }

                    cChecked = markerWrapper;
                } catch (RemoteException e) {
                    // addMarker declares no checked exceptions, so the RemoteException is rethrown
                    // wrapped in the unchecked v_2.
                    throw new v_2(e);
                }
            }

            InfoWindowHolder result = null;
            if (cChecked != null) {
                result = new InfoWindowHolder();
                result.marker = cChecked;
            }

            return result;
        } catch (RemoteException e) {

            throw new v_2(e);
        }

    }

    @Override
    public void clear() {
        if (googleMap != null) {
            try {
                sc_2 remote = (MapDelegateProxy) googleMap.delegate;
                Parcel out = remote.R1();
                remote.e4(out, 14);
            } catch (RemoteException e) {
                throw new v_2(e);
            }
        }
    }

    @Override
    public void moveCamera(double lat, double lon, float zoomLevel) {
        if (googleMap != null) {
            LatLng latLng = new LatLng(lat, lon);
            // The camera update's remote object is sent as a strong binder interface.
            CameraMove cameraUpdate = t51.x(latLng, zoomLevel);
            try {
                sc_2 remote = (MapDelegateProxy) googleMap.delegate;
                RemoteObjectHandle update2 = (RemoteObjectHandle) cameraUpdate.remoteObject;
                Parcel _data = remote.R1();
                ParcelCodec.writeStrongInterface(_data, update2);
                remote.e4(_data, 4);
            } catch (RemoteException e) {
                throw new v_2(e);
            }
        }
    }
}
