/*
 * Applies the result of a route or timetable load to the fragment that requested it. Each of
 * onSuccess, onError and onFailure first checks that fragment's guard fields and does nothing if
 * the check fails. A non-empty result creates and attaches the list adapter on the first load and
 * reuses it after that. Only that first load records the origin and destination pair as a last
 * visit and as a favorite, through the fragment's StopRepository. Empty results and failures
 * replace the list with an icon and a message. On the timetable screen every handled outcome sets
 * isFavorite before calling updateFavoriteState.
 */
package app.callbacks;

import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import api.ApiCallback;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.model.LastVisitedRoute;
import com.calrofen.interurbanos.data.model.LastVisitedScheduledJourney;
import com.calrofen.interurbanos.data.model.Route;
import com.calrofen.interurbanos.data.model.RouteList;
import com.calrofen.interurbanos.data.model.Stop;
import com.calrofen.interurbanos.data.model.favorites.RouteFavoriteData;
import com.calrofen.interurbanos.data.model.favorites.ScheduledJourneyFavoriteData;
import com.calrofen.interurbanos.data.model.journey.Journey;
import com.calrofen.interurbanos.data.model.journey.JourneyList;
import com.calrofen.interurbanos.data.model.journey.JourneysType;
import com.calrofen.interurbanos.data.network.pojo.ErrorResponse;
import com.calrofen.interurbanos.presentation.routes.directions.RouteDirectionsFragment;
import com.calrofen.interurbanos.presentation.timetable.dynamic.ScheduledJourneysFragment;

import app.binding.ServiceStopBinding;
import app.binding.FragmentScheduledJourneysBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicBoolean;

import app.journey.adapter.JourneyAdapter;

import loading.LoadListener;

import kotlin.text.StringsKt;

import app.reporting.CrashReporter;

import hg.RouteDirectionsAdapter;

import storage.VisitDatabase;

import app.task.FavoritesTask;

import app.ui2.BaseFragment;

import kotlin.collections.ArraysKt;

/**
 * Load callback shared by two screens: kind 0 is the route directions screen,
 * any other kind is the scheduled journeys screen.
 */
public final class RouteLoadCallback implements ApiCallback, LoadListener {
    /**
     * Set once in the constructor and read at the top of every callback. It also decides which
     * fragment type owner is cast to, so a mismatched kind and fragment fails with a
     * ClassCastException on the first callback.
     */
    public final int kind;
    /**
     * The fragment whose binding, adapter, stops and repository each callback reads and updates.
     */
    public final BaseFragment owner;

    /**
     * Neither argument is checked. A null fragment only fails later, when a callback reads one of
     * its fields.
     */
    public RouteLoadCallback(BaseFragment baseFragment, int kind) {
        this.kind = kind;
        this.owner = baseFragment;
    }

    /**
     * Shows each screen's own error state and logs the error code. The log text is, for example,
     * "Load route error 500", or "Load route error null" when errorResponse is null.
     */
    @Override
    public void onError(ErrorResponse errorResponse) {
        int kind = this.kind;
        BaseFragment owner = this.owner;
        switch (kind) {
            case 0: {
                RouteDirectionsFragment fragment = (RouteDirectionsFragment) owner;
                // The whole branch is skipped while b0 is true, so nothing is logged or shown.
                if (!fragment.b0) {
                    CrashReporter.logEvent("RouteDirectionsFragment", "Load route error "
                            + (errorResponse != null ? Integer.valueOf(errorResponse.getErrorCode()) : null));
                    RouteDirectionsFragment.showError(fragment);
                }
                return;
            }
            default: {
                ScheduledJourneysFragment fragment = (ScheduledJourneysFragment) owner;
                // Views are touched only when x() returns true and h0 is non-null. Otherwise the
                // error is dropped without logging.
                if (fragment.x() && fragment.h0 != null) {
                    CrashReporter.logEvent("DynamicTimetableFragment", "Load route error "
                            + (errorResponse != null ? Integer.valueOf(errorResponse.getErrorCode()) : null));
                    fragment.showLoadError();
                    // The refresh item is enabled again so the user can retry after an error.
                    MenuItem item = fragment.refreshMenuItem;
                    if (item != null) {
                        item.setEnabled(true);
                    }
                    // An error counts as not loaded. isFavorite is set before updateFavoriteState
                    // is called, the same order every timetable outcome in this class follows.
                    fragment.isFavorite.set(false);
                    fragment.updateFavoriteState();
                }
                return;
            }
        }
    }

