/*
 * Parcelable saved state that adds one expanded flag to l3.b_2's state.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import app.listeners.i3_2;

public final class SavedState extends l3.b_2 {
    public boolean expanded;

    public static final Parcelable.Creator<SavedState> CREATOR = new i3_2(8);

    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The read constructor reads the flag after super(parcel, classLoader), so the flag must
        // stay the last value written, after B.
        parcel.writeParcelable(this.B, i);
        parcel.writeInt(this.expanded ? 1 : 0);
    }

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Only 1 counts as true, matching the 1/0 written by writeToParcel.
        this.expanded = parcel.readInt() == 1;
    }
}
