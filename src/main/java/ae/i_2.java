// Plainest shape of a library JSON tree reader, named only by app.state.TaggedHolder's JSON branch.
package ae;

import json.r_2;

public final class i_2 {
    public static final Object U = new Object();
    public Object[] Q;
    public int R;
    public String[] S;
    public int[] T;

    public i_2(Object in) {
    }

    public void E0(r_2 element) {
    }
}
