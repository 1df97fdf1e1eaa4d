package app.favorites2;

import android.content.Context;
import android.os.Bundle;

import androidx.navigation.NavController;

import com.calrofen.interurbanos.R;

import ads.consent.AdsManager;
import adsapi.AdsProvider;
import analytics.AnalyticsLogger;
import analytics.Screen;
import app.analytics.events.AnalyticsEvent;
import com.calrofen.interurbanos.data.model.favorites.Favorite;
import services.AdService;

/**
 * Hands out the app's one ads manager, to the activities that show banners and to the Application's
 * app-open ads; logs favourites added and removed; opens a service map.
 */
public final class Analytics {
    private static AdsManager adsManager;
    private static Context adsManagerApplication;

    private Analytics() {
    }

    /** One ads manager per application. */
    public static synchronized AdService provideAdManager(Context context) {
        Context application = context.getApplicationContext();
        if (adsManager == null || adsManagerApplication != application) {
            adsManager = new AdsManager(application);
            adsManagerApplication = application;
        }
        return adsManager;
    }

    public static AdsProvider getAdsProvider(Context context) {
        return provideAdManager(context);
    }

    /** Logs a favourite added (favorite_add, with its kind). */
    public static void trackFavoriteAdded(Favorite favorite) {
        AnalyticsLogger.send(new AnalyticsEvent(favorite.getFavoriteData().getSegmentationName(), 3));
    }

    /** Logs a favourite removed (favorite_remove, with its kind and the screen it was removed on). */
    public static void trackFavoriteDeleted(Favorite favorite, Screen screen) {
        AnalyticsEvent event = new AnalyticsEvent(favorite.getFavoriteData().getSegmentationName(), 18);
        event.putParam(3, screen.name());
        AnalyticsLogger.send(event);
    }

    /** Opens the service map screen for one map image. */
    public static void openServiceMap(NavController navController, int serviceId, String title, String url, String iconUrl) {
        Bundle args = new Bundle();
        args.putInt("KEY_ARGUMENT_SERVICE_ID", serviceId);
        args.putString("KEY_ARGUMENT_TITLE", title);
        args.putString("KEY_ARGUMENT_URL", url);
        args.putString("KEY_ARGUMENT_ICON_URL", iconUrl);
        navController.navigate(R.id.actionToServiceMap, args);
    }
}
