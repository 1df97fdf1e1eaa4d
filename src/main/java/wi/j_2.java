// Plainest shape of a library completion handler, named only by app.lambdas.CaptureLambda's onError (kind 20).
package wi;

public interface j_2 {
    void b();
}
