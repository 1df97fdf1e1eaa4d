/*
 * Runs a ProviderAction against named security providers in order of preference and returns the
 * first result that succeeds. Mode 0 tries GmsCore_OpenSSL and AndroidOpenSSL and then calls the
 * action with null. Any other mode also tries Conscrypt, and throws instead of falling back.
 */
package security;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Iterator;

public final class ProviderSelector implements Supplier {
    public final ProviderAction action;
    /**
     * Only get() reads this field, and any value other than 0 takes the strict branch.
     */
    public int mode;

    public ProviderSelector(ProviderAction action, int mode) {
        this.mode = mode;
        this.action = action;
    }

    // Any mode other than 1 is treated as mode 0.
    public ProviderSelector(ProviderAction action, int mode, int ignored) {
        this(action, mode != 1 ? 0 : 1);
    }

    @Override
    public final Object get() throws GeneralSecurityException {
        Provider provider;
        Exception firstException = null;
        int i = 0;
        switch (mode) {
            default: {
                // Only the listed providers are tried; fails if none of them works.
                String[] names = new String[]{"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
                ArrayList<Provider> providers = new ArrayList<Provider>();
                // Providers that are not installed are skipped, so the list may be empty.
                while (i < 3) {
                    provider = Security.getProvider(names[i]);
                    if (provider != null) {
                        providers.add(provider);
                    }
                    ++i;
                }
                Iterator iterator = providers.iterator();
                while (iterator.hasNext()) {
                    try {
                        return action.apply((Provider)iterator.next());
                    }
                    catch (Exception e) {
                        // Only the first failure is kept, as the cause of the final exception.
                        // When no provider is installed, the cause is null.
                        if (firstException != null) continue;
                        firstException = e;
                    }
                }
                throw new GeneralSecurityException("No good Provider found.", firstException);
            }
            case 0: 
        }
        // Tries the listed providers first, then falls back to the default provider.
        String[] names = new String[]{"GmsCore_OpenSSL", "AndroidOpenSSL"};
        ArrayList<Provider> providers = new ArrayList<Provider>();
        while (i < 2) {
            provider = Security.getProvider(names[i]);
            if (provider != null) {
                providers.add(provider);
            }
            ++i;
        }
        // For example, if GmsCore_OpenSSL is absent and AndroidOpenSSL throws, control leaves the
        // loop and the action runs with null.
        Iterator<Provider> iterator = providers.iterator();
        Object result = iterator;
        Exception firstException2 = null;
        while (iterator.hasNext()) {
            try {
                result = action.apply(iterator.next());
            }
            catch (Exception e) {
                if (firstException2 == null) {
                    firstException2 = e;
                }
                continue;
            }
            return result;
        }
        // Exceptions from this last call propagate unchanged, and earlier failures are not
        // attached to them.
        result = action.apply(null);
        return result;
    }
}
