/*
 * Lets a horizontal or vertical alignment serve as an Arrangement: the constructor that is called
 * sets kind and stores the alignment, and arrange forwards the size to that alignment.
 */
package ui.compose.layout;

import kotlin.jvm.internal.Intrinsics;

import measure.Placeable;

import uicore.HorizontalAlignment;
import uicore.HorizontalAlignmentBase;
import uicore.VerticalAlignment;
import uicore.VerticalAlignmentBase;

import unit.LayoutDirection;

public final class ArrangementAdapter extends Arrangement {
    // 0 wraps a horizontal alignment, 1 a vertical one
    public final int kind;
    public final Object alignment;

    public ArrangementAdapter(HorizontalAlignmentBase alignment) {
        this.kind = 0;
        this.alignment = alignment;
    }

    @Override
    public final int arrange(int totalSize, LayoutDirection layoutDirection, Placeable outPositions) {
        // Horizontal alignments also receive the layout direction; vertical ones get only the
        // size, yet the direction is null-checked in both branches.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
                return ((HorizontalAlignment) ((HorizontalAlignmentBase) this.alignment)).align(totalSize, layoutDirection);
            default:
                Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
                return ((VerticalAlignment) ((VerticalAlignmentBase) this.alignment)).align(totalSize);
        }
    }

    public ArrangementAdapter(VerticalAlignmentBase alignment) {
        this.kind = 1;
        this.alignment = alignment;
    }
}
