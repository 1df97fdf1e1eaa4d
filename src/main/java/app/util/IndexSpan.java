/*
 * Immutable pair of a start index and an accompanying length.
 */
package app.util;

public final class IndexSpan {
    public final int length;
    public final int start;

    public IndexSpan(int start, int length) {
        this.start = start;
        this.length = length;
    }
}
