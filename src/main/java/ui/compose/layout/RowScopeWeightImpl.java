/*
 * Singleton row scope whose two methods each append one layout modifier to the given chain: one
 * for vertical alignment, one for weight.
 */
package ui.compose.layout;

import kotlin.jvm.internal.Intrinsics;

import uicore.Modifier;
import uicore.VerticalAlignment;

public final class RowScopeWeightImpl implements RowScopeWeight {
    public static final RowScopeWeightImpl INSTANCE = new RowScopeWeightImpl();

    public final Modifier align(Modifier modifier, VerticalAlignment alignment) {
        Intrinsics.checkNotNullParameter(modifier, "<this>");
        return modifier.then(new VerticalAlignModifier(alignment));
    }

    public final Modifier weight(Modifier modifier, float weight, boolean fill) {
        Intrinsics.checkNotNullParameter(modifier, "<this>");
        // The negated test also rejects NaN; a weight of 0 throws with the message "invalid weight
        // 0.0; must be greater than zero".
        if (!(weight > 0.0)) {
            throw new IllegalArgumentException(("invalid weight " + weight + "; must be greater than zero").toString());
        }
        return modifier.then(new LayoutWeightModifier(weight, fill));
    }
}
