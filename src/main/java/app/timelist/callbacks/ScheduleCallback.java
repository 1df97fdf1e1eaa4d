/*
 * Handles the schedules API result for a time list fragment, which it reaches through the wrapped
 * error handler's fragment field. Each outcome first clears the fragment's loading flag and marks
 * a refresh pending. It then returns early if the fragment is inactive or destroyed, so those
 * flags stay current even after the screen is gone. On success it chooses between stop-not-found,
 * the empty state and loading the list. Errors go to the shared handler, and failures show either
 * the empty state or an error message row.
 */
package app.timelist.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import api.ApiCallback;

import app.binding.TimeListBinding;
import app.reporting.CrashReporter;
import app.timelist.TimeListAdapter;

import com.calrofen.interurbanos.data.model.Stop;
import com.calrofen.interurbanos.data.model.TimeSchedule;
import com.calrofen.interurbanos.data.model.TimeScheduleList;
import com.calrofen.interurbanos.data.network.pojo.ErrorResponse;

import java.util.Collection;

public final class ScheduleCallback implements ApiCallback {
    public final ScheduleErrorHandler errorHandler;

    public ScheduleCallback(ScheduleErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override
    public final void onSuccess(Object body) {
        TimeScheduleList timeScheduleList = (TimeScheduleList) body;
        // A null body is passed to the handler as status 0, which the handler treats as a failed
        // request; with no handler, nothing else runs.
        if (timeScheduleList == null) {
            if (errorHandler != null) {
                errorHandler.onError(0);
            }
            return;
        }
        if (errorHandler == null) {
            return;
        }

        errorHandler.fragment.isLoadingSchedules.set(false);
        errorHandler.fragment.isRefreshPending.set(true);

        if (!errorHandler.fragment.isActive() || errorHandler.fragment.isDestroyed) {
            return;
        }

        errorHandler.fragment.refreshTimesIfNeeded();
        errorHandler.fragment.updateMenuItems();

        CrashReporter.logEvent("TimeList", "Time schedules received");
        SwipeRefreshLayout swipeRefresh = ((TimeListBinding) errorHandler.fragment.binding).swipeRefreshLayout;
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }

        // Every read or replacement of the fragment's stop and adapter runs while holding the
        // fragment's monitor, the same lock the other callbacks use.
        synchronized (errorHandler.fragment) {
            boolean stopReady = errorHandler.fragment.isStopReady.get();
            // With the stop flagged ready, a response that lacks a stop ends here: a named local
            // stop means the request failed, and an unnamed one means the stop does not exist.
            if (stopReady) {
                Stop busStop = timeScheduleList.getBusStop();
                if (busStop == null) {
                    Stop stop = errorHandler.fragment.stop;
                    String stopName = stop.getName();
                    if (stopName != null && stopName.length() != 0) {
                        CrashReporter.logEvent("TimeList", "Received stop null, stop present in database");
                        errorHandler.fragment.onSchedulesRequestFailed();
                    } else {
                        CrashReporter.logEvent("TimeList", "Received stop null, NO stop present in database");
                        errorHandler.fragment.showStopNotFound();
                    }
                    return;
                }
            } else {
                // Otherwise, empty times show the empty state only when the adapter holds no items
                // yet; if earlier items exist, control falls through and the list is still loaded.
                Collection<TimeSchedule> times = timeScheduleList.getTimes();
                if (times == null || times.isEmpty()) {
                    TimeListAdapter adapter = errorHandler.fragment.adapter;
                    if (adapter != null && adapter.getItems().size() == 0) {
                        errorHandler.fragment.showEmptyState();
                        return;
                    }
                }
            }

            Stop busStop = timeScheduleList.getBusStop();
            if (busStop != null) {
                Stop stop = errorHandler.fragment.stop;
                String stopName = stop.getName();
                // A remote stop replaces the local one only when the local name is null or empty,
                // and the fragment rebinds its stop info to it before the list is loaded.
                if (stopName == null || stopName.length() == 0) {
                    CrashReporter.logEvent("TimeList", "Using remote stop object (Stop NOT in local database)");
                    errorHandler.fragment.stop = timeScheduleList.getBusStop();
                    errorHandler.fragment.bindStopInfo();
                }
            }
            errorHandler.fragment.onScheduleListLoaded(timeScheduleList);
        }
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        if (errorHandler == null) {
            return;
        }
        // A missing error response is reported as status 0, which the handler routes to the
        // failed-request path.
        int errorCode = errorResponse != null ? errorResponse.getErrorCode() : 0;
        errorHandler.onError(errorCode);
    }

    @Override
    public final void onFailure() {
        if (errorHandler == null) {
            return;
        }
        errorHandler.fragment.isLoadingSchedules.set(false);
        errorHandler.fragment.isRefreshPending.set(true);

        if (!errorHandler.fragment.isActive() || errorHandler.fragment.isDestroyed) {
            return;
        }

        errorHandler.fragment.refreshTimesIfNeeded();
        errorHandler.fragment.updateMenuItems();

        CrashReporter.logEvent("TimeList", "Time schedules network error");
        SwipeRefreshLayout swipeRefresh = ((TimeListBinding) errorHandler.fragment.binding).swipeRefreshLayout;
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }

        // With no schedules shown, a network failure shows the empty state; otherwise the existing
        // rows stay and the adapter switches its message to type 1, 3.
        TimeListAdapter adapter = errorHandler.fragment.adapter;
        if (adapter != null && adapter.countSchedules() == 0) {
            errorHandler.fragment.showEmptyState();
            return;
        }

        synchronized (errorHandler.fragment) {
            TimeListAdapter currentAdapter = errorHandler.fragment.adapter;
            if (currentAdapter != null) {
                currentAdapter.updateMessageType(1, 3);
            }
        }
    }
}
