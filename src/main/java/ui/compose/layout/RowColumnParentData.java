/*
 * Per-child data holding a weight, a fill flag and an optional cross-axis alignment, which start
 * as 0, true and null, with value-style equals, hashCode and toString.
 */
package ui.compose.layout;

import kotlin.jvm.internal.Intrinsics;

public final class RowColumnParentData {
    public float weight;
    public boolean fill;
    public Arrangement crossAxisAlignment;

    public RowColumnParentData() {
        this.weight = 0.0f;
        this.fill = true;
        this.crossAxisAlignment = null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RowColumnParentData)) {
            return false;
        }
        RowColumnParentData invoke = (RowColumnParentData) other;
        // Float.compare treats two NaN weights as equal and keeps 0.0 and -0.0 apart.
        return Float.compare(this.weight, invoke.weight) == 0 && this.fill == invoke.fill && Intrinsics.areEqual(this.crossAxisAlignment, invoke.crossAxisAlignment);
    }

    @Override
    public final int hashCode() {
        // For the defaults the hash is (0 * 31 + 1) * 31 + 0 = 31, since Float.hashCode(0.0f) is 0
        // and a null alignment adds 0.
        int result = (Float.hashCode(this.weight) * 31 + (this.fill ? 1 : 0)) * 31;
        Arrangement arrangement = this.crossAxisAlignment;
        return result + (arrangement == null ? 0 : arrangement.hashCode());
    }

    @Override
    public final String toString() {
        return "RowColumnParentData(weight=" + this.weight + ", fill=" + this.fill + ", crossAxisAlignment=" + this.crossAxisAlignment + ')';
    }
}
