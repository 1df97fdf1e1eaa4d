/*
 * Supplies measure policies for vertical stacks: one shared default built when the class loads,
 * and a policy remembered in the composition for any other arrangement and alignment pair.
 */
package ui.compose.layout;

import kotlin.jvm.internal.Intrinsics;

import measure.MeasurePolicy;

import runtime.Composer;
import runtime.ComposerImpl;
import runtime.ComposerSlots;

import uicore.Alignments;
import uicore.HorizontalAlignment;

public abstract class ColumnMeasurePolicies {
    public static final RowColumnMeasurePolicy DefaultMeasurePolicy;

    static {
        BuiltinArrangement defaultArrangement = Arrangements.DEFAULT_HORIZONTAL;
        HorizontalAlignment defaultAlignment = Alignments.DEFAULT_HORIZONTAL;
        ArrangementAdapter adapter = new ArrangementAdapter(defaultAlignment);
        // Built once from the default column arrangement, zero spacing and the default horizontal
        // alignment wrapped in an adapter.
        DefaultMeasurePolicy = com.bumptech.glide.f_2.K(2, ArrangeFunctions.COLUMN, 0, adapter);
    }

    public static final MeasurePolicy rememberColumnMeasurePolicy(VerticalArrangement verticalArrangement, HorizontalAlignment alignment, Composer composer) {
        Intrinsics.checkNotNullParameter(verticalArrangement, "verticalArrangement");
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startReplaceableGroup(1089876336);
        MeasurePolicy policy;
        // The default pair reuses the static policy and never touches remembered slots, so only
        // other pairs open the inner group.
        if (Intrinsics.areEqual(verticalArrangement, Arrangements.DEFAULT_VERTICAL) && Intrinsics.areEqual(alignment, Alignments.DEFAULT_HORIZONTAL)) {
            policy = DefaultMeasurePolicy;
        } else {
            $composer.startReplaceableGroup(511388516);
            // The single bar runs both changed checks on every call instead of stopping at the
            // first change.
            boolean invalid = $composer.changed(verticalArrangement) | $composer.changed(alignment);
            Object value = $composer.rememberedValue();
            // Builds a new policy when either argument changed since the last composition or
            // nothing has been remembered yet; otherwise the stored policy is reused.
            if (invalid || value == ComposerSlots.EMPTY) {
                float arrangementSpacing = verticalArrangement.getSpacing();
                ArrangementAdapter adapter = new ArrangementAdapter(alignment);
                value = com.bumptech.glide.f_2.K(2, new ArrangeCallback(0, verticalArrangement), arrangementSpacing, adapter);
                $composer.updateRememberedValue(value);
            }
            $composer.endGroup(false);
            policy = (MeasurePolicy) value;
        }
        // Closes the outer group on both paths, so every start stays matched by an end.
        $composer.endGroup(false);
        return policy;
    }
}
