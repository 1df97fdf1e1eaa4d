// Plainest shape of a library descriptor builder function, named only by app.lambdas.CaptureLambda's buildDescriptor (kind 22).
package zi;

public final class k_2 {
    public static final Object B = new Object();
}
