// Plainest shape of a library data store failure, named only by app.lambdas.CaptureLambda's onError (kind 3).
package n3;

public final class j_2 {
    public j_2(Throwable error) {
    }
}
