// Stand-in for Remote Config's settings builder: fetch timeout and minimum fetch interval, in seconds.
package androidx.emoji2.text;

/** Remote Config settings. */
public final class y_2 {
    public long a = 60L;
    public long b = 43200L;
}
