// Plainest shape of a library JSON element, named only by app.lambdas.CaptureLambda's accept.
package cj;

public interface l_2 {
}
