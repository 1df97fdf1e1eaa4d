// Plainest shape of a library flag holder, named only by app.lambdas.CaptureLambda's invoke (kind 5).
package z5;

public final class h_2 {
    public boolean L;
}
