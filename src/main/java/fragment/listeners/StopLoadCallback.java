/*
 * Opens the timetable of a stop picked from a map info window. The window's JSON is parsed into a
 * stop and an analytics event is sent. Next, the stop's position and code are written into the
 * fragment's argument bundle, and the app navigates to the time list. A JSON parse error is
 * reported as a non-fatal map error and nothing else happens.
 */
package fragment.listeners;

import analytics.AnalyticsLogger;
import analytics.Screen;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.calrofen.interurbanos.data.model.Stop;
import com.calrofen.interurbanos.presentation.map.MapFragment;
import com.calrofen.interurbanos.presentation.map.error.MapError;

import app.analytics.events.AnalyticsEvent;

import map.InfoWindowHolder;

import androidx.navigation.fragment.NavHostFragment;

import org.json.JSONException;
import org.json.JSONObject;

import app.reporting.CrashReporter;

import app.sessions.TransportHelper;

import kotlin.jvm.internal.Intrinsics;

import app.stop.info.ItemClickListener;

public final class StopLoadCallback implements ItemClickListener {
    public final MapFragment fragment;

    public StopLoadCallback(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }

    @Override // app.stop.info.ItemClickListener
    public final void onItemClick(InfoWindowHolder infoWindowHolder) {
        MapFragment owner = this.fragment;
        try {
            String json = infoWindowHolder.getJson();
            JSONObject jSONObject = new JSONObject(json);
            Stop stop = new Stop(jSONObject);
            Screen screen = Screen.map;
            String code = stop.getCode();
            Intrinsics.checkNotNullExpressionValue(code, "stop.code");
            AnalyticsLogger.send(new AnalyticsEvent(screen, code, 26));
            // Remember the selected stop in the fragment's arguments
            Bundle bundle = owner.G;
            // A new bundle is used when the fragment has none yet, so the keys are written either
            // way.
            if (bundle == null) {
                bundle = new Bundle();
            }
            String latitude = stop.getLatitude();
            Intrinsics.checkNotNullExpressionValue(latitude, "stop.latitude");
            // Float.parseFloat throws NumberFormatException for a malformed coordinate, and the
            // JSONException catch does not cover that.
            bundle.putFloat("KEY_ARGUMENT_MAP_LATITUDE", Float.parseFloat(latitude));
            String longitude = stop.getLongitude();
            Intrinsics.checkNotNullExpressionValue(longitude, "stop.longitude");
            // The key is written exactly as spelled, so any reader must use the same string.
            bundle.putFloat("KEY_ARGUMENT_MAP_LONGTITUDE", Float.parseFloat(longitude));
            bundle.putString("KEY_ARGUMENT_MAP_STOPCODE", stop.getCode());
            owner.c0(bundle);
            // Navigation comes after the bundle is stored, so the arguments already hold the stop
            // when the time list opens.
            TransportHelper.navigateToTimeList(NavHostFragment.findNavController(owner), stop.getCode(), stop.getStyle());
        } catch (JSONException e) {
            CrashReporter.recordNonFatal(new MapError(e));
        }
    }
}
