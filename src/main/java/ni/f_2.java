// Plainest shape of a library type, named only by app.state.TaggedHolder's kind 18.
package ni;

public interface f_2 {
}
