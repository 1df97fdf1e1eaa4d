// Plainest shape of a library class reference, named only by app.lambdas.CaptureLambda's buildDescriptor (kind 22).
package kotlin.jvm.internal;

public interface e_2 {
    String b();
}
