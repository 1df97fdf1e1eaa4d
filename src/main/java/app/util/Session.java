/*
 * One class in several roles, chosen by the constructor and stored in kind: a scroll index and
 * offset (0), a depth-checked node set (2), editors for three disk caches (3, 5, 9), a Glide
 * registry builder (4), a connectivity callback holder (6), a location-listener removal action (7)
 * and a key-value store that schedules persistence (8). The slots owner, subject, extra and flag
 * hold different types per role, so most methods cast them as their role expects and suit only
 * instances from the matching constructor. In the kind 3 and 9 editors flag means closed: once
 * commit or abort sets it, further writes and completions throw.
 */
package app.util;

import android.os.Parcel;
import android.os.Trace;

import app.listeners.UserData;

import arraymaps.ArrayMapping;

import callbacks.EditorCallback;

import clients.RemoteClient;

import closeables.CloseHelper;

import com.google.android.gms.internal.ads.sc_2;

import connectivity.ConnectivityCallback;

import core.InitMode;
import core.LazyValue;

import delegates.LazyFactory;

import diskcache.FileEntry;
import diskcache.ImageFileCache;

import features.ApiFeature;
import features.ServiceSupplier;

import handles.Handle;

import httpcache.HttpDiskCache;
import httpcache.HttpEntry;

import httpfs.FileStore;

import imagecache.CacheFileSystem;
import imagecache.GuardedSink;
import imagecache.ImageDiskCache;
import imagecache.ImageEntry;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import jobs.PersistTask;

import keyvalues.KeyValueMap;

import kotlin.jvm.internal.Intrinsics;
import layoutnode.MapInitializers;
import layoutnode.NodeSet;
import layoutnode.UiNode;

import location.CallbackRequest;
import location.CallbackTransport;
import location.LocationClient;
import location.LocationService;
import location.LocationSource;
import location.Parcels;
import location.ResultBinder;
import location.StatusBinder;
import location.UpdateRequest;

import modules.GeneratedModule;

import policies.DefaultPolicy;

import registry.RegistryBuilder;

import remote.ListenerKey;
import remote.ListenerSlot;
import remote.RemoteAction;

import results.ResultSink;

import runtime.DepthComparator;
import runtime.EqualityPolicy;
import runtime.MutableValue;
import runtime.StateFactory;

import streams.DataSink;
import streams.DiscardingSink;
import streams.FilePath;
import streams.OutputSink;

import workers.BackgroundWorker;

public final class Session implements Handle, com.bumptech.glide.manager.p_2, RemoteAction {
    // Selects which of the shared roles this instance plays; the methods branch on it.
    public int kind;
    /**
     * Main object of the role: the cache, node set, user data, location source, generated module
     * or a plain lock object.
     */
    public Object owner;
    /**
     * Role target: the cache entry, scroll index state, lazy depth map, Glide instance, key-value
     * reference or listener.
     */
    public Object subject;
    /**
     * Role extra: written-index flags for cache editors, the offset state, the comparator, the
     * module list, the pending persist task reference or the listener slot.
     */
    public Object extra;
    /**
     * Means closed for cache editors, already built for the registry, depth checking on for the
     * node set, internal for key-values and remove by callback for location.
     */
    public boolean flag;

    /**
     * Kind 1: a plain lock object, two empty lists and flag set.
     */
    public Session() {
        kind = 1;
        owner = new Object();
        subject = new ArrayList<>();
        extra = new ArrayList<>();
        flag = true;
    }

    /**
     * Ends an edit without publishing it: kind 3 goes through complete(false), kind 5 hands this
     * editor to the file cache, and every other kind is treated as the HTTP cache editor.
     */
    public final void abort() {
        switch (kind) {
            case 3:
                complete(false);
                return;
            case 5:
                ImageFileCache.completeEdit((ImageFileCache) owner, this, false);
                return;
            default:
                {
                    HttpDiskCache cache = (HttpDiskCache) owner;
                    synchronized (cache) {
                        // Under the cache lock, a second abort or an abort after commit throws;
                        // completeEdit runs only while this is still the entry's current editor,
                        // otherwise the editor is just marked closed.
                        if (flag) {
                            throw new IllegalStateException("Check failed.");
                        }
                        if (Intrinsics.areEqual(((HttpEntry) subject).currentEditor, this)) {
                            cache.completeEdit(this, false);
                        }
                        flag = true;
                    }
                    return;
                }
        }
    }

