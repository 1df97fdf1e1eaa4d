package navigation;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.navigation.NavDeepLinkBuilder;
import androidx.navigation.NavGraph;

/**
 * Navigation's NavDeepLinkBuilder under the names the push notifications use: the caller sets graph
 * and args (intent takes the extras it attaches; the real builder attaches args to its own);
 * updateIntent hands the graph on, setDestination the destination, and createPendingIntent builds
 * the deep link through the real builder.
 */
public final class CardFragmentBinding {
    public final Object context;
    public final Object intent = new Intent();
    public NavGraph graph;
    public Bundle args;
    private final NavDeepLinkBuilder builder;

    public CardFragmentBinding(Context context) {
        this.context = context;
        this.builder = new NavDeepLinkBuilder(context);
    }

    public void updateIntent() {
        builder.setGraph(graph);
    }

    public static void setDestination(CardFragmentBinding deepLink, int destinationId) {
        deepLink.builder.setDestination(destinationId);
    }

    public PendingIntent createPendingIntent() {
        return builder.setArguments(args).createPendingIntent();
    }
}
