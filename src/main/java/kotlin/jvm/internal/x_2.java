// Plainest shape of a library object reference, named only by app.lambdas.CaptureLambda's accept.
package kotlin.jvm.internal;

public final class x_2 {
    public Object B;
}
