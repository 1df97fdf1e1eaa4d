/*
 * Counterpart of the column policies for horizontal stacks: it keeps one default policy created
 * when the class loads and remembers a policy in the composition for every other arrangement and
 * vertical alignment pair.
 */
package ui.compose.layout;

import kotlin.jvm.internal.Intrinsics;

import measure.MeasurePolicy;

import runtime.Composer;
import runtime.ComposerImpl;
import runtime.ComposerSlots;

import uicore.Alignments;
import uicore.VerticalAlignment;

public abstract class RowMeasurePolicies {
    public static final RowColumnMeasurePolicy DefaultMeasurePolicy;

    static {
        BuiltinArrangement defaultArrangement = Arrangements.DEFAULT_HORIZONTAL;
        VerticalAlignment defaultAlignment = Alignments.DEFAULT_VERTICAL;
        ArrangementAdapter adapter = new ArrangementAdapter(defaultAlignment);
        // Uses the default row arrangement, zero spacing and the default vertical alignment; the
        // leading 1 here and in the custom branch differs from the 2 passed for columns.
        DefaultMeasurePolicy = com.bumptech.glide.f_2.K(1, ArrangeFunctions.ROW, 0, adapter);
    }

    public static final MeasurePolicy rememberRowMeasurePolicy(HorizontalArrangement horizontalArrangement, VerticalAlignment alignment, Composer composer) {
        Intrinsics.checkNotNullParameter(horizontalArrangement, "horizontalArrangement");
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startReplaceableGroup(-837807694);
        MeasurePolicy policy;
        // When both defaults match, the static policy is returned with no remembered slot, so the
        // inner group opens only on the custom path.
        if (Intrinsics.areEqual(horizontalArrangement, Arrangements.DEFAULT_HORIZONTAL) && Intrinsics.areEqual(alignment, Alignments.DEFAULT_VERTICAL)) {
            policy = DefaultMeasurePolicy;
        } else {
            $composer.startReplaceableGroup(511388516);
            // The non-short-circuit bar runs both changed checks every time.
            boolean invalid = $composer.changed(horizontalArrangement) | $composer.changed(alignment);
            Object value = $composer.rememberedValue();
            // Rebuilds from the arrangement's spacing and a vertical adapter when an argument
            // changed or the slot is still empty, then stores the result for later compositions.
            if (invalid || value == ComposerSlots.EMPTY) {
                float arrangementSpacing = horizontalArrangement.getSpacing();
                ArrangementAdapter adapter = new ArrangementAdapter(alignment);
                value = com.bumptech.glide.f_2.K(1, new ArrangeCallback(1, horizontalArrangement), arrangementSpacing, adapter);
                $composer.updateRememberedValue(value);
            }
            $composer.endGroup(false);
            policy = (MeasurePolicy) value;
        }
        // Ends the outer group on either branch, so starts and ends stay paired.
        $composer.endGroup(false);
        return policy;
    }
}
