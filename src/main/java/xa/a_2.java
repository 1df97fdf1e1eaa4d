// Plainest shape of a library callback, named only by app.state.TaggedHolder's typeface branch.
package xa;

import android.graphics.Typeface;

public interface a_2 {
    void h(Typeface typeface);
}
