/*
 * Maps items of varying column widths onto lines of span columns. In uniform mode every item is
 * one column wide, so line n begins at item n*span. In dense mode items are packed greedily, and
 * an item that does not fit moves whole to the next line. Since dense positions depend on every
 * earlier item, measureRange and getRowForItem walk forward from checkpoints stored every
 * getLevels() lines, and both append checkpoints as they pass new boundaries. measureRange also
 * caches its last line and recorded line starts so that nearby queries resume rather than restart.
 */
package app.util;

import app.collections.EmptyItems;
import app.ui.transition.IndexComparison;

import com.google.android.gms.internal.ads.t51;

import dimensions.DimensionUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SpanLayout {
    public final ArrayList<IndexSpan> checkpoints;
    /**
     * Start item, carried size and line number (level) of the last dense line measured.
     */
    public int cachedSize;
    public int cachedStart;
    public final ItemProvider itemProvider;
    /**
     * Columns per line; item sizes are clamped into 1..span.
     */
    public int span;
    public int level;
    /**
     * Start items of consecutive lines recorded from the checkpoint of bucket lastSpan; entry k is
     * the start of that bucket's line k, and lastSpan -1 means none are recorded.
     */
    public final ArrayList<Integer> levels = new ArrayList<>();
    public int lastSpan = -1;
    /**
     * Size-1 list for a uniform line, reused while the line length stays the same.
     */
    public List spans = EmptyItems.EMPTY;

    public SpanLayout(ItemProvider itemProvider) {
        Intrinsics.checkNotNullParameter(itemProvider, "itemProvider");
        this.itemProvider = itemProvider;
        ArrayList<IndexSpan> arrayList = new ArrayList<>();
        arrayList.add(new IndexSpan(0, 0));
        this.checkpoints = arrayList;
    }

    /**
     * Width in columns comes from the item id clamped to 1..span, so 0 counts as 1 and anything
     * above span fills a whole line.
     */
    public final int getItemSize(int index) {
        return DimensionUtils.clamp((int) this.itemProvider.getItemId(index), 1, this.span);
    }

    /**
     * Checkpoint spacing in lines: floor(sqrt(itemCount / span)) + 1; 100 items with span 4 give
     * sqrt(25) = 5, so a checkpoint every 6 lines, and an empty list gives 1.
     */
    public final int getLevels() {
        return ((int) Math.sqrt((this.itemProvider.itemCount() * 1.0d) / this.span)) + 1;
    }

    /**
     * Returns the line's first item index as limit, plus the sizes of the items on it.
     */
    public final RolloutAssignments measureRange(int line) {
        ItemProvider itemProvider = this.itemProvider;
        if (itemProvider.isDense()) {
            // The bucket is clamped to the last stored checkpoint; the walk below appends any
            // later ones.
            int bucket = line / getLevels();
            ArrayList<IndexSpan> checkpoints = this.checkpoints;
            int min = Math.min(bucket, checkpoints.size() - 1);
            int currentLine = getLevels() * min;
            int start = checkpoints.get(min).start;
            int knownSize = checkpoints.get(min).length;
            int cachedStart = this.cachedStart;
            int cachedSize = this.cachedSize;
            int cachedLine = this.level;
            ArrayList<Integer> lineStarts = this.levels;
            int offset;
            int offsetInBucket;
            // The cached line is used when it lies between that checkpoint and the target, or else
            // a recorded start from the same bucket; either one shortens the walk.
            if (currentLine <= cachedLine && cachedLine <= line) {
                currentLine = cachedLine;
                start = cachedStart;
                knownSize = cachedSize;
            } else if (min == this.lastSpan && (offset = line - currentLine) < lineStarts.size()) {
                start = lineStarts.get(offset).intValue();
                currentLine = line;
                // Resetting the carry to 0 is harmless: a carried size is always that of the item
                // at start, so it is just recomputed.
                knownSize = 0;
            }
            // line starts are remembered only when starting at a bucket boundary
            boolean recordStarts = currentLine % getLevels() == 0 && 2 <= (offsetInBucket = line - currentLine) && offsetInBucket < getLevels();
            if (recordStarts) {
                this.lastSpan = min;
                lineStarts.clear();
            }
            if (!(currentLine <= line)) {
                throw new IllegalStateException("Check failed.".toString());
            }
            // One line per pass; knownSize holds the size of the item at start when it failed to
            // fit on the previous line, and 0 means not yet computed.
            while (currentLine < line && start < itemProvider.itemCount()) {
                if (recordStarts) {
                    lineStarts.add(Integer.valueOf(start));
                }
                int used = 0;
                while (used < this.span && start < itemProvider.itemCount()) {
                    int nextSize;
                    if (knownSize == 0) {
                        nextSize = knownSize;
                        knownSize = getItemSize(start);
                    } else {
                        nextSize = 0;
                    }
                    used += knownSize;
                    if (used > this.span) {
                        break;
                    }
                    start++;
                    knownSize = nextSize;
                }
                currentLine++;
                // At each bucket boundary a checkpoint is appended; it throws unless this is
                // exactly the next one in order.
                if (currentLine % getLevels() == 0 && start < itemProvider.itemCount()) {
                    int expected = currentLine / getLevels();
                    if (!(checkpoints.size() == expected)) {
                        throw new IllegalStateException("Check failed.".toString());
                    }
                    checkpoints.add(new IndexSpan(start, knownSize));
                }
            }
            // The cache now points at this line's start, so a later query for this or a following
            // line can resume here.
            this.level = line;
            this.cachedStart = start;
            this.cachedSize = knownSize;
            // The target line is collected with the same packing rule, but start is not advanced,
            // so the cached carry stays valid.
            ArrayList items = new ArrayList();
            int used = 0;
            int index = start;
            while (used < this.span && index < itemProvider.itemCount()) {
                int nextSize;
                if (knownSize == 0) {
                    nextSize = knownSize;
                    knownSize = getItemSize(index);
                } else {
                    nextSize = 0;
                }
                used += knownSize;
                if (used > this.span) {
                    break;
                }
                index++;
                items.add(new ItemSpan(knownSize));
                knownSize = nextSize;
            }
            return new RolloutAssignments(start, items);
        }
        int count = this.span;
        int first = line * count;
        int remaining = itemProvider.itemCount() - first;
        if (count > remaining) {
            count = remaining;
        }
        if (count < 0) {
            count = 0;
        }
        // A new size-1 list is built only when the count differs from the cached one.
        if (count != this.spans.size()) {
            ArrayList items = new ArrayList(count);
            for (int k = 0; k < count; k++) {
                items.add(new ItemSpan(1));
            }
            this.spans = items;
            return new RolloutAssignments(first, items);
        }
        return new RolloutAssignments(first, this.spans);
    }

    /**
     * Returns the line that holds item index: 0 for an empty list, index / span in uniform mode,
     * and in dense mode a walk from the last checkpoint at or before index.
     */
    public final int getRowForItem(int index) {
        ItemProvider itemProvider = this.itemProvider;
        if (itemProvider.itemCount() <= 0) {
            return 0;
        }
        if (index >= itemProvider.itemCount()) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (!itemProvider.isDense()) {
            return index / this.span;
        }
        ArrayList<IndexSpan> checkpoints = this.checkpoints;
        IndexComparison comparison = new IndexComparison(index, 4);
        int size = checkpoints.size();
        t51.z(checkpoints.size(), 0, size);
        int high = size - 1;
        int low = 0;
        // binary search for the checkpoint at or before the index
        while (true) {
            if (low <= high) {
                int mid = (low + high) >>> 1;
                int intValue = ((Number) comparison.invoke(checkpoints.get(mid))).intValue();
                if (intValue < 0) {
                    low = mid + 1;
                } else if (intValue <= 0) {
                    low = mid;
                    break;
                } else {
                    high = mid - 1;
                }
            } else {
                low = -(low + 1);
                break;
            }
        }
        // A miss leaves low as minus (insertion point + 1), and minus low minus 2 gives the
        // checkpoint just before it; insertion point 3 gives low -4, then 2.
        if (low < 0) {
            low = (-low) - 2;
        }
        int line = getLevels() * low;
        int current = checkpoints.get(low).start;
        if (!(current <= index)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        int used = 0;
        // Sizes are summed line by line: an exact fill starts the next line empty, while an
        // overflow moves the item to the next line, so its size becomes the new used.
        while (current < index) {
            int next = current + 1;
            int itemSize = getItemSize(current);
            used += itemSize;
            int span = this.span;
            if (used >= span) {
                line++;
                used = used == span ? 0 : itemSize;
            }
            // A new checkpoint records the first item of the boundary line, which is next after an
            // exact fill or the overflowing item (next - 1), with its size left unknown.
            if (line % getLevels() == 0 && line / getLevels() >= checkpoints.size()) {
                checkpoints.add(new IndexSpan(next - (used > 0 ? 1 : 0), 0));
            }
            current = next;
        }
        // The item itself wraps to the next line when it does not fit in the columns left.
        return (getItemSize(index) + used > this.span ? 1 : 0) + line;
    }
}
