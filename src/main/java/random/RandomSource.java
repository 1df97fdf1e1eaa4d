/*
 * Base random generator: subclasses give nextBits, nextInt2 and nextLong2, and this class builds
 * nextByte and a bounded long from them. The static IMPLEMENTATION is picked once at class load
 * from SdkInfo.sdkVersion, and Default forwards to it.
 */
package random;

import ai.f_2;

import platform.SdkInfo;
import threadlocal.ThreadLocalRandomSource;

public abstract class RandomSource {

    public static final SerializableRandomSource Default = new SerializableRandomSource();
    public static final AbstractRandomSource IMPLEMENTATION;

    public abstract int nextBits(int bitCount);
    public abstract int nextInt2();
    public abstract long nextLong2();

    static {
        Integer sdkVersion = SdkInfo.sdkVersion;
        // A known SDK version below 34 picks DefaultRandomSource; null, or 34 and above, picks
        // ThreadLocalRandomSource.
        IMPLEMENTATION = sdkVersion != null && sdkVersion.intValue() < 34 ? new DefaultRandomSource() : new ThreadLocalRandomSource();
    }

    public int nextByte() {
        // numberOfLeadingZeros(256) is 23, so this asks nextBits for 8 bits, a value from 0 to
        // 255.
        return this.nextBits(31 - Integer.numberOfLeadingZeros(256));
    }

    public long nextLongInRange(long fromExclusive, long until) {
        // Requires until greater than fromExclusive and returns a value from fromExclusive
        // inclusive up to until exclusive, since number can be 0. Otherwise it throws
        // IllegalArgumentException with the message f_2.d builds.
        if (until > fromExclusive) {
            long bound = until - fromExclusive;
            // bound is not positive only when until - fromExclusive overflows. For example,
            // Long.MIN_VALUE to 1 takes the else branch.
            if (bound > 0L) {
                long number;
                // Power of two potential shortcut
                if (((-bound & bound) == bound)) {
                    int highBits = (int) (bound >>> 32);
                    int lowBits = (int) bound;

                    if (lowBits != 0) {
                        number = nextBits(31 - Integer.numberOfLeadingZeros(lowBits)) & 0xFFFFFFFFL;
                    } else if (highBits != 1) {
                        number = ((long) nextBits(31 - Integer.numberOfLeadingZeros(highBits)) << 32) + (nextInt2() & 0xFFFFFFFFL);
                    } else {
                        number = nextInt2() & 0xFFFFFFFFL;
                    }
                } else {
                    // Generalize for all
                    long v;
                    long bits;
                    do {
                        // bits is a non-negative 63-bit value. The draw is rejected when bits lies
                        // in the final partial block of size bound; the sum then overflows
                        // negative. This removes modulo bias.
                        bits = nextLong2() >>> 1;
                        v = bits % bound;
                    } while (-1L + bound + (bits - v) < 0L);
                    number = v;
                }
                return fromExclusive + number;
            } else {
                long n;
                do {
                    // Overflowed range: full longs are drawn until one falls between fromExclusive
                    // and until.
                    n = nextLong2();
                } while (fromExclusive > n || n >= until);
                return n;
            }
        } else {
            String s = f_2.d(fromExclusive, until);
            throw new IllegalArgumentException(s.toString());
        }
    }
}
