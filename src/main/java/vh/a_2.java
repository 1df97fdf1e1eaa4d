// Plainest shape of a library collection, named only by app.lambdas.CaptureLambda's invoke (kind 14).
package vh;

public interface a_2<E> {
}
