// Stand-in for the Google Maps SDK's GoogleMapOptions, under the short field names the map view sets from its XML attributes.
package com.google.android.gms.maps;

import android.os.Parcelable;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

/** Options of a map view; the stand-in keeps them and draws nothing. */
public final class GoogleMapOptions {
    public static final Parcelable.Creator<GoogleMapOptions> CREATOR = null;
    public static final Integer U = 0xFFFFFFFF;
    public Boolean B;
    public Boolean C;
    public int D = -1;
    public CameraPosition E;
    public Boolean F;
    public Boolean G;
    public Boolean H;
    public Boolean I;
    public Boolean J;
    public Boolean K;
    public Boolean L;
    public Boolean M;
    public Boolean N;
    public Float O;
    public Float P;
    public LatLngBounds Q;
    public Boolean R;
    public Integer S;
    public String T;
}
