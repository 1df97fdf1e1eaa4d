/*
 * Shared error path for the schedules request; it owns the fragment that both result callbacks
 * reach through its field. It clears the loading flag and marks a refresh pending. Once the
 * fragment is known to be active, it stops the swipe spinner before choosing an outcome.
 */
package app.timelist.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.TimeListBinding;
import app.reporting.CrashReporter;
import app.timelist.TimeListAdapter;

import com.calrofen.interurbanos.data.model.Stop;
import com.calrofen.interurbanos.presentation.timelist.TimeListFragment;

public final class ScheduleErrorHandler {
    public final TimeListFragment fragment;

    public ScheduleErrorHandler(TimeListFragment timeListFragment) {
        this.fragment = timeListFragment;
    }

    public void onError(int statusCode) {
        fragment.isLoadingSchedules.set(false);
        fragment.isRefreshPending.set(true);

        if (!fragment.isActive() || fragment.isDestroyed) {
            return;
        }

        fragment.refreshTimesIfNeeded();
        fragment.updateMenuItems();

        CrashReporter.logEvent("TimeList", "Time schedules error " + statusCode);
        SwipeRefreshLayout swipeRefresh = ((TimeListBinding) fragment.binding).swipeRefreshLayout;
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }

        // Any code other than 200 or 201 counts as a failed request; for example, ScheduleCallback
        // passes 0 for a null body, which lands here.
        if (statusCode != 200 && statusCode != 201) {
            fragment.onSchedulesRequestFailed();
            return;
        }

        // A 200 or 201 with the stop ready but no local stop or name shows stop-not-found;
        // otherwise the real-time entries are cleared under the fragment lock.
        boolean stopReady = this.fragment.isStopReady.get();
        if (stopReady) {
            Stop stop = this.fragment.stop;
            String stopName = stop != null ? stop.getName() : null;
            if (stopName == null) {
                fragment.showStopNotFound();
                return;
            }
        }

        synchronized (this.fragment) {
            TimeListAdapter adapter = this.fragment.adapter;
            if (adapter != null) {
                adapter.clearRealTimes();
            }
        }
    }
}
