/*
 * Immutable value pairing an icon resource id with a status text, with equality, hashing and
 * string form over both fields.
 */
package app.bikes.map;

import kotlin.jvm.internal.Intrinsics;

public final class BikeStatusView {

    public final int iconRes;
    public final String text;

    public BikeStatusView(int iconRes, String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.iconRes = iconRes;
        this.text = text;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BikeStatusView)) return false;
        BikeStatusView that = (BikeStatusView) o;
        return this.iconRes == that.iconRes &&
            Intrinsics.areEqual(this.text, that.text);
    }

    @Override
    public int hashCode() {
        // Combines the fields as 31 * iconRes + text.hashCode(); for example, iconRes 2 and a text
        // hash of 5 give 67. The constructor rejects a null text, so this never dereferences null.
        int result = iconRes;
        result = 31 * result + text.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "BikeStatusView(iconRes=" + iconRes + ", text=" + text + ')';
    }
}
