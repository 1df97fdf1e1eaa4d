package app.sessions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.navigation.NavController;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.model.BusTime;
import com.calrofen.interurbanos.data.model.TimeList;
import com.calrofen.interurbanos.presentation.WebViewActivity;

import app.timelist.ServiceTimes;
import timelist.FavoriteStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Opens the app's web pages and (as MapFragment's companion) the map, and renders a line's next arrivals in the time list (kind 28, the
 * plain rendering that the transport networks' formatters refine).
 */
public class TransportScreenHelper {
    public final int kind;

    public TransportScreenHelper() {
        this(0);
    }

    public TransportScreenHelper(int kind) {
        this.kind = kind;
    }

    /** MapFragment's companion (kind 20): opens the map with only the given styles and a back button. */
    public void open(NavController navController, int[] styles) {
        Bundle bundle = new Bundle();
        bundle.putIntArray("KEY_ARGUMENT_MAP_STYLES", styles);
        bundle.putBoolean("KEY_ARGUMENT_BACK_ENABLED", true);
        navController.navigate(R.id.actionToMap, bundle);
    }

    /** Shows a web page in the app's WebViewActivity. */
    public static void openWebView(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("RESOURCE_URL", url);
        context.startActivity(intent);
    }

    /** The arrival time as shown in a row. */
    public String getFormattedTime(BusTime busTime) {
        return busTime.getTime();
    }

    /** The destination a line's row is titled with. */
    public String getDestinationLabel(FavoriteStore route) {
        return route.name;
    }

    /** The platform shown beside an arrival. */
    public String getPlatformLabel(BusTime busTime) {
        return busTime.getPlatform();
    }

    /** The key that groups arrivals into one row: same line, same destination. */
    public String buildRouteKey(BusTime busTime) {
        return busTime.getLine() + busTime.getDestination();
    }

    /**
     * The time list's rows: the arrivals grouped by buildRouteKey, each group in the order of its
     * first arrival, typed with the stop's network.
     */
    public ArrayList<Object> groupByService(TimeList timeList) {
        Map<String, List<BusTime>> groups = new LinkedHashMap<>();
        for (BusTime busTime : timeList.getTimes()) {
            groups.computeIfAbsent(buildRouteKey(busTime), key -> new ArrayList<>()).add(busTime);
        }
        int type = timeList.getStop() != null ? timeList.getStop().getStyle() : -1;
        ArrayList<Object> rows = new ArrayList<>();
        for (List<BusTime> times : groups.values()) {
            String line = times.get(0).getLine();
            rows.add(new ServiceTimes(type, line != null ? line : "", times));
        }
        return rows;
    }
}
