// Plainest shape of a library analytics connector, named only by app.state.TaggedHolder's analytics branch.
package sb;

import android.os.Bundle;

public interface c_2 extends b_2 {
    void a(String origin, String name, Bundle params);
}
