// Plainest shape of a library settings type, named only by app.state.TaggedHolder's crash branch.
package n1;

public interface x0_2 {
}
