// Plainest shape of a library adapter, named only by app.state.TaggedHolder's kind 17.
package dj;

public interface v_2 {
}
