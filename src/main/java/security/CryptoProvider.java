/*
 * Wraps a ProviderAction in a Supplier that picks a security provider. When the feature flag is
 * on, the strict provider list is used. On the Android runtime, the list falls back to the default
 * provider, and on any other runtime TaggedHolder is used.
 */
package security;

import app.factory.ProviderFactory;
import app.favorites2.Analytics;
import app.flags.FeatureFlags;
import app.setup.ProviderInit;
import app.state.TaggedHolder;

public final class CryptoProvider {

    public static final CryptoProvider INSTANCE;
    public final Supplier delegate;

    public CryptoProvider(ProviderAction action) {
        // The flag and the vendor are read once here, so later changes do not affect an existing
        // instance.
        delegate = FeatureFlags.enabled.get() ? new ProviderSelector(action, 1, 0) : "The Android Project".equals(System.getProperty("java.vendor")) ? new ProviderSelector(action, 0, 0) : new TaggedHolder(action);
    }

    static {
        new CryptoProvider(new Analytics(19));
        new CryptoProvider(new ProviderInit(20));
        new CryptoProvider(new Analytics(21));
        INSTANCE = new CryptoProvider(new ProviderFactory(21));
        new CryptoProvider(new ProviderInit(19));
        new CryptoProvider(new Analytics(20));
        new CryptoProvider(new ProviderFactory(20));
    }
}
