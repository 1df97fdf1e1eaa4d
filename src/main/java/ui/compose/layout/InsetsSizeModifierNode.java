/*
 * Layout modifier that sizes its content from window insets. The node keeps the current insets in
 * a mutable state: it starts as its own sizing, and each time modifier locals update it is
 * replaced by a combination of that sizing and the insets read from the enclosing local. measure
 * then asks the calculator for a pixel size from those insets and lays out the child to match.
 */
package ui.compose.layout;

import androidx.compose.ui.platform.k1_2;

import collections.EmptyMap;

import functions.TwoArgFunction;

import kotlin.jvm.internal.Intrinsics;

import measure.LayoutModifier;
import measure.Measurable;
import measure.MeasureResult;
import measure.MeasureScope;
import measure.Placeable;

import modifierlocal.ModifierLocalConsumer;
import modifierlocal.ModifierLocalReadScope;

import runtime.MutableState;
import runtime.StateFactory;
import runtime.StructuralPolicy;

import unit.Constraints;

public final class InsetsSizeModifierNode extends k1_2 implements LayoutModifier, ModifierLocalConsumer {
    public final IntrinsicInsets sizing;
    public final TwoArgFunction sizeCalculator;
    /**
     * Holds an IntrinsicInsets value: sizing itself at first, and later a CombinedInsets built in
     * onModifierLocalsUpdated.
     */
    public final MutableState insetsState;

    public InsetsSizeModifierNode(WindowInsetsSize sizing, InsetsSizeCalculator sizeCalculator) {
        this.sizing = sizing;
        this.sizeCalculator = sizeCalculator;

        StructuralPolicy policy = StructuralPolicy.INSTANCE;

        // Initialize with the sizing object that implements IntrinsicInsets
        insetsState = StateFactory.mutableStateOf(sizing, policy);
    }

    @Override
    public final MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints) {
        Intrinsics.checkNotNullParameter(measureScope, "$this$measure");

        IntrinsicInsets insets = (IntrinsicInsets) insetsState.getValue();

        // Calculate final size
        int sizePx = ((Number) sizeCalculator.invoke(insets, measureScope)).intValue();

        // A zero size short-circuits: the layout is 0 by 0, and the child is never measured or
        // placed.
        if (sizePx == 0) {
            return measureScope.layout(0, 0, EmptyMap.INSTANCE, PlacementActions.NONE);
        } else {
            // Otherwise the child is measured under constraints derived from sizePx, and the
            // layout takes the child's width with sizePx as its height.
            Placeable placeable = measurable.measure(Constraints.copy(constraints, 0, 0, sizePx, sizePx, 3));

            return measureScope.layout(placeable.width, sizePx, EmptyMap.INSTANCE, new PlaceAction(placeable, 1));
        }
    }

    @Override
    public final void onModifierLocalsUpdated(ModifierLocalReadScope scope) {
        Intrinsics.checkNotNullParameter(scope, "scope");

        // Get insets from parent and update
        IntrinsicInsets insets = (IntrinsicInsets) scope.getCurrent(InsetsModifierLocals.CURRENT);
        // Each update combines the original sizing with the latest parent insets, not with the
        // stored value, so repeated updates never nest combinations.
        IntrinsicInsets newSizingObject = sizing;
        Intrinsics.checkNotNullParameter(newSizingObject, "<this>");
        Intrinsics.checkNotNullParameter(insets, "insets");
        CombinedInsets newSizing = new CombinedInsets(newSizingObject, insets);
        insetsState.setValue(newSizing);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof InsetsSizeModifierNode)) return false;
        InsetsSizeModifierNode otherNode = (InsetsSizeModifierNode) other;
        // Equality and hashCode use only sizing and the calculator, so the insets held in the
        // state never affect them.
        return Intrinsics.areEqual(sizing, otherNode.sizing) && Intrinsics.areEqual(sizeCalculator, otherNode.sizeCalculator);
    }

    @Override
    public final int hashCode() {
        int result = sizing.hashCode();
        result = 31 * result + sizeCalculator.hashCode();
        return result;
    }
}