    /**
     * The object must be a RouteList when kind is 0 and a JourneyList otherwise. A null result is
     * logged and shown as an error on both screens.
     */
    @Override
    public void onSuccess(Object object) {
        int kind = this.kind;
        BaseFragment owner = this.owner;
        switch (kind) {
            case 0: {
                RouteList routeList = (RouteList) object;
                RouteDirectionsFragment fragment = (RouteDirectionsFragment) owner;
                if (!fragment.b0) {
                    // A null route list is handled like an error response: it is logged and
                    // showError is called.
                    if (routeList != null) {
                        int noFlags = RouteDirectionsFragment.NO_FLAGS;
                        CrashReporter.logEvent("RouteDirectionsFragment", "Route received size:" + routeList.getRoutes().length);
                        // An empty routes array shows the not-available message instead of a list,
                        // and onRoutesLoaded is not called.
                        if (routeList.getRoutes().length != 0) {
                            RouteDirectionsAdapter routeState = fragment.routeState;
                            // A null routeState marks the first successful load. Only that load
                            // creates and attaches the adapter, hides the header and records the
                            // visit. Later loads only rebuild the existing adapter's items.
                            if (routeState == null) {
                                RouteDirectionsAdapter adapter = new RouteDirectionsAdapter(false, false, 3);
                                adapter.style = fragment.style;
                                adapter.routeList = routeList;
                                adapter.items = new ArrayList<>();
                                adapter.buildItems();
                                // Storing the adapter here sends the next onSuccess down the
                                // refresh branch.
                                fragment.routeState = adapter;
                                ServiceStopBinding binding = (ServiceStopBinding) fragment.binding;
                                if (binding != null) {
                                    RecyclerView routeRecyclerView = binding.routeRecyclerView;
                                    if (routeRecyclerView != null) {
                                        routeRecyclerView.setAdapter(adapter);
                                    }
                                    View headerLayout = binding.headerLayout;
                                    if (headerLayout != null) {
                                        // Header and spinner are hidden once
                                        // routes are shown.
                                        headerLayout.setVisibility(View.GONE);
                                    }
                                    View loadingProgressBar = binding.loadingProgressBar;
                                    if (loadingProgressBar != null) {
                                        loadingProgressBar.setVisibility(View.GONE);
                                    }
                                }
                                CrashReporter.logEvent("RouteDirectionsFragment", "Saving last visited route");
                                StopRepository stopRepository = fragment.stopRepository;
                                // Without a repository the routes are still shown, but no visit or
                                // favorite is saved.
                                if (stopRepository != null) {
                                    Stop originStop = fragment.originStop;
                                    // The origin service is the first route's short name and the
                                    // destination service is the last route's. With a single
                                    // route, both fields get the same name.
                                    String originService = ((Route) ArraysKt.first(routeList.getRoutes())).getRouteInfo()
                                            .getRouteShortName();
                                    Stop destinationStop = fragment.destinationStop;
                                    Route[] routes = routeList.getRoutes();
                                    if (routes.length == 0) {
                                        throw new NoSuchElementException("Array is empty.");
                                    }
                                    String destinationService = routes[routes.length - 1].getRouteInfo()
                                            .getRouteShortName();
                                    // originStop and destinationStop are dereferenced without a
                                    // null check, so both must be set before a load succeeds.
                                    LastVisitedRoute lastVisitedRoute = new LastVisitedRoute(originStop.getCode(),
                                            originStop.getName(), originStop.getStyle(), originService,
                                            destinationStop.getCode(), destinationStop.getName(),
                                            destinationStop.getStyle(), destinationService);
                                    VisitDatabase database = (VisitDatabase) stopRepository.favoritesStore.store;
                                    new Thread(new FavoritesTask(database, lastVisitedRoute, 25)).run();
                                    // The same stop pair, without service names, is also passed to
                                    // runFavoriteOperation.
                                    RouteFavoriteData routeFavoriteData = new RouteFavoriteData(originStop.getCode(),
                                            originStop.getName(), originStop.getStyle(), destinationStop.getCode(),
                                            destinationStop.getName(), destinationStop.getStyle());
                                    stopRepository.favoritesStore.runFavoriteOperation(routeFavoriteData);
                                }
                            } else {
                                // On refresh nothing is saved and the header and progress bar are
                                // left as they are. The existing adapter just gets the new list.
                                routeState.routeList = routeList;
                                routeState.buildItems();
                            }
                            // Runs after both the first load and later loads, once the adapter
                            // holds the new list.
                            fragment.onRoutesLoaded(routeList);
                        } else {
                            // The header doubles as a message area. It is shown with the no-times
                            // icon and the not-available text while the progress bar is hidden.
                            ServiceStopBinding binding = (ServiceStopBinding) fragment.binding;
                            if (binding != null) {
                                binding.loadingProgressBar.setVisibility(View.GONE);
                                binding.headerLayout.setVisibility(View.VISIBLE);
                                ImageView headerIconImageView = binding.headerIconImageView;
                                headerIconImageView.setVisibility(View.VISIBLE);
                                TextView headerTextView = binding.headerTextView;
                                headerTextView.setVisibility(View.VISIBLE);
                                headerIconImageView.setImageResource(R.drawable.ic_no_times);
                                headerTextView.setText(R.string.route_message_not_available);
                            }
                        }
                    } else {
                        // Same outcome as onError, but with a fixed log text because there is no
                        // error code.
                        CrashReporter.logEvent("RouteDirectionsFragment", "Load route error : null");
                        RouteDirectionsFragment.showError(fragment);
                    }
                }
                return;
            }
            default: {
                JourneyList journeyList = (JourneyList) object;
                ScheduledJourneysFragment fragment = (ScheduledJourneysFragment) owner;
                // Same guard as in onError: without x() and a non-null h0 the result is dropped
                // and isFavorite is left unchanged.
                if (fragment.x() && fragment.h0 != null) {
                    // isFavorite ends up true for any non-null journey list, empty or not, and
                    // false for a null list. The local loaded carries that value to the set call
                    // after the branches.
                    AtomicBoolean isFavorite = fragment.isFavorite;
                    boolean loaded;
                    if (journeyList != null) {
                        CrashReporter.logEvent("DynamicTimetableFragment",
                                "JourneyList size received: " + journeyList.getJourneys().size());
                        // An empty journeys list shows the no-times message instead of the
                        // recycler view, but it still counts as loaded.
                        if (!journeyList.getJourneys().isEmpty()) {
                            JourneysType transfer = JourneysType.TRANSFER;
                            // A TRANSFER result fills the transfer rows from the stops' transfer
                            // list. Any other type only hides thirdIcon.
                            if (journeyList.getJourneysType() == transfer) {
                                StopRepository stopRepository = fragment.stopRepository;
                                Stop firstTransferStop;
                                if (stopRepository != null) {
                                    // Only the transfer's code is taken from the result. The stop
                                    // itself is looked up locally with the fragment's style type,
                                    // and get(0) expects at least one transfer.
                                    String code = ((Stop) journeyList.getStops().getTransfers().get(0)).getCode();
                                    firstTransferStop = stopRepository.findStop(code, fragment.style.getType());
                                } else {
                                    firstTransferStop = null;
                                }
                                FragmentScheduledJourneysBinding binding = (FragmentScheduledJourneysBinding) fragment.binding;
                                // With no repository or no matching stop, the text is set to null.
                                // The row is still made visible, but with empty text.
                                binding.transfer1StopNameTextView.setText(
                                        firstTransferStop != null ? firstTransferStop.getName() : null);
                                binding.tranfer1Container.setVisibility(View.VISIBLE);
                                binding.firstIcon.setImageResource(R.drawable.ic_schedule_black);
                                binding.secondIcon.setImageResource(R.drawable.ic_stop_transfer);
                                // A second row appears only for two or more transfers. For
                                // example, transfers [A, B] fill both rows, while [A] fills one
                                // and hides thirdIcon. Transfers after the second are never shown.
                                if (journeyList.getStops().getTransfers().size() > 1) {
                                    StopRepository secondRepository = fragment.stopRepository;
                                    Stop secondTransferStop;
                                    if (secondRepository != null) {
                                        String code = ((Stop) journeyList.getStops().getTransfers().get(1)).getCode();
                                        secondTransferStop = secondRepository.findStop(code, fragment.style.getType());
                                    } else {
                                        secondTransferStop = null;
                                    }
                                    FragmentScheduledJourneysBinding secondBinding = (FragmentScheduledJourneysBinding) fragment.binding;
                                    secondBinding.transfer2StopNameTextView.setText(
                                            secondTransferStop != null ? secondTransferStop.getName() : null);
                                    secondBinding.tranfer2Container.setVisibility(View.VISIBLE);
                                    secondBinding.thirdIcon.setImageResource(R.drawable.ic_stop_transfer);
                                } else {
                                    ((FragmentScheduledJourneysBinding) fragment.binding).thirdIcon.setVisibility(View.GONE);
                                }
                            } else {
                                ((FragmentScheduledJourneysBinding) fragment.binding).thirdIcon.setVisibility(View.GONE);
                            }
                            // The adapter is told whether the rows are transfer journeys. The flag
                            // is only passed when the adapter is created, so a refresh keeps the
                            // first load's value.
                            boolean isTransfer = journeyList.getJourneysType() == transfer;
                            JourneyAdapter timetableSource = fragment.timetableSource;
                            // As with routes, a null timetableSource marks the first load. Only
                            // that load creates and attaches the adapter and records the visit.
                            if (timetableSource == null) {
                                JourneyAdapter adapter = fragment.timetableSource = new JourneyAdapter(isTransfer,
                                        fragment.style, journeyList);
                                ((FragmentScheduledJourneysBinding) fragment.binding).scheduledJourneysRecyclerView.setAdapter(adapter);
                                CrashReporter.logEvent("DynamicTimetableFragment", "Saving last visited journey");
                                StopRepository stopRepository = fragment.stopRepository;
                                if (stopRepository != null) {
                                    Stop originStop = fragment.originStop;
                                    // The lines strings of both stops go into the visit record,
                                    // but only the origin stop's style is saved.
                                    String originLines = fragment.originStop.getLines();
                                    Stop destinationStop = fragment.destinationStop;
                                    String destinationLines = fragment.destinationStop.getLines();
                                    LastVisitedScheduledJourney lastVisitedScheduledJourney = new LastVisitedScheduledJourney(
                                            originStop.getCode(), originStop.getName(), originLines,
                                            destinationStop.getCode(), destinationStop.getName(), destinationLines,
                                            originStop.getStyle());
                                    VisitDatabase database = (VisitDatabase) stopRepository.favoritesStore.store;
                                    new Thread(new FavoritesTask(database, lastVisitedScheduledJourney, 26)).run();
                                    // The same pair, without lines, is also passed to
                                    // runFavoriteOperation.
                                    ScheduledJourneyFavoriteData favoriteData = new ScheduledJourneyFavoriteData(
                                            originStop.getCode(), originStop.getName(), destinationStop.getCode(),
                                            destinationStop.getName(), originStop.getStyle());
                                    stopRepository.favoritesStore.runFavoriteOperation(favoriteData);
                                }
                            } else {
                                // Refresh swaps the list and calls notifyDataSetChanged(); the recycler view keeps
                                // the same adapter.
                                timetableSource.journeyList = journeyList;
                                timetableSource.notifyDataSetChanged();
                            }
                            // These visibility changes run on the first load and on refresh alike.
                            // They hide any earlier message and show the list with its headers.
                            FragmentScheduledJourneysBinding binding = (FragmentScheduledJourneysBinding) fragment.binding;
                            binding.messageContainer.setVisibility(View.GONE);
                            binding.stopInfoProgressBar.setVisibility(View.GONE);
                            binding.scheduledJourneysRecyclerView.setVisibility(View.VISIBLE);
                            binding.headersContainer.setVisibility(View.VISIBLE);
                            // Scroll to the first journey that starts within the next hour
                            int size = journeyList.getJourneys().size();
                            for (int i = 0; i < size; i++) {
                                Calendar now = Calendar.getInstance();
                                Calendar startingTime = Calendar.getInstance();
                                // Calendar field 11 is HOUR_OF_DAY and 12 is MINUTE. The date
                                // stays today, and the seconds and milliseconds keep their values
                                // from getInstance. For "08:30" the split gives "08" and "30", so
                                // the calendar becomes 08:30 today. A time without a colon or with
                                // non-numeric parts throws.
                                startingTime.set(11, Integer.parseInt((String) StringsKt.split(
                                        ((Journey) journeyList.getJourneys().get(i)).getStartingTime(),
                                        new String[]{":"}, false, 0).get(0)));
                                startingTime.set(12, Integer.parseInt((String) StringsKt.split(
                                        ((Journey) journeyList.getJourneys().get(i)).getStartingTime(),
                                        new String[]{":"}, false, 0).get(1)));
                                // For example, at 08:10 a journey at 08:30 gives about 1,200,000
                                // ms and is chosen. A journey at 08:05 gives a negative value and
                                // is skipped. A journey at 00:15 seen at 23:50 is also negative,
                                // because the date is never moved to tomorrow.
                                long difference = startingTime.getTimeInMillis() - now.getTimeInMillis();
                                if (1L <= difference && difference < 3600000L) {
                                    ((FragmentScheduledJourneysBinding) fragment.binding).scheduledJourneysRecyclerView.scrollToPosition(i);
                                    // Only the first match counts; if none falls in the window, scrollToPosition
                                    // is not called.
                                    break;
                                }
                            }
                        } else {
                            FragmentScheduledJourneysBinding binding = (FragmentScheduledJourneysBinding) fragment.binding;
                            binding.stopInfoProgressBar.setVisibility(View.GONE);
                            binding.headersContainer.setVisibility(View.GONE);
                            binding.messageContainer.setVisibility(View.VISIBLE);
                            ImageView messageIcon = binding.messageImageView;
                            messageIcon.setVisibility(View.VISIBLE);
                            TextView messageText = binding.messageTextView;
                            messageText.setVisibility(View.VISIBLE);
                            messageIcon.setImageResource(R.drawable.ic_no_times);
                            messageText.setText(R.string.route_message_not_available);
                        }
                        // Any non-null list, empty or not, re-enables the refresh item. A null
                        // list leaves the item as it is.
                        MenuItem item = fragment.refreshMenuItem;
                        if (item == null) {
                            loaded = true;
                        } else {
                            loaded = true;
                            item.setEnabled(true);
                        }
                    } else {
                        // The refresh item is not re-enabled on this path.
                        CrashReporter.logEvent("DynamicTimetableFragment", "Load route error: null");
                        fragment.showLoadError();
                        loaded = false;
                    }
                    isFavorite.set(loaded);
                    fragment.updateFavoriteState();
                }
                return;
            }
        }
    }

