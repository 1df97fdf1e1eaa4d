// Plainest shape of a library serial descriptor, named only by app.lambdas.CaptureLambda's describeElement (kind 23).
package zi;

public final class h_2 {
    public String[] f;
    public g_2[] g;
}
