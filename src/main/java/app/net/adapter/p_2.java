// Plainest shape of a library response converter, named only by app.state.TaggedHolder's converter branch.
package app.net.adapter;

public interface p_2 {
    Object c(Object response);
}
