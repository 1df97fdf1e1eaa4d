// Plainest shape of a library typeface request, named only by app.lambdas.CaptureLambda's invoke (kind 1).
package w1;

public final class w0_2 {
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;

    public w0_2(Object a, Object b, Object c, Object d, Object e) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
