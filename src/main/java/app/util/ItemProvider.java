/*
 * Item source that also supplies per-item ids, a dense flag and a span layout.
 */
package app.util;

import lazylayout.ItemSource;

public interface ItemProvider extends ItemSource {
    long getItemId(int i);

    boolean isDense();

    SpanLayout getSpanLayout();
}
