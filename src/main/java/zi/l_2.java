// Plainest shape of a library descriptor kind, named only by app.lambdas.CaptureLambda's buildDescriptor (kind 22).
package zi;

public final class l_2 {
    public static final Object a = new Object();
}
