// Plainest shape of a library helper, named only by app.lambdas.CaptureLambda's invoke (kind 0).
package app.lambdas;

public final class r_2 {
    private r_2() {
    }

    public static void b(t_2 target, Object value) {
    }
}
