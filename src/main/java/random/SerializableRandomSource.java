package random;

import java.io.Serializable;

/**
 * Serves as RandomSource.Default and keeps no state. nextBits, nextInt2, nextLong2 and
 * nextLongInRange are all forwarded to RandomSource.IMPLEMENTATION, so the SDK check at class load
 * decides which generator runs.
 */
public final class SerializableRandomSource extends RandomSource implements Serializable {

    @Override
    public int nextBits(int bitCount) {
        return RandomSource.IMPLEMENTATION.nextBits(bitCount);
    }

    @Override
    public int nextInt2() { return RandomSource.IMPLEMENTATION.nextInt2(); }

    @Override
    public long nextLong2() { return RandomSource.IMPLEMENTATION.nextLong2(); }

    @Override
    public long nextLongInRange(long fromExclusive, long until) { return RandomSource.IMPLEMENTATION.nextLongInRange(fromExclusive, until); }

    @Override
    public int nextByte() { throw null; }
}
