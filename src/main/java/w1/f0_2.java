// Plainest shape of a library font variation setting, named only by app.lambdas.CaptureLambda's invoke (kind 2).
package w1;

public interface f0_2 {
    String c();

    Object b();
}
