/*
 * Records a point in time as both wall-clock and elapsed-realtime microseconds, and can be sent
 * through a Parcel. Durations use the elapsed value, which keeps counting during sleep and is not
 * affected by changes to the wall clock.
 */
package performance;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import app.parcel.ParcelCreator;

import java.util.concurrent.TimeUnit;

public final class Timestamp2 implements Parcelable {
    /**
     * The creator must read the two longs in the order writeToParcel writes them: wall time first,
     * then elapsed time.
     */
    public static final Parcelable.Creator<Timestamp2> CREATOR = new ParcelCreator(23);
    public long wallMicros;
    public long elapsedMicros;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.wallMicros);
        parcel.writeLong(this.elapsedMicros);
    }

    public Timestamp2() {
        // Milliseconds become microseconds by multiplying by 1000. Nanoseconds become microseconds
        // by dividing by 1000, which drops the remainder.
        this(TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis()), TimeUnit.NANOSECONDS.toMicros(SystemClock.elapsedRealtimeNanos()));
    }

    public Timestamp2(long j, long j2) {
        this.wallMicros = j;
        this.elapsedMicros = j2;
    }

    /**
     * Returns the elapsed microseconds since this timestamp. For example, a value recorded at
     * 1,000,000 and read at 1,250,000 gives 250,000.
     */
    public final long ageMicros() {
        return new Timestamp2().elapsedMicros - this.elapsedMicros;
    }

    /**
     * The result is positive when ts was taken after this timestamp.
     */
    public final long diffMicros(Timestamp2 ts) {
        return ts.elapsedMicros - this.elapsedMicros;
    }

    public final long getWallMicros() {
        return this.wallMicros;
    }

    /**
     * Updates both values in place to the current time.
     */
    public final void refresh() {
        this.wallMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        this.elapsedMicros = TimeUnit.NANOSECONDS.toMicros(SystemClock.elapsedRealtimeNanos());
    }
}
