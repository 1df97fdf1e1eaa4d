// Plainest shape of a library JSON encoder, named only by app.state.TaggedHolder's JSON writer branch.
package nc;

import java.io.Writer;

public final class e_2 {
    public final Writer b;

    public e_2(Writer writer, Object a, Object b, Object c, boolean d) {
        this.b = writer;
    }

    public e_2 h(Object object) {
        return this;
    }

    public void j() {
    }
}