    /**
     * Shows the network-error icon and text on either screen, while onError calls each fragment's
     * own error method instead.
     */
    @Override
    public void onFailure() {
        int kind = this.kind;
        BaseFragment owner = this.owner;
        switch (kind) {
            case 0: {
                RouteDirectionsFragment fragment = (RouteDirectionsFragment) owner;
                // Skipped while b0 is true, like the other kind 0 handlers.
                if (!fragment.b0) {
                    CrashReporter.logEvent("RouteDirectionsFragment", "Load route failure");
                    int noFlags = RouteDirectionsFragment.NO_FLAGS;
                    ServiceStopBinding binding = (ServiceStopBinding) fragment.binding;
                    if (binding != null) {
                        binding.loadingProgressBar.setVisibility(View.GONE);
                        // The header is reused as the message area, as for an empty route list,
                        // but with the network icon and text.
                        binding.headerLayout.setVisibility(View.VISIBLE);
                        ImageView headerIconImageView = binding.headerIconImageView;
                        headerIconImageView.setVisibility(View.VISIBLE);
                        TextView headerTextView = binding.headerTextView;
                        headerTextView.setVisibility(View.VISIBLE);
                        headerIconImageView.setImageResource(R.drawable.ic_no_network);
                        headerTextView.setText(R.string.error_network);
                    }
                }
                return;
            }
            default: {
                ScheduledJourneysFragment fragment = (ScheduledJourneysFragment) owner;
                // Same guard as in the other timetable handlers.
                if (fragment.x() && fragment.h0 != null) {
                    CrashReporter.logEvent("DynamicTimetableFragment", "Load route failure");
                    FragmentScheduledJourneysBinding binding = (FragmentScheduledJourneysBinding) fragment.binding;
                    binding.stopInfoProgressBar.setVisibility(View.GONE);
                    binding.messageContainer.setVisibility(View.VISIBLE);
                    ImageView messageIcon = binding.messageImageView;
                    messageIcon.setVisibility(View.VISIBLE);
                    TextView messageText = binding.messageTextView;
                    messageText.setVisibility(View.VISIBLE);
                    messageIcon.setImageResource(R.drawable.ic_no_network);
                    messageText.setText(R.string.error_network);
                    // As in onError, the refresh item is re-enabled and isFavorite is cleared
                    // before updateFavoriteState.
                    MenuItem item = fragment.refreshMenuItem;
                    if (item != null) {
                        item.setEnabled(true);
                    }
                    fragment.isFavorite.set(false);
                    fragment.updateFavoriteState();
                }
                return;
            }
        }
    }
}
