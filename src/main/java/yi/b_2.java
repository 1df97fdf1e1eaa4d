// Plainest shape of a library serializer, named only by app.lambdas.CaptureLambda's invoke's last branch.
package yi;

public interface b_2 {
}
