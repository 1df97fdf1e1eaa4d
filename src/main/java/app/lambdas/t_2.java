// Plainest shape of a library type, named only by app.lambdas.CaptureLambda's invoke (kind 0).
package app.lambdas;

public interface t_2 {
}
