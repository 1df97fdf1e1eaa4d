// Plainest shape of a library lambda's holder, named only by app.lambdas.CaptureLambda's invoke (kind 0).
package app.lambdas;

public final class d_2 {
    public Object a;
}