    /**
     * Adds a node to the comparator-ordered set; a detached node throws before anything is
     * changed.
     */
    public final void add(UiNode node) {
        Intrinsics.checkNotNullParameter(node, "node");
        if (!node.isAttached()) {
            throw new IllegalStateException("Check failed.");
        }
        // With checking on, the first add records the node's depth in the lazily built map, and a
        // later add of the same node must find the same depth or it throws.
        if (flag) {
            Integer depth = (Integer) ((Map) ((LazyValue) subject).getValue()).get(node);
            if (depth == null) {
                ((Map) ((LazyValue) subject).getValue()).put(node, node.depth);
            } else {
                int current = node.depth;
                if (depth.intValue() != current) {
                    throw new IllegalStateException("Check failed.");
                }
            }
        }
        ((NodeSet) owner).add(node);
    }

    /**
     * Publishes the edit by mirroring abort with success true; kind 5 also sets flag itself after
     * the file cache completes the edit.
     */
    public final void commit() {
        switch (kind) {
            case 3:
                complete(true);
                return;
            case 5:
                ImageFileCache.completeEdit((ImageFileCache) owner, this, true);
                flag = true;
                return;
            default:
                {
                    HttpDiskCache cache = (HttpDiskCache) owner;
                    synchronized (cache) {
                        if (flag) {
                            throw new IllegalStateException("Check failed.");
                        }
                        if (Intrinsics.areEqual(((HttpEntry) subject).currentEditor, this)) {
                            cache.completeEdit(this, true);
                        }
                        flag = true;
                    }
                    return;
                }
        }
    }

    /**
     * Shared close path for the kind 3 editor: throws if already closed, completes the edit only
     * while this editor still owns the entry, then marks it closed so file and complete throw from
     * then on.
     */
    public final void complete(boolean success) {
        ImageDiskCache cache = (ImageDiskCache) owner;
        synchronized (cache) {
            if (flag) {
                throw new IllegalStateException("editor is closed");
            }
            if (Intrinsics.areEqual(((ImageEntry) subject).currentEditor, this)) {
                ImageDiskCache.completeEdit(cache, this, success);
            }
            flag = true;
        }
    }

    /**
     * Releases this HTTP editor from its entry: when the cache can delete open files the edit is
     * aborted now, otherwise the entry is marked zombie.
     */
    public final void detach() {
        if (Intrinsics.areEqual(((HttpEntry) subject).currentEditor, this)) {
            HttpDiskCache cache = (HttpDiskCache) owner;
            if (cache.canDeleteOpenFiles) {
                cache.completeEdit(this, false);
            } else {
                ((HttpEntry) subject).zombie = true;
            }
        }
    }

    /**
     * Returns the dirty path for value i of the kind 3 entry, marking i written and creating an
     * empty file there when none exists; i must be 0 or 1, the size of the kind 3 flag array.
     */
    public final FilePath file(int i) {
        ImageDiskCache cache = (ImageDiskCache) owner;
        FilePath path;
        synchronized (cache) {
            if (flag) {
                throw new IllegalStateException("editor is closed");
            }
            ((boolean[]) extra)[i] = true;
            Object dirty = ((ImageEntry) subject).dirtyFiles.get(i);
            CacheFileSystem fileSystem = cache.fileSystem;
            FilePath dirtyPath = (FilePath) dirty;
            if (!fileSystem.exists(dirtyPath)) {
                CloseHelper.closeQuietly(fileSystem.create(dirtyPath));
            }
            path = (FilePath) dirty;
        }
        return path;
    }

