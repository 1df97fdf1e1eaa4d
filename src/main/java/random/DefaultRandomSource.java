/*
 * Supplies the Random kept in randomStorage, an r0_2 built with 10, and fails on a null value
 * before the cast.
 */
package random;

import androidx.compose.ui.platform.r0_2;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultRandomSource extends AbstractRandomSource {

    public final r0_2 randomStorage = new r0_2(10);

    @Override
    public Random getRandom() {
        Object obj = this.randomStorage.get();
        Intrinsics.checkNotNullExpressionValue(obj, "implStorage.get()");
        return (Random) obj;
    }
}
