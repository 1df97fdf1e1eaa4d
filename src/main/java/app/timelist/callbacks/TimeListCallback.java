/*
 * Retrofit callback for the time list request of a time list fragment, reached through the wrapped
 * error handler. Every outcome clears the fetching flag and marks the stop ready before checking
 * that the fragment is still active. It then refreshes times and menu items and logs the result.
 * Failed HTTP responses and network failures report a non-fatal error tagged with the line name
 * and stop code. A successful body either loads the list and records the stop as a favorite, shows
 * stop-not-found, or reports a failed request.
 */
package app.timelist.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.TimeListBinding;
import favorites.FavoritesRepository;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.reporting.CrashReporter;
import app.route.LineInfo;
import app.timelist.TimeListAdapter;

import com.calrofen.interurbanos.data.model.Stop;
import com.calrofen.interurbanos.data.model.TimeList;
import com.calrofen.interurbanos.data.model.favorites.StopFavoriteData;
import com.calrofen.interurbanos.presentation.timelist.error.TimeListError;
import com.calrofen.interurbanos.presentation.timelist.error.TimeListNetworkError;

import java.io.FileNotFoundException;
import java.net.SocketTimeoutException;

public final class TimeListCallback implements Callback<TimeList> {
    public final ScheduleErrorHandler errorHandler;

    public TimeListCallback(ScheduleErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override
    public final void onResponse(Call<TimeList> call, Response<TimeList> response) {
        // A non-2xx status or an empty body takes this branch, so the body read further down is
        // never null.
        if (!response.isSuccessful() || response.body() == null) {
            if (errorHandler == null) {
                return;
            }
            int code = response.code();
            ScheduleErrorHandler handler = errorHandler;
            handler.fragment.isFetchingTimes.set(false);
            handler.fragment.isStopReady.set(true);

            if (!handler.fragment.isActive() || handler.fragment.isDestroyed) {
                return;
            }

            handler.fragment.refreshTimesIfNeeded();
            handler.fragment.updateMenuItems();

            CrashReporter.logEvent("TimeList", "Fetching time list error:" + code);
            SwipeRefreshLayout swipeRefresh = ((TimeListBinding) handler.fragment.binding).swipeRefreshLayout;
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }

            handler.fragment.onTimesRequestFailed();
            LineInfo style = handler.fragment.style;
            // The line name is resolved through the fragment's getString from the style's name,
            // and both it and the stop code go into the non-fatal report.
            String lineName = handler.fragment.getString(style.getName());
            Stop stop = handler.fragment.stop;
            String stopCode = stop.getCode();
            CrashReporter.recordNonFatal(new TimeListError(lineName, stopCode, code));
            return;
        }

        if (errorHandler == null) {
            return;
        }
        TimeList timeList = response.body();
        errorHandler.fragment.isFetchingTimes.set(false);
        errorHandler.fragment.isStopReady.set(true);

        if (!errorHandler.fragment.isActive() || errorHandler.fragment.isDestroyed) {
            return;
        }

        errorHandler.fragment.refreshTimesIfNeeded();
        errorHandler.fragment.updateMenuItems();

        CrashReporter.logEvent("TimeList", "Fetching time list success");
        // Reads and replacements of the fragment's stop and adapter happen while holding the
        // fragment's monitor; the nested block below takes the same lock again, which Java allows
        // because monitors are reentrant.
        synchronized (errorHandler.fragment) {
            if (timeList.getError() == 0) {
                if (timeList.getStop() != null) {
                    Stop stop = errorHandler.fragment.stop;
                    // A local stop is swapped for the remote one only when it has no name; the
                    // stop info is rebound and the menu items refreshed so they reflect the
                    // adopted stop.
                    if (stop.getName() == null) {
                        CrashReporter.logEvent("TimeList", "Using remote stop object (Stop NOT in local database)");
                        errorHandler.fragment.stop = timeList.getStop();
                        errorHandler.fragment.bindStopInfo();
                        errorHandler.fragment.updateMenuItems();
                    }
                    // The favorite record is built from the fragment's current stop, so after a
                    // swap it carries the remote stop's style, raw code, name and the code as
                    // normalized by the line style.
                    Stop stop2 = errorHandler.fragment.stop;
                    int transport = stop2.getStyle();
                    Stop stop3 = errorHandler.fragment.stop;
                    String stopCode = stop3.getCode();
                    LineInfo style = errorHandler.fragment.style;
                    Stop stop4 = errorHandler.fragment.stop;
                    String normalizedStopCode = style.normalizeCode(stop4.getCode());
                    Stop stop5 = errorHandler.fragment.stop;
                    String stopName = stop5.getName();
                    StopFavoriteData favoriteData = new StopFavoriteData(transport, stopCode, normalizedStopCode, stopName);

                    // Without a repository the favorite step is skipped, but the list is still
                    // loaded.
                    FavoritesRepository repository = errorHandler.fragment.favoritesRepository;
                    if (repository != null) {
                        repository.runFavoriteOperation(favoriteData);
                    }

                    errorHandler.fragment.onTimeListLoaded(timeList);
                } else {
                    Stop stop = errorHandler.fragment.stop;
                    // A response without a stop means stop-not-found only when the local stop is
                    // unnamed; a named local stop turns it into a failed request.
                    if (stop.getName() == null) {
                        CrashReporter.logEvent("TimeList", "Received stop null, NO stop present in database");
                        LineInfo lineInfo = errorHandler.fragment.style;
                        // On an experimental line with no refresh pending, the adapter shows
                        // message type 0, 5 instead of the stop-not-found screen.
                        if (lineInfo.isExperimental() && !errorHandler.fragment.isRefreshPending.get()) {
                            synchronized (errorHandler.fragment) {
                                TimeListAdapter adapter = errorHandler.fragment.adapter;
                                if (adapter != null) {
                                    adapter.updateMessageType(0, 5);
                                }
                            }
                        } else {
                            errorHandler.fragment.showStopNotFound();
                        }
                    } else {
                        CrashReporter.logEvent("TimeList", "Received stop null, stop present in database");
                        errorHandler.fragment.onTimesRequestFailed();
                    }
                }
            } else {
                // A non-zero error field in the body is treated as a failed request, even though
                // the HTTP call itself succeeded.
                errorHandler.fragment.onTimesRequestFailed();
            }
        }
    }

