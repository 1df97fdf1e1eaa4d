/*
 * Carries a stop input's selected code and style through Android's view state saving, on top of
 * the parent view's saved state.
 */
package state;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

/**
 * A stop input's saved state: the selected stop's code (null when none is selected) and style.
 */
public final class SavedState extends AbsSavedState {
    public String code;
    public int style;

    /**
     * A ClassLoaderCreator, so the loader the system passes reaches the superclass constructor;
     * the plain variant passes null instead.
     */
    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.ClassLoaderCreator<SavedState>() {
        @Override
        public SavedState createFromParcel(Parcel parcel, ClassLoader loader) {
            return new SavedState(parcel, loader);
        }

        @Override
        public SavedState createFromParcel(Parcel parcel) {
            return new SavedState(parcel, null);
        }

        @Override
        public SavedState[] newArray(int size) {
            return new SavedState[size];
        }
    };

    /**
     * code starts null and style 0 until the caller sets them.
     */
    public SavedState(Parcelable superState) {
        super(superState);
    }

    /**
     * Reads in the order writeToParcel wrote: parent state, then code, then style; changing either
     * order misreads the parcel.
     */
    private SavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        code = parcel.readString();
        style = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(code);
        parcel.writeInt(style);
    }
}
