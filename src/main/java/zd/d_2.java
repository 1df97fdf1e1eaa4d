// Plainest shape of a library descriptor factory, named only by app.lambdas.CaptureLambda's buildDescriptor (kind 22).
package zd;

public final class d_2 {
    private d_2() {
    }

    public static zi.g_2 i(String name, Object kind, zi.g_2[] typeParameters, Object builder) {
        return null;
    }
}
