/*
 * Forwards to Kotlin's Intrinsics helpers: the two checks throw when the value is null, naming the
 * parameter or expression, and areEqual treats two nulls as equal.
 */
package nullsafety;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null checks under the names the consent code calls.
 */
public final class NullSafety {
    private NullSafety() {
    }

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
