// Plainest shape of a library JSON tree encoder, named only by app.lambdas.CaptureLambda's accept (kind 27).
package dj;

import java.util.List;

public final class c_2 {
    public List a;

    public void M(String key, cj.l_2 element) {
    }
}
