// Plainest shape of a library supplier, named only by app.state.TaggedHolder's key-manager branch.
package mb;

import java.security.GeneralSecurityException;

public interface g_2 {
    Object a() throws GeneralSecurityException;
}
