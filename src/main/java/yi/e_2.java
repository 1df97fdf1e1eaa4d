// Plainest shape of a library polymorphic serializer, named only by app.lambdas.CaptureLambda's buildDescriptor (kind 22).
package yi;

import java.util.List;

public final class e_2 {
    public Object a;
    public List b;
}
