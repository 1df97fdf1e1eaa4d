// Plainest shape of a library serial descriptor, named only by app.lambdas.CaptureLambda's descriptor branches.
package zi;

public interface g_2 {
    String b();
}
