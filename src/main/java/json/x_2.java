// Plainest shape of a library marker interface, named only by app.state.TaggedHolder.
package json;

public interface x_2 {
}
