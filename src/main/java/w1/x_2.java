// Plainest shape of a library typeface resolver, named only by app.lambdas.CaptureLambda's invoke (kind 1).
package w1;

public interface x_2 {
    Result a(w0_2 request);

    /** The resolved typeface, read through its value. */
    interface Result {
        Object getValue();
    }
}
