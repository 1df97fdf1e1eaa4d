// Plainest shape of a library serial descriptor, named only by app.lambdas.CaptureLambda's describeElement.
package bj;

public final class g1_2 {
    public String[] e;

    public zi.g_2 i(int index) {
        return null;
    }
}
