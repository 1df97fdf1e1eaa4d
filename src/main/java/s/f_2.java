package s;

import androidx.collection.ArrayMap;

/**
 * AndroidX's ArrayMap of a push message's data under its short name.
 */
public final class f_2 extends ArrayMap<String, String> {
}