    /**
     * Kind 5 editor: throws unless this editor owns the entry, marks index 0 written while the
     * entry has no readable value, and creates the cache directory before handing back the first
     * dirty file.
     */
    public final File firstFile() {
        File file;
        synchronized ((ImageFileCache) owner) {
            FileEntry entry = (FileEntry) subject;
            if (entry.currentEditor != this) {
                throw new IllegalStateException();
            }
            if (!entry.readable) {
                ((boolean[]) extra)[0] = true;
            }
            file = entry.dirtyFiles[0];
            ((ImageFileCache) owner).directory.mkdirs();
        }
        return file;
    }

    /**
     * Builds the Glide registry once; flag is set before building, so a re-entrant call during the
     * build, or any later call, throws, and the trace section ends even when building fails.
     */
    @Override
    public final Object get() {
        if (flag) {
            throw new IllegalStateException("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!");
        }
        flag = true;
        Trace.beginSection("Glide registry");
        try {
            return RegistryBuilder.build((com.bumptech.glide.b_2) subject, (List) extra, (GeneratedModule) owner);
        } finally {
            Trace.endSection();
        }
    }

    /**
     * Kind 0: reads the current index out of its state value; getScrollOffset does the same for
     * the offset.
     */
    public final int getIndex() {
        return ((ScrollIndex) ((MutableValue) subject).getValue()).value;
    }

    public final int getScrollOffset() {
        return ((Number) ((MutableValue) extra).getValue()).intValue();
    }

    /**
     * Opens a sink for value i of the HTTP entry; a closed editor throws, and an editor that no
     * longer owns the entry gets a sink that discards writes. Index i is marked written only for
     * an entry that is not readable, the only case where the flag array exists.
     */
    public final DataSink newSink(int i) {
        HttpDiskCache cache = (HttpDiskCache) owner;
        DiscardingSink discarding;
        synchronized (cache) {
            if (flag) {
                throw new IllegalStateException("Check failed.");
            }
            if (Intrinsics.areEqual(((HttpEntry) subject).currentEditor, this)) {
                if (!((HttpEntry) subject).readable) {
                    boolean[] written = (boolean[]) extra;
                    Intrinsics.checkNotNull(written);
                    written[i] = true;
                }
                File file = (File) ((HttpEntry) subject).dirtyFiles.get(i);
                OutputSink sink;
                try {
                    // keeps the checked catch below valid
                    if (false) {
                        throw (FileNotFoundException) null;
                    }
                    sink = ((FileStore) cache.fileSystem).sink(file);
                } catch (FileNotFoundException e) {
                    return new DiscardingSink();
                }
                return new GuardedSink(sink, new EditorCallback(cache, 1, this), 1);
            }
            discarding = new DiscardingSink();
        }
        return discarding;
    }

    /**
     * Removes an attached node and returns whether it was present. With checking on, the recorded
     * depth is dropped as well: a removed node needs a recorded depth equal to its current one,
     * and an absent node must have none, or it throws.
     */
    public final boolean remove(UiNode node) {
        Intrinsics.checkNotNullParameter(node, "node");
        if (!node.isAttached()) {
            throw new IllegalStateException("Check failed.");
        }
        boolean removed = ((NodeSet) owner).remove(node);
        if (flag) {
            Integer depth = (Integer) ((Map) ((LazyValue) subject).getValue()).remove(node);
            if (removed) {
                int current = node.depth;
                if (depth == null || depth.intValue() != current) {
                    throw new IllegalStateException("Check failed.");
                }
            } else if (depth != null) {
                throw new IllegalStateException("Check failed.");
            }
        }
        return removed;
    }

    /**
     * Stores a pair and schedules persistence; the map update and the dirty mark on the atomic
     * reference happen together under this instance's lock, and when put reports no change nothing
     * is scheduled and false is returned.
     */
    public final boolean setKey(String key, String value) {
        synchronized (this) {
            if (!((KeyValueMap) ((AtomicMarkableReference) subject).getReference()).put(key, value)) {
                return false;
            }
            AtomicMarkableReference reference = (AtomicMarkableReference) subject;
            reference.set((KeyValueMap) reference.getReference(), true);
        }
        PersistTask task = new PersistTask(2, this);
        AtomicReference pending = (AtomicReference) extra;
        // only one persist task is queued at a time
        while (!pending.compareAndSet(null, task)) {
            // When another task is already pending, the new one is dropped and true returned; the
            // loop repeats only when the slot emptied between the failed compareAndSet and this
            // read.
            if (pending.get() != null) {
                return true;
            }
        }
        ((BackgroundWorker) ((UserData) owner).worker).submit(task);
        return true;
    }

