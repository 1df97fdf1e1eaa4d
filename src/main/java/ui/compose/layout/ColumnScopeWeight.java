/*
 * Static weight helper that casts the scope to CardController and always passes fill as true.
 */
package ui.compose.layout;

import uicore.Modifier;

public interface ColumnScopeWeight {
    static Modifier weight(ColumnScopeWeight columnScopeWeight, Modifier modifier, float weight) {
        return ((CardController) columnScopeWeight).weight(modifier, weight, true);
    }
}
