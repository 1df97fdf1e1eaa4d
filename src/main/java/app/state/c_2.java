// Plainest shape of a library text helper, named only by app.state.TaggedHolder's typeface branch.
package app.state;

import android.graphics.Typeface;

public interface c_2 {
    boolean o(Typeface typeface);

    void i(boolean animate);
}
