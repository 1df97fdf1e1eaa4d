// Plainest shape of a library collection helper, named only by app.lambdas.CaptureLambda's accept (kind 27).
package vh;

import java.util.List;

public final class p_2 {
    private p_2() {
    }

    public static Object B0(List list) {
        return null;
    }
}
