/*
 * Dispatches view clicks by an integer kind set at construction, using payload as the data source
 * and target as the thing acted on; both are held as Object and cast inside the branch. Kind 0
 * runs an ActionTask, kind 1 forwards a menu action to a window callback, and kind 2 starts an
 * activity. Kinds from 3 upward read service ids from a map item, service item or tab factory and
 * send a NavController to a map, service map list, timetable search, service search, journeys
 * input or route input screen. Any kind not listed falls to the default branch, which opens the
 * map screen from a RouteTabFactory.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.navigation.NavController;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.presentation.map.MapFragment;
import com.calrofen.interurbanos.presentation.routes.input.RouteDirectionsInputFragment;
import com.calrofen.interurbanos.presentation.servicemap.servicemaplist.ServiceMapListFragment;
import com.calrofen.interurbanos.presentation.timetable.statics.StaticTimetableSearchFragment;

import java.util.ArrayList;

import actions.ActionTask;
import analytics.AnalyticsLogger;
import analytics.Screen;
import app.analytics.events.AnalyticsEvent;
import menu.MenuAction;
import app.route.MainTabFactory;
import app.route.NetworkMapItem;
import app.route.NetworkServiceItem;
import app.route.RouteTabFactory;
import app.route.TransitNetwork;
import navigation.NavigationHelper;

public final class ClickHandler implements View.OnClickListener {

    /**
     * Holds what the branch reads from: an Intent, LoaderCallbacks, NetworkMapItem,
     * NetworkServiceItem, MainTabFactory or RouteTabFactory, depending on kind. Kind 0 ignores it.
     */
    public final Object payload;
    /**
     * Holds what the branch acts on: an ActionTask, MenuAction, Context or NavController, matching
     * kind.
     */
    public final Object target;
    public final int kind;

    /**
     * Fixes kind 2, so a click starts the intent from this context.
     */
    public ClickHandler(Context context, Intent intent) {
        this.kind = 2;
        this.target = context;
        this.payload = intent;
    }

    /**
     * Fixes kind 1 and builds the MenuAction once, from the view's context and the menu item, so
     * callbacks.view must be set by then; every click passes that same MenuAction.
     */
    public ClickHandler(LoaderCallbacks callbacks) {
        this.kind = 1;
        this.payload = callbacks;
        this.target = new MenuAction(
                callbacks.view.getContext(),
                callbacks.menuItem);
    }

    /**
     * The caller must pair kind with the payload and target types that the matching branch casts
     * to, or the click throws ClassCastException.
     */
    public ClickHandler(Object payload, int kind, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    // The kind selects which screen or action a click leads to.
    @Override
    public final void onClick(View view) {
        Object actionTask = this.payload;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ((ActionTask) target).perform();
                return;
            case 1: {
                LoaderCallbacks callbacks = (LoaderCallbacks) actionTask;
                Window.Callback callback = callbacks.windowCallback;
                // The menu action is delivered only while a window callback exists and menuShown
                // is true; otherwise the click does nothing.
                if (callback != null && callbacks.menuShown) {
                    callback.onMenuItemSelected(0, (MenuAction) target);
                }
                return;
            }
            case 2:
                // A missing handler for the intent is logged and swallowed, so the click does not
                // crash; other exceptions still propagate.
                try {
                    ((Context) target).startActivity((Intent) actionTask);
                } catch (ActivityNotFoundException e) {
                    Log.e("DeferredLifecycleHelper", "Failed to start resolution intent", e);
                }
                return;
            case 3: {
                NetworkMapItem networkMapItem = (NetworkMapItem) actionTask;
                // The service ids are unboxed into an int array in list order; for example, ids
                // [12, 40] give styles {12, 40}. The later branches that build styles repeat this
                // same copy.
                int size = networkMapItem.network.getServiceIds().size();
                int[] styles = new int[size];
                for (int i = 0; i < size; i++) {
                    styles[i] = (int)(Integer) networkMapItem.network.getServiceIds().get(i);
                }
                ServiceMapListFragment.Companion.open((NavController) target, styles);
                return;
            }
            case 4: {
                int[] styles;
                NetworkMapItem networkMapItem = (NetworkMapItem) actionTask;
                int size = networkMapItem.network.getServiceIds().size();
                styles = new int[size];
                for (int i = 0; i < size; i++) {
                    styles[i] = (int)(Integer) networkMapItem.network.getServiceIds().get(i);
                }
                NavController navigator = (NavController) target;
                // Navigation is skipped for a null controller, so the click then only builds the
                // array.
                if (navigator != null) {
                    final Bundle bundle = new Bundle();
                    bundle.putIntArray("KEY_ARGUMENT_ROUTE_STYLES", styles);
                    NavigationHelper.navigate(navigator, R.id.actionToScheduledJoruneysInput, bundle);
                }
                return;
            }
            case 5: {
                int[] styles;
                NetworkMapItem networkMapItem = (NetworkMapItem) actionTask;
                int size = networkMapItem.network.getServiceIds().size();
                styles = new int[size];
                for (int i = 0; i < size; i++) {
                    styles[i] = (int)(Integer) networkMapItem.network.getServiceIds().get(i);
                }
                MapFragment.COMPANION.open((NavController) target, styles);
                return;
            }
            case 6: {
                int[] styles;
                NetworkServiceItem networkServiceItem = (NetworkServiceItem) actionTask;
                int size = networkServiceItem.network.getServiceIds().size();
                styles = new int[size];
                for (int i = 0; i < size; i++) {
                    styles[i] = (int)(Integer) networkServiceItem.network.getServiceIds().get(i);
                }
                ServiceMapListFragment.Companion.open((NavController) target, styles);
                return;
            }
            case 7: {
                final NavController navigator = (NavController) target;
                final NetworkServiceItem serviceItem = (NetworkServiceItem) actionTask;
                final StaticTimetableSearchFragment.Companion timetableSearchFragment = StaticTimetableSearchFragment.Companion;
                // The timetable screen takes the service id list itself, not an int array.
                timetableSearchFragment.open(navigator, serviceItem.network.getServiceIds());
                return;
            }
            case 8: {
                NavController navigator = (NavController) target;
                ArrayList<Integer> serviceIds = ((NetworkServiceItem) actionTask).network.getServiceIds();
                final Bundle bundle = new Bundle();
                // The ids go in as an Integer list under KEY_ARGUMENT_SERVICE_IDS. Kind 11 builds
                // the same bundle from a MainTabFactory instead of a service item.
                bundle.putIntegerArrayList("KEY_ARGUMENT_SERVICE_IDS", serviceIds);
                if (navigator != null) {
                    NavigationHelper.navigate(navigator, R.id.action_transportDetail_to_searchService, bundle);
                }
                return;
            }
            case 9: {
                NetworkServiceItem networkServiceItem = (NetworkServiceItem) actionTask;
                int size = networkServiceItem.network.getServiceIds().size();
                int[] styles = new int[size];
                for (int i = 0; i < size; i++) {
                    styles[i] = (int)(Integer) networkServiceItem.network.getServiceIds().get(i);
                }
                MapFragment.COMPANION.open((NavController) target, styles);
                return;
            }
            case 10: {
                final NavController navigator = (NavController) target;
                final MainTabFactory mainTabFactory = (MainTabFactory) actionTask;
                final StaticTimetableSearchFragment.Companion timetableSearchFragment = StaticTimetableSearchFragment.Companion;
                // This mirrors kind 7, taking the ids from the tab factory's owner network.
                timetableSearchFragment.open(navigator, mainTabFactory.owner.getServiceIds());
                return;
            }
            case 11: {
                NavController navigator = (NavController) target;
                ArrayList<Integer> serviceIds = ((MainTabFactory) actionTask).owner.getServiceIds();
                final Bundle anotherBundle = new Bundle();
                anotherBundle.putIntegerArrayList("KEY_ARGUMENT_SERVICE_IDS", serviceIds);
                if (navigator != null) {
                    NavigationHelper.navigate(navigator, R.id.action_transportDetail_to_searchService, anotherBundle);
                }
                return;
            }
            case 12: {
                int[] styles;
                MainTabFactory mainTabFactory = (MainTabFactory) actionTask;
                int size = mainTabFactory.owner.getServiceIds().size();
                styles = new int[size];
                for (int i = 0; i < size; i++) {
                    styles[i] = (int)(Integer) mainTabFactory.owner.getServiceIds().get(i);
                }
                MapFragment.COMPANION.open((NavController) target, styles);
                return;
            }
            case 13: {
                final RouteTabFactory routeTabFactory = (RouteTabFactory) actionTask;
                int size = routeTabFactory.owner.getServiceIds().size();
                int[] styles2 = new int[size];
                for (int i = 0; i < size; i++) {
                    styles2[i] = (int)(Integer) routeTabFactory.owner.getServiceIds().get(i);
                }
                // The network is kept so its label can tag the analytics event sent after
                // navigating.
                TransitNetwork owner = routeTabFactory.owner;
                RouteDirectionsInputFragment.Companion.open((NavController) target, styles2);
                // Only this kind sends analytics: a time_list screen event with the network's
                // label, sent after the route input screen is opened.
                AnalyticsLogger.send(new AnalyticsEvent(Screen.time_list, owner.getLabel(), 21));
                return;
            }
            case 14: {
                final RouteTabFactory routeTabFactory = (RouteTabFactory) actionTask;
                int size = routeTabFactory.owner.getServiceIds().size();
                int[] styles2 = new int[size];
                for (int i = 0; i < size; i++) {
                    styles2[i] = (int)(Integer) routeTabFactory.owner.getServiceIds().get(i);
                }
                ServiceMapListFragment.Companion.open((NavController) target, styles2);
                return;
            }
            // Kind 15 and any unlisted value, negatives included, treat the payload as a
            // RouteTabFactory and open the map screen.
            default: {
                final RouteTabFactory routeTabFactory2 = (RouteTabFactory) actionTask;
                int size = routeTabFactory2.owner.getServiceIds().size();
                int[] styles2 = new int[size];
                for (int i = 0; i < size; i++) {
                    styles2[i] = (int)(Integer) routeTabFactory2.owner.getServiceIds().get(i);
                }
                MapFragment.COMPANION.open((NavController) target, styles2);
                return;
            }
        }
    }
}
