/*
 * Maps a total size and a layout direction to one integer; DEFAULT is a shared built-in instance.
 */
package ui.compose.layout;

import measure.Placeable;

import unit.LayoutDirection;

public abstract class Arrangement {
    public static final BuiltinArrangement DEFAULT = new BuiltinArrangement(5);

    public abstract int arrange(int totalSize, LayoutDirection layoutDirection, Placeable outPositions);
}
