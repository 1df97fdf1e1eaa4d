// Plainest shape of a library task, named only by app.state.TaggedHolder's crash branch.
package fa;

public class o_2 {
    public Object result;
}
