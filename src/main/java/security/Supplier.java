/*
 * Produces a value and may fail with a GeneralSecurityException.
 */
package security;

import java.security.GeneralSecurityException;

public interface Supplier {
    Object get() throws GeneralSecurityException;
}
