/*
 * Holds the app config, the tracker and two lazy values as public final fields, set once by the
 * constructor and read directly by providers.
 */
package app.di;

import app.cache.Tracker;

import app.config.AppConfig;

import app.inject.LazyValue;

public final class AppComponents {

    public final Tracker tracker;
    public final AppConfig config;
    public final LazyValue cache;
    public final LazyValue network;

    public AppComponents(
            AppConfig config,
            Tracker tracker,
            LazyValue cache,
            LazyValue network
    ) {
        this.config = config;
        this.tracker = tracker;
        this.cache = cache;
        this.network = network;
    }

}
