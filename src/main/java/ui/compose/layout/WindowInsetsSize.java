/*
 * Tracks one kind of window inset, named by the bit value type, in two mutable states: the current
 * inset values, starting at NONE, and a visibility flag, starting true. updateInsets refreshes
 * both from a window insets wrapper when the mask covers this type. The four getters read the
 * stored values back.
 */
package ui.compose.layout;

import insets.WindowInsetsImpl;
import insets.WindowInsetsWrapper;

import graphics.InsetValues;

import runtime.MutableState;
import runtime.StateFactory;
import runtime.StructuralPolicy;

import kotlin.jvm.internal.Intrinsics;

import strings.StringUtils;

import unit.Density;
import unit.LayoutDirection;

public final class WindowInsetsSize implements IntrinsicInsets {
    /**
     * Used as a bit mask against typeMask in updateInsets, and it is the only field used for
     * equality and hashing.
     */
    public final int type;
    public final String name;
    public final MutableState insetsState;
    public final MutableState visibleState;

    public WindowInsetsSize(int type, String name) {
        this.type = type;
        this.name = name;

        InsetValues none = InsetValues.NONE;
        StructuralPolicy policy = StructuralPolicy.INSTANCE;

        insetsState = StateFactory.mutableStateOf(none, policy);
        visibleState = StateFactory.mutableStateOf(Boolean.TRUE, policy);
    }

    @Override
    public final int getBottom(Density density) {
        Intrinsics.checkNotNullParameter(density, "density");
        // Density is only null-checked; the stored value is returned with no unit conversion.
        return currentInsets().bottom;
    }

    @Override
    public final int getRight(Density density, LayoutDirection layoutDirection) {
        Intrinsics.checkNotNullParameter(density, "density");
        Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
        // The layout direction is checked but not applied, so this always returns the stored right
        // inset.
        return currentInsets().right;
    }

    @Override
    public final int getTop(Density density) {
        Intrinsics.checkNotNullParameter(density, "density");
        return currentInsets().top;
    }

    @Override
    public final int getLeft(Density density, LayoutDirection layoutDirection) {
        Intrinsics.checkNotNullParameter(density, "density");
        Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
        return currentInsets().left;
    }

    /**
     * Reads the state on every call, so toString below reads it four separate times.
     */
    public final InsetValues currentInsets() {
        return (InsetValues) insetsState.getValue();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WindowInsetsSize)) return false;
        // Only type counts; two instances with different names or inset values are equal.
        return this.type == ((WindowInsetsSize) other).type;
    }

    @Override
    public final int hashCode() {
        return this.type;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.name);
        sb.append('(');
        sb.append(currentInsets().left);
        sb.append(", ");
        sb.append(currentInsets().top);
        sb.append(", ");
        sb.append(currentInsets().right);
        sb.append(", ");
        // Output has the form name(left, top, right, bottom), for example "bars(0, 24, 0, 48)" for
        // the name bars.
        return StringUtils.appendAndBuild(sb, currentInsets().bottom, ')');
    }

    // A typeMask of 0 updates regardless of which inset types changed
    public final void updateInsets(WindowInsetsWrapper windowInsetsCompat, int typeMask) {
        Intrinsics.checkNotNullParameter(windowInsetsCompat, "windowInsetsCompat");
        int type = this.type;
        // For type 2, a mask of 3 gives 3 & 2 = 2 and both states update, while a mask of 1 gives
        // 0 and leaves them unchanged.
        if (typeMask == 0 || (typeMask & type) != 0) {
            WindowInsetsImpl insets = windowInsetsCompat.impl;
            InsetValues typeInsets = insets.getInsets(type);
            insetsState.setValue(typeInsets);
            boolean visible = insets.isVisible(type);
            visibleState.setValue(visible);
        }
    }
}
