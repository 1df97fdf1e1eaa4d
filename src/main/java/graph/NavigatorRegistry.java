package graph;

import android.os.Bundle;

import androidx.navigation.NavDestination;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;
import androidx.navigation.NavigatorProvider;

/**
 * Navigator provider for reading a navigation graph outside a NavController (the deep links of
 * push notifications): graphs get the real graph navigator, and any other kind of destination a
 * plain one that can be found in the graph but not navigated to.
 */
public final class NavigatorRegistry extends NavigatorProvider {
    private final Navigator<NavDestination> plainNavigator = new Navigator<NavDestination>() {
        @Override
        public NavDestination createDestination() {
            return new NavDestination("plain");
        }

        @Override
        public NavDestination navigate(NavDestination destination, Bundle args, NavOptions navOptions,
                Navigator.Extras navigatorExtras) {
            throw new IllegalStateException("A graph read for a deep link does not navigate");
        }

        @Override
        public boolean popBackStack() {
            throw new IllegalStateException("A graph read for a deep link has no back stack");
        }
    };

    public NavigatorRegistry() {
        addNavigator(new NavGraphNavigator(this));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Navigator<?>> T getNavigator(String name) {
        try {
            return super.getNavigator(name);
        } catch (IllegalStateException unknown) {
            return (T) plainNavigator;
        }
    }
}
