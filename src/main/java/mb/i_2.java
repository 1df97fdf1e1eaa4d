// Plainest shape of a library key manager, named only by app.state.TaggedHolder's key-manager branch.
package mb;

public interface i_2 {
    Object i(Object arg);
}
