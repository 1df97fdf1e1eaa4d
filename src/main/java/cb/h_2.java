// Plainest shape of a library bit-set holder, named only by app.state.TaggedHolder's bit-set branch.
package cb;

import java.util.BitSet;

public final class h_2 {
    public final BitSet B;

    public h_2(BitSet bits) {
        B = bits;
    }
}
