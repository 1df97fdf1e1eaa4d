package callbacks;

import android.content.Context;

/**
 * Something that is set up once with a context before use.
 */
public interface Initializer {
    void initialize(Context context);
}
