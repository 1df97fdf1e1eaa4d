/*
 * Turns a java.util.Random supplied by subclasses into the RandomSource primitives.
 */
package random;

import java.util.Random;

public abstract class AbstractRandomSource extends RandomSource {
    public abstract Random getRandom();

    @Override
    public final int nextBits(int bitCount) {
        // A bitCount of 0 would shift by 32, which Java treats as a shift of 0, so the mask
        // (-bitCount >> 31) forces 0. With bitCount 8 the shift is 24, giving 0 to 255.
        return (-bitCount >> 31) & (getRandom().nextInt() >>> (32 - bitCount));
    }

    @Override
    public final int nextInt2() { return getRandom().nextInt(); }

    @Override
    public final long nextLong2() { return getRandom().nextLong(); }
}
