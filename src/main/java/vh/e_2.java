// Plainest shape of a library map, named only by app.lambdas.CaptureLambda's invoke (kind 15).
package vh;

public interface e_2<K, V> {
}
