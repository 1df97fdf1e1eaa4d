// Plainest shape of a library text helper, named only by app.lambdas.CaptureLambda's invoke (kind 18).
package ni;

public final class o_2 {
    private o_2() {
    }

    public static Object I0(CharSequence text, ki.g_2 match) {
        return null;
    }
}
