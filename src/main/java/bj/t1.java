// Plainest shape of a library string descriptor holder, named only by app.lambdas.CaptureLambda's buildDescriptor (kind 22).
package bj;

public final class t1 {
    public static zi.g_2 b;
}
