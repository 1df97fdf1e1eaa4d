// Plainest shape of a library event receiver, named only by app.state.TaggedHolder's analytics branch.
package zb;

import android.os.Bundle;

public interface a_2 {
    void e(Bundle bundle);
}
