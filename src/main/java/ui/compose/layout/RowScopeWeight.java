/*
 * Static weight helper that requires a RowScopeWeightImpl scope and always sets fill to true.
 */
package ui.compose.layout;

import uicore.Modifier;

public interface RowScopeWeight {
    static Modifier weight(RowScopeWeight rowScopeWeight, Modifier modifier, float weight) {
        return ((RowScopeWeightImpl) rowScopeWeight).weight(modifier, weight, true);
    }
}
