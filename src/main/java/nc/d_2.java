// Plainest shape of a library encoder configuration, named only by app.state.TaggedHolder's JSON writer branch.
package nc;

public final class d_2 {
    public Object a;
    public Object b;
    public Object c;
    public boolean d;
}