    /**
     * Kind 0: writes each state only when its value differs, so setSize(5, 0) with index 5 and
     * offset 30 changes just the offset; a negative index throws.
     */
    public final void setSize(int i, int i2) {
        if (i >= 0.0f) {
            if (i != getIndex()) {
                ((MutableValue) this.subject).setValue(new ScrollIndex(i));
            }
            if (i2 != getScrollOffset()) {
                ((MutableValue) this.extra).setValue(Integer.valueOf(i2));
                return;
            }
            return;
        }
        throw new IllegalArgumentException(("Index should be non-negative (" + i + ")").toString());
    }

    /**
     * Uses the same lock execute holds while it clears the slot.
     */
    public final synchronized ListenerSlot getListenerSlot() {
        return (ListenerSlot) extra;
    }

    /**
     * Removes the location listener held in the slot. Key and listener are taken and cleared under
     * this instance's lock, so a second execute finds no key and reports false. The transport for
     * that key is then removed from the client's callback map under that map's lock; a missing
     * transport also reports false.
     */
    @Override
    public final void execute(RemoteClient client, Object result) {
        LocationClient locationClient = (LocationClient) client;
        ResultSink sink = (ResultSink) result;
        ListenerKey key;
        boolean removeByCallback;
        ApiFeature feature;
        synchronized (this) {
            key = ((ListenerSlot) extra).key;
            removeByCallback = flag;
            ListenerSlot slot = (ListenerSlot) extra;
            feature = null;
            slot.listener = null;
            slot.key = null;
        }
        if (key == null) {
            sink.setResult(Boolean.FALSE);
            return;
        }
        ArrayMapping callbacks = locationClient.callbacks;
        synchronized (callbacks) {
            CallbackTransport transport = (CallbackTransport) locationClient.callbacks.remove(key);
            if (transport == null) {
                sink.setResult(Boolean.FALSE);
            } else {
                // The transport's own holder slot is cleared as well, so it no longer refers to
                // the listener.
                ListenerSlot transportSlot = transport.holder.getListenerSlot();
                transportSlot.listener = null;
                transportSlot.key = null;
                send: {
                    // With flag clear, nothing is sent to the service and true is reported at
                    // once.
                    if (removeByCallback) {
                        ApiFeature[] features = locationClient.availableFeatures();
                        if (features != null) {
                            for (int i = 0; i < features.length; i++) {
                                ApiFeature candidate = features[i];
                                if ("location_updates_with_callback".equals(candidate.name)) {
                                    feature = candidate;
                                    break;
                                }
                            }
                            // with the callback feature the removal is sent as a tagged callback request (code 89)
                            if (feature != null && feature.version() >= 1L) {
                                sc_2 service = (LocationService) locationClient.service();
                                int identityHashCode = System.identityHashCode(transport);
                                // The capacity is the hash's digit count plus 18, the length of
                                // the prefix; a hash of 12345 gives 23.
                                int capacity = String.valueOf(identityHashCode).length() + 18;
                                String tag = new StringBuilder(capacity).append("ILocationCallback@").append(identityHashCode)
                                        .toString();
                                CallbackRequest request = new CallbackRequest(2, null, transport, null, tag);
                                Boolean done = Boolean.TRUE;
                                ResultBinder binder = new ResultBinder(done, sink);
                                Parcel parcel = service.R1();
                                Parcels.write(parcel, request);
                                parcel.writeStrongBinder(binder);
                                service.e4(parcel, 89);
                                break send;
                            }
                        }
                        // otherwise it is sent as an update request (code 59)
                        sc_2 service = (LocationService) locationClient.service();
                        Boolean done = Boolean.TRUE;
                        StatusBinder binder = new StatusBinder(done, sink);
                        UpdateRequest request = new UpdateRequest(2, null, null, transport, null, binder, null);
                        Parcel parcel = service.R1();
                        Parcels.write(parcel, request);
                        service.e4(parcel, 59);
                    } else {
                        sink.setResult(Boolean.TRUE);
                    }
                }
            }
        }
    }

