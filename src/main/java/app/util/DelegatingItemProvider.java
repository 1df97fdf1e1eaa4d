/*
 * Item source built from one derived value, splitting its work two ways. Key, content type, key
 * index and count lookups, and item drawing, go to a default item source that wraps the value.
 * Item ids, the dense flag and the span layout are read from whatever ItemProvider the value holds
 * at the moment of each call. Those answers therefore follow the value whenever it changes.
 */
package app.util;

import java.util.Map;

import lazylayout.DefaultItemSource;
import lazylayout.ItemSource;

import runtime.ComposeContext;
import runtime.ComposeContextImpl;
import runtime.DerivedValue;
import runtime.ValueHolder;

public final class DelegatingItemProvider implements ItemProvider, ItemSource {
    public final DefaultItemSource delegate;
    public final ValueHolder state;

    /**
     * The same derived value backs both halves: it is kept here for direct reads and wrapped by
     * the default item source.
     */
    public DelegatingItemProvider(DerivedValue value) {
        this.state = value;
        this.delegate = new DefaultItemSource(value);
    }

    @Override
    public final long getItemId(int i) {
        return ((ItemProvider) this.state.getValue()).getItemId(i);
    }

    @Override
    public final Object keyAt(int i) {
        return this.delegate.keyAt(i);
    }

    @Override
    public final Object contentTypeAt(int i) {
        return this.delegate.contentTypeAt(i);
    }

    @Override
    public final Map keyIndexes() {
        return this.delegate.keyIndexes();
    }

    @Override
    public final boolean isDense() {
        return ((ItemProvider) this.state.getValue()).isDense();
    }

    @Override
    public final void drawItem(final int i, ComposeContext composeContext, final int changed) {
        ComposeContextImpl context = (ComposeContextImpl) composeContext;
        // The group opened here has to be closed after the delegate draws, so every started group
        // is matched by its end.
        context.startGroup(125380152);
        this.delegate.drawItem(i, context, (changed & 14) | 0);
        context.endGroup(false);
    }

    @Override
    public final SpanLayout getSpanLayout() {
        return ((ItemProvider) this.state.getValue()).getSpanLayout();
    }

    @Override
    public final int itemCount() {
        return this.delegate.itemCount();
    }
}
