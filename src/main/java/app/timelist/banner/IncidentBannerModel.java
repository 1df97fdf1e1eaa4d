/*
 * Bundles the incidents, host activity and click listener behind the time-list incident banner;
 * IncidentsCallback builds it and shows the first incident's title.
 */
package app.timelist.banner;

import android.content.Context;
import android.view.View;

import com.google.android.material.datepicker.l_2;

import java.util.List;

import app.ui2.HostActivity;

public final class IncidentBannerModel {

    /**
     * Non-empty when built by IncidentsCallback, which checks the size before creating the model.
     */
    public final List incidents;
    public final HostActivity mainDispatcher;
    public final View.OnClickListener clickListener;

    public IncidentBannerModel(
            Context context, List incidents, HostActivity mainActivity,
            l_2 listener) {
        this.incidents = incidents;
        this.mainDispatcher = mainActivity;
        this.clickListener = listener;
    }
}
