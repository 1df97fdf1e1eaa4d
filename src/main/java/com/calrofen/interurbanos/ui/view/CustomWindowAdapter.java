package com.calrofen.interurbanos.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.utils.compat.BackgroundHelper;
import com.utils.compat.DrawableHelper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.datasource.model.Line;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the contents of a map marker's info window from the marker's title and a JSON snippet
 * holding a stop "code" and a comma-separated "lines" list. Each line is parsed into a coloured
 * badge, and the badges are handed to one StopMakerView that is reused for every marker.
 */
public class CustomWindowAdapter implements GoogleMap.InfoWindowAdapter {
    final Context context;
    StopMakerView infoView;

    /**
     * Creates a new CustomWindowAdapter
     * @param context the context used to build the info views
     */
    public CustomWindowAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returning null lets the map draw its default window frame and then ask getInfoContents for
     * the inner view.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        // We use the default window behaviour
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {

        try {
            JSONObject obj = new JSONObject(marker.getSnippet());

            // Created once and reused, so every call has to reset what it shows; setDescription
            // makes the description visible again after an earlier marker hid it.
            if(infoView == null)
                infoView = new StopMakerView(context);

            //Set basic information
            infoView.setTitle(marker.getTitle());
            infoView.setDescription(obj.getString("code"));

            //Read lines and code them
            String lines = obj.getString("lines");

            // An empty "lines" string gives no entries, so the stop shows no badges.
            String[] split = TextUtils.split(lines, ",");
            ArrayList<TextView> lineViews = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {

                Line l = Line.parseLine(split[i]);
                // Entries whose type cannot be read are skipped.
                if (l.getType() == null) continue;

                //Don't show description
                if (l.getType() == Line.TYPE.CERCANIAS || l.getType() == Line.TYPE.METRO || l.getType() == Line.TYPE.METRO_LIGERO) {
                    infoView.setDescriptionVisibility(View.GONE);
                }

                TextView tv = new TextView(context);
                tv.setText(l.getDisplayCode());
                // The text takes the line's background colour, while the badge fill below takes
                // its indicator colour.
                tv.setTextColor(l.getBackgroundColor());
                // mutate gives this badge its own drawable state, so setting its colour does not
                // change other drawables loaded from the same resource.
                GradientDrawable circle = (GradientDrawable) DrawableHelper.getDrawable(context, R.drawable.textview_map_window_linenumber).mutate();
                circle.setColor(l.getIndicatorColor());
                circle.setCornerRadius(context.getResources().getDimension(R.dimen.line_background_border));
                BackgroundHelper.setBackground(tv, circle);
                lineViews.add(tv);
            }

            infoView.addLines(lineViews);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Logs the raw snippet under the tag "CWA" to show which marker failed.
            Log.e("CWA", marker.getSnippet());
            e.printStackTrace();
        }


        return infoView;
    }
}
