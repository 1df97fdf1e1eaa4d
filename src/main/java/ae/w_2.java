// Plainest shape of a library null-check helper, named only by app.lambdas.CaptureLambda's onError's last branch and invoke (kind 16).
package ae;

public final class w_2 {
    private w_2() {
    }

    public static void B(Object value) {
    }
}
