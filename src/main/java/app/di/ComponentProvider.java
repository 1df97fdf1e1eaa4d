/*
 * Returns one of four objects chosen by a fixed integer index: either a process-wide singleton or
 * a field of the shared AppComponents. Each one is null-checked before it is returned.
 */
package app.di;

import com.google.firebase.perf.config.RemoteConfigManager;

import app.cache.Tracker;

import app.check.BoundaryReflection;

import app.inject.LazyValue;

import app.perf.PerfConfig;

import app.provide.ValueProvider;

// Supplies the component selected by index.
public final class ComponentProvider implements ValueProvider {

    public final AppComponents components;
    /**
     * Set at construction, so each provider instance always takes the same branch of get.
     */
    public final int index;

    public ComponentProvider(final AppComponents components, final int index) {
        this.index = index;
        this.components = components;
    }

    @Override
    public final Object get() {
        // Index 0 returns the PerfConfig singleton, 1 the components' tracker and 2 the
        // RemoteConfigManager singleton. Any other value, negatives included, falls to default and
        // returns the network lazy value.
        switch (this.index) {
            case 0: {
                PerfConfig perfConfig = PerfConfig.getInstance();
                BoundaryReflection.checkNotNull(perfConfig);
                return perfConfig;
            }
            case 1: {
                Tracker tracker = this.components.tracker;
                BoundaryReflection.checkNotNull(tracker);
                return tracker;
            }
            case 2: {
                RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
                BoundaryReflection.checkNotNull(remoteConfigManager);
                return remoteConfigManager;
            }
            default: {
                LazyValue network = this.components.network;
                BoundaryReflection.checkNotNull(network);
                return network;
            }
        }
    }

}
