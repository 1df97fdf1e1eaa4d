// Plainest shape of a library JSON element, named only by app.state.TaggedHolder's JSON branch.
package json;

public interface r_2 {
}
