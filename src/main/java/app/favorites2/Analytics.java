package app.favorites2;

import android.content.Context;
import android.os.Bundle;

import androidx.navigation.NavController;

import com.calrofen.interurbanos.R;

import com.calrofen.interurbanos.data.model.favorites.Favorite;
import com.calrofen.interurbanos.data.model.favorites.StopFavoriteData;

import ads.consent.AdsManager;
import adsapi.AdsProvider;
import analytics.AnalyticsLogger;
import analytics.Screen;
import app.analytics.events.AnalyticsEvent;
import app.route.LineRegistry;
import services.AdService;

/**
 * Hands out the app's one ads manager, to the activities that show banners and to the Application's
 * app-open ads; opens a service map; logs stop favourites saved and removed.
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

    /** Opens the service map screen for one map image. */
    public static void openServiceMap(NavController navController, int serviceId, String title, String url, String iconUrl) {
        Bundle args = new Bundle();
        args.putInt("KEY_ARGUMENT_SERVICE_ID", serviceId);
        args.putString("KEY_ARGUMENT_TITLE", title);
        args.putString("KEY_ARGUMENT_URL", url);
        args.putString("KEY_ARGUMENT_ICON_URL", iconUrl);
        navController.navigate(R.id.actionToServiceMap, args);
    }

    /** Logs a stop saved as a favourite: its code and transport. */
    public static void trackFavoriteAdded(Favorite favorite) {
        final StopFavoriteData data = (StopFavoriteData) favorite.getFavoriteData();
        AnalyticsLogger.send(new AnalyticsEvent(data.getCode(), new LineRegistry().getLine(data.getStyle()).getLabel(), 2));
    }

    /** Logs a stop removed from the favourites, and on which screen. */
    public static void trackFavoriteDeleted(Favorite favorite, Screen origin) {
        final StopFavoriteData data = (StopFavoriteData) favorite.getFavoriteData();
        AnalyticsLogger.send(new AnalyticsEvent(data.getCode(), new LineRegistry().getLine(data.getStyle()).getLabel(), origin, 20));
    }
}
