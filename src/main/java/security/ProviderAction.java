/*
 * Performs an operation with a given security provider. ProviderSelector may pass null as the last
 * fallback.
 */
package security;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.NoSuchPaddingException;

public interface ProviderAction {
    Object apply(Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