    @Override
    public final void onFailure(Call<TimeList> call, Throwable throwable) {
        if (errorHandler == null) {
            return;
        }

        errorHandler.fragment.isFetchingTimes.set(false);
        errorHandler.fragment.isStopReady.set(true);

        if (!errorHandler.fragment.isActive() || errorHandler.fragment.isDestroyed) {
            return;
        }

        errorHandler.fragment.refreshTimesIfNeeded();
        errorHandler.fragment.updateMenuItems();

        CrashReporter.logEvent("TimeList", "Fetching time list network error:" + throwable.getMessage());

        SwipeRefreshLayout swipeRefresh = ((TimeListBinding) errorHandler.fragment.binding).swipeRefreshLayout;
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }

        // A missing resource or a timeout is handled as a failed request; any other throwable
        // leaves the list in place and sets the adapter message to type 0, 3.
        if (throwable instanceof FileNotFoundException || throwable instanceof SocketTimeoutException) {
            errorHandler.fragment.onTimesRequestFailed();
        } else {
            synchronized (errorHandler.fragment) {
                TimeListAdapter adapter = errorHandler.fragment.adapter;
                if (adapter != null) {
                    adapter.updateMessageType(0, 3);
                }
            }
        }

        // Every network failure that reaches an active fragment is reported, whichever branch ran
        // above.
        LineInfo style = errorHandler.fragment.style;
        String lineName = errorHandler.fragment.getString(style.getName());
        Stop stop = errorHandler.fragment.stop;
        String stopCode = stop.getCode();
        CrashReporter.recordNonFatal(new TimeListNetworkError(lineName, stopCode, throwable));
    }
}
