/*
 * Reports a collection view's size by casting itself to m0.j_2 and branching on its tag field B.
 * Tag 0 reads field G of the owner held in C, and any other tag reads field I.
 */
package app.collections;

import java.util.AbstractCollection;
import java.util.Collection;

public abstract class ReadOnlyCollection2 extends AbstractCollection implements Collection, gi.b_2 {
    @Override
    public final int size() {
        m0.j_2 view = (m0.j_2) this;
        Object owner = view.C;
        switch (view.B) {
            case 0:
                return ((m0.e_2) owner).G;
            default:
                return ((wh.e_2) owner).I;
        }
    }
}
