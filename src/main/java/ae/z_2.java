// Plainest shape of a library JSON adapter, named only by app.state.TaggedHolder's JSON branch.
package ae;

public final class z_2 {
    public xd.n_2 c;
}