    /**
     * Kind 2 prints the node set; every other kind uses the default object text.
     */
    @Override
    public final String toString() {
        switch (kind) {
            case 2:
                {
                    String text = ((NodeSet) owner).toString();
                    Intrinsics.checkNotNullExpressionValue(text, "set.toString()");
                    return text;
                }
            default:
                return super.toString();
        }
    }

    /**
     * Kind 0: index and offset live in state values created with the structural equality policy.
     */
    public Session(int i, int i2) {
        kind = 0;
        ScrollIndex index = new ScrollIndex(i);
        EqualityPolicy policy = EqualityPolicy.STRUCTURAL;
        this.subject = StateFactory.mutableValueOf(index, policy);
        this.extra = StateFactory.mutableValueOf(i2, policy);
    }

    /**
     * Kind 2: the set is ordered by the depth comparator, the depth map is built lazily, and
     * checking starts off.
     */
    public Session(int variant) {
        kind = 2;
        flag = false;
        subject = LazyFactory.create(InitMode.NONE, MapInitializers.DEPTHS);
        extra = new DepthComparator(1);
        Comparator comparator = (Comparator) extra;
        Intrinsics.checkNotNullParameter(comparator, "comparator");
        owner = new NodeSet(comparator);
    }

    /**
     * Kind 6: owner is a connectivity callback bound back to this instance; the supplier goes in
     * extra and the listener in subject.
     */
    public Session(ServiceSupplier supplier, com.bumptech.glide.manager.o_2 listener) {
        kind = 6;
        owner = new ConnectivityCallback(2, this);
        extra = supplier;
        subject = listener;
    }

    /**
     * Kind 4: flag starts clear, so the first get builds the registry.
     */
    public Session(com.bumptech.glide.b_2 glide, ArrayList modules, GeneratedModule generatedModule) {
        kind = 4;
        subject = glide;
        extra = modules;
        owner = generatedModule;
    }

    /**
     * Kind 9: the written-flags array, one slot per cache value, exists only when the entry has no
     * readable value yet.
     */
    public Session(HttpDiskCache cache, HttpEntry entry) {
        kind = 9;
        Intrinsics.checkNotNullParameter(cache, "this$0");
        owner = cache;
        subject = entry;
        extra = entry.readable ? null : new boolean[cache.valueCount];
    }

    /**
     * Kind 8: internal stores get a map sized 8192 and others 1024; the reference's mark starts
     * false and setKey sets it after each change.
     */
    public Session(UserData userData, boolean internal) {
        kind = 8;
        owner = userData;
        extra = new AtomicReference<>(null);
        flag = internal;
        KeyValueMap keyValues = new KeyValueMap(internal ? 8192 : 1024);
        subject = new AtomicMarkableReference<>(keyValues, false);
    }

    /**
     * Kind 5: the written-flags array exists only for an entry that is not readable yet.
     */
    public Session(ImageFileCache cache, FileEntry entry) {
        kind = 5;
        owner = cache;
        subject = entry;
        extra = entry.readable ? null : new boolean[cache.valueCount];
    }

    public Session(ImageFileCache cache, FileEntry entry, int variant) {
        this(cache, entry);
    }

    /**
     * Kind 7: flag starts set, so execute sends the removal to the service.
     */
    public Session(LocationSource source, ListenerSlot slot) {
        DefaultPolicy policy = DefaultPolicy.DEFAULT;
        kind = 7;
        owner = source;
        flag = true;
        extra = slot;
        subject = policy;
    }

    /**
     * Kind 3: a two-slot written-flags array, matching the indices file accepts.
     */
    public Session(ImageDiskCache cache, ImageEntry entry) {
        kind = 3;
        owner = cache;
        subject = entry;
        extra = new boolean[2];
    }
}
