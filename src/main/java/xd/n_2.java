// Plainest shape of a library JSON reader's owner, named only by app.state.TaggedHolder's JSON branch.
package xd;

import com.google.gson.reflect.TypeToken;

public interface n_2 {
    Object b(ae.i_2 reader, TypeToken typeToken);
}
