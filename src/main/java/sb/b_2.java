// Plainest shape of a library analytics connector, named only by app.state.TaggedHolder's analytics branch.
package sb;

public interface b_2 {
}
