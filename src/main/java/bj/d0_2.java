// Plainest shape of a library object serializer, named only by app.lambdas.CaptureLambda's buildDescriptor (kind 24).
package bj;

import java.util.List;

public final class d0_2 {
    public List d;
}
