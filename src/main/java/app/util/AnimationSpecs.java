/*
 * Builds the shared default spring configuration once, at class load, from 400, a packed offset of
 * pack(1, 1) and 1.
 */
package app.util;

import animation.SpringConfig;
import animation.Thresholds;

import java.util.Map;

import packing.Bits;

import units.PackedOffset;

public abstract class AnimationSpecs {
    public static final SpringConfig DEFAULT_SPRING;

    static {
        int zero = PackedOffset.ZERO;
        Map thresholds = Thresholds.BY_TYPE;
        long packed = Bits.pack(1, 1);
        DEFAULT_SPRING = qd.n_2.f0(400.0F, new PackedOffset(packed), 1);
    }
}
