// Plainest shape of a library descriptor builder, named only by app.lambdas.CaptureLambda's buildDescriptor.
package zi;

import java.util.List;

public final class a_2 {
    public List a;

    public static void a(a_2 builder, String name, g_2 descriptor) {
    }
}
