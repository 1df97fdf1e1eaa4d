// Plainest shape of a library response, named only by app.state.TaggedHolder's converter branch.
package app.util2;

public interface s0_2 {
}
