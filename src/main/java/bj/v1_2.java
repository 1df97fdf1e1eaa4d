// Plainest shape of a library triple serializer, named only by app.lambdas.CaptureLambda's buildDescriptor.
package bj;

public final class v1_2 {
    public Serializer a;
    public Serializer b;
    public Serializer c;

    /** A component serializer, whose descriptor the branch reads. */
    public interface Serializer {
        zi.g_2 getDescriptor();
    }
}
