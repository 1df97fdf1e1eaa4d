// Plainest shape of a library match result, named only by app.lambdas.CaptureLambda's invoke (kind 18).
package ki;

public interface g_2 {
}
