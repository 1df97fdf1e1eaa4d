/*
 * Supplies one of three objects on demand, chosen by kind. Kind 1 returns AppComponents.config,
 * kind 2 returns AppComponents.cache, and any other kind returns the process-wide SessionManager
 * instance. Each value passes through BoundaryReflection.check before it is returned, and nothing
 * is cached, so every get reads the current value.
 */
package app.provider;

import app.di.AppComponents;

import bindings.CardFragmentBinding;

import com.google.firebase.perf.session.SessionManager;

import guards.BoundaryReflection;

import inject.InstanceProvider;

import storage.CacheStore;

public final class ProviderSupplier implements InstanceProvider {
    public final int kind;
    public final AppComponents source;

    public ProviderSupplier(AppComponents appComponents, int kind) {
        this.kind = kind;
        this.source = appComponents;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 1:
                CardFragmentBinding config = this.source.config;
                BoundaryReflection.check(config);
                return config;
            case 2:
                CacheStore cachePath = this.source.cache;
                BoundaryReflection.check(cachePath);
                return cachePath;
            default:
                this.source.getClass();
                SessionManager sessionManager = SessionManager.getInstance();
                BoundaryReflection.check(sessionManager);
                return sessionManager;
        }
    }
}
