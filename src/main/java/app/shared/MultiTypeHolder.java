/*
 * Bundles many unrelated behaviours in one class that implements several interfaces. Each
 * constructor fixes kind and fills primary and secondary with the objects its behaviour needs.
 * Apart from toString, no method reads kind; each casts the two slots to the types its kind
 * stores, so a method only works on a holder built by the matching constructor. The behaviours
 * include a bitmap pool keyed by width, height and config, a cached hex digest of keys, a
 * pointer-input tree, animator and notification wrappers, transport backend lookup from manifest
 * metadata, billing receiver registration, a retry with a doubling delay and a per-category slot
 * cache.
 */
package app.shared;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.animation.Animation;

import androidx.core.graphics.drawable.IconCompat;

import app.cards.CardsCache;
import app.reporting.CrashReporter;

import ba.f6_2;
import ba.j5_2;
import ba.j7_2;
import ba.o4_2;
import ba.p4_2;
import ba.y5_2;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.ou;
import com.google.android.gms.internal.ads.tu;
import com.google.android.gms.internal.measurement.b0_2;
import com.google.android.gms.internal.measurement.s4_2;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.model.Card;
import com.calrofen.interurbanos.notification.error.NotificationImageLoadError;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;
import m8.g1_2;

import n1.o1_2;

import billing.l0_2;

import notifications.CardNotification;
import notifications.NewsNotification;
import notifications.NotificationHelper;
import notifications.NotificationSpec;
import notifications.UnsupportedNotification;

import p8.f0_2;
import p8.k0_2;

import z6.y_2;

/**
 * Holder whose behaviour is selected by {@link #kind}; the two slots hold the objects that behaviour works on.
 */
public final class MultiTypeHolder implements a3.d_2, q6.g_2, t6.j_2, ou,
        b0_2, fa.a_2, zd.p_2 {
    public int kind;
    /**
     * Untyped slots: when a slot is non-null, calling a method meant for another kind fails with
     * ClassCastException.
     */
    public Object primary;
    public Object secondary;

    /**
     * Kind 17 state for acquireSlot: an empty per-category cache in primary, and b9.e_2.d as the
     * resolver consulted on a miss.
     */
    public MultiTypeHolder() {
        b9.e_2 availability = b9.e_2.d;
        this.kind = 17;
        this.primary = new SparseIntArray();
        this.secondary = availability;
    }

    /**
     * Decodes through ImageDecoder with a y6.c_2 built from the size and options. Only an
     * AnimatedImageDrawable is accepted, wrapped in z6.b0_2 with 2; any other drawable raises an
     * IOException naming it.
     */
    public static z6.b0_2 decodeAnimatedWebp(ImageDecoder.Source s, int i, int j, q6.l_2 options) throws IOException {
        Drawable d = ImageDecoder.decodeDrawable(s, new y6.c_2(i, j, options));
        if (d instanceof AnimatedImageDrawable) {
            return new z6.b0_2(2, (AnimatedImageDrawable)d);
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("Received unexpected drawable type for animated webp, failing: ");
            sb.append(d);
            throw new IOException(sb.toString());
        }
    }

    /**
     * Formats as [width x height], config; for example 100, 50 and ARGB_8888 give "[100x50],
     * ARGB_8888".
     */
    public static String describeBitmap(int i, int j, Bitmap.Config c) {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        sb.append(i);
        sb.append("x");
        sb.append(j);
        sb.append("], ");
        sb.append(c);
        return sb.toString();
    }

    @Override
    public final String a(int i, int j, Bitmap.Config c) {
        return MultiTypeHolder.describeBitmap(i, j, c);
    }

    @Override
    public final int b(Bitmap b) {
        return j7.n_2.c(b);
    }

    @Override
    public final Bitmap c(int i, int j, Bitmap.Config b) {
        // Lookup path of the bitmap pool: a key is built from the requested size and config and
        // passed to secondary's x, whose result is cast to Bitmap.
        t6.c_2 keyPool = (t6.c_2) this.primary;
        // Reuses a key from keyPool's queue B when one is waiting, and creates one with s() only
        // when the queue is empty.
        t6.k_2 pooledKey = (t6.k_2) ((Queue) keyPool.B).poll();
        t6.b_2 key = (t6.b_2) (pooledKey == null ? keyPool.s() : pooledKey);
        key.b = i;
        key.c = j;
        key.d = b;
        return (Bitmap) ((s4_2)this.secondary).x(key);
    }

    @Override
    public final void d(Bitmap b) {
        // Store path: builds the key the same way as c, but from the bitmap's own width, height
        // and config, then hands the key and bitmap to secondary's C.
        t6.c_2 keyPool = (t6.c_2) this.primary;
        int width = b.getWidth();
        int height = b.getHeight();
        Bitmap.Config config = b.getConfig();
        t6.k_2 pooledKey = (t6.k_2) ((Queue) keyPool.B).poll();
        t6.b_2 key = (t6.b_2) (pooledKey == null ? keyPool.s() : pooledKey);
        key.b = width;
        key.c = height;
        key.d = config;
        ((s4_2)this.secondary).C(key, b);
    }

    @Override
    public final void e() {
        ((z4.p_2)this.primary).cancel();
    }

    @Override
    public final Bitmap f() {
        return (Bitmap)((s4_2)this.secondary).D();
    }

    @Override
    public final String g(Bitmap b) {
        return MultiTypeHolder.describeBitmap(b.getWidth(), b.getHeight(), b.getConfig());
    }

    @Override
    public final yc.r_2 h(com.google.android.gms.internal.measurement.n_2 n2) {
        // Works on the object returned by primary's t(), not on primary itself: it calls v with
        // the name in secondary and n2, records that name as TRUE in the result's E map, and
        // returns it.
        yc.r_2 copy = ((yc.r_2)this.primary).t();
        String name = (String)this.secondary;
        copy.v(name, n2);
        ((Map)copy.E).put(name, Boolean.TRUE);
        return copy;
    }

    @Override
    public final int i(q6.f_2 parser) throws IOException {
        y_2 stream = null;
        try {
            // Opens a stream over the file descriptor from primary's b(), wraps it in y_2 with the
            // t6.h_2 in secondary, and returns the parser's int result for it.
            stream = new y_2(new FileInputStream(((com.bumptech.glide.load.data.n_2)this.primary).b().getFileDescriptor()), (t6.h_2)this.secondary);
            return parser.c(stream, (t6.h_2)this.secondary);
        } finally {
            if(stream != null) {
                stream.b();
            }

            ((com.bumptech.glide.load.data.n_2)this.primary).b();
        }
    }

    /**
     * Walks pointerInputNodes in order and extends the tree under secondary's i1.h_2 root. While
     * each node matches a child of the current parent by that child's b, the child is reused, its
     * h is set true, and pointerId is added to its c list if absent. At the first node with no
     * match, matching stops for good, and that node and every later one get fresh i1.g_2 items,
     * each a child of the previous one. Example: nodes A, B and C, with the tree holding only root
     * to A, reuse A, then add B under A and C under B.
     */
    public final void dispatchPointerInput(long pointerId, n1.s_2 pointerInputNodes) {
        Intrinsics.checkNotNullParameter(pointerInputNodes, "pointerInputNodes");
        i1.h_2 parent = (i1.h_2) this.secondary;
        int nodeCount = pointerInputNodes.E;
        boolean canDispatch = true;

        for (int nodeIndex = 0; nodeIndex < nodeCount; ++nodeIndex) {
            o1_2 node = (o1_2) pointerInputNodes.B[nodeIndex];
            if (canDispatch) {
                j0.g_2 children = parent.a;
                int childCount = children.D;
                Object match;

                // Look for an existing child that already tracks this node.
                search:
                {
                    if (childCount > 0) {
                        Object[] childItems = children.B;
                        int childIndex = 0;
                        do {
                            match = childItems[childIndex];
                            if (Intrinsics.areEqual(((i1.g_2) match).b, node)) {
                                break search;
                            }
                        } while (++childIndex < childCount);
                    }
                    match = null;
                }

                i1.g_2 existingItem = (i1.g_2) match;
                if (existingItem != null) {
                    existingItem.h = true;
                    i1.p_2 dispatchEvent = new i1.p_2(pointerId);
                    j0.g_2 pointerIds = existingItem.c;
                    // Avoids adding the same pointer id twice; a fresh i1.p_2 is added rather than
                    // the one used for the check.
                    if (!pointerIds.h(dispatchEvent)) {
                        pointerIds.b(new i1.p_2(pointerId));
                    }

                    parent = existingItem;
                    continue;
                }
                // Once this is set, later nodes skip the search, since their parent is a newly
                // created item.
                canDispatch = false;
            }

            i1.g_2 item = new i1.g_2(node);
            i1.p_2 input = new i1.p_2(pointerId);
            item.c.b(input);
            parent.a.b(item);
            parent = item;
        }
    }

    public final ValueAnimator createAnimator() {
        // When secondary holds an n7.a_2, an l.d_2 listener is added to the animator on every
        // call; the animator in primary is returned either way.
        if ((n7.a_2) secondary != null) {
            ((ValueAnimator) primary).addListener(new l.d_2(3, this));
        }
        return (ValueAnimator) primary;
    }

    /**
     * Shows the title, and the text as the body and big text. A nonzero largeIcon is
     * used as a drawable resource for the large icon, and the cast requires it to be a
     * BitmapDrawable.
     */
    public final Notification buildNotification(NotificationSpec notificationSpec) {
        // Builds a new NotificationHelper from the Context in primary on every call.
        return new NotificationHelper((Context) this.primary).buildNotification(notificationSpec);
    }

    @Override
    public final Object m() {
        // Never returns: always throws an xd.s_2 built from the string in primary.
        throw new xd.s_2((String) this.primary);
    }

    @Override
    public final boolean n(String s) {
        f0_2 companion = k0_2.l;
        k0_2 utility = l8.k_2.A.c;
        // Passes the Context and string from the two slots, plus s, to k0_2.i, and returns true
        // once that call completes.
        k0_2.i((Context) primary, (String) secondary, s);
        return true;
    }

    @Override
    public final Object o(fa.h_2 task) throws Exception {
        // Ignores the task and runs the Callable in primary; any exception it throws propagates.
        return ((Callable)primary).call();
    }

    public final boolean shouldKeep(com.bumptech.glide.manager.r_2 r_2, boolean flag) {
        // Returns false at once when check a fails, without calling e. Otherwise e runs first, and
        // the result is true when d accepts r_2 or e reported a change.
        boolean has = ((i1.h_2)this.secondary).a((Map) r_2.D, (l1.r_2)this.primary, r_2, flag);
        if (!has) {
            return false;
        } else {
            boolean changed = ((i1.h_2)this.secondary).e((Map)r_2.D, (l1.r_2)this.primary, r_2, flag);
            if (!((i1.h_2)this.secondary).d(r_2) && !changed) {
                return false;
            } else {
                return true;
            }
        }
    }

    public final CctBackendFactory getBackend(String backendName) {
        // The backend map is built on the first call and kept in secondary, even when it is the
        // empty map for missing metadata, so later calls only look names up.
        if ((Map)this.secondary == null) {
            Context context = (Context)this.primary;
            BaseBundle metadata = null;

            try {
                PackageManager pm = context.getPackageManager();
                if (pm == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                } else {
                    ComponentName component = new ComponentName(context, TransportBackendDiscovery.class);
                    // 128 is PackageManager.GET_META_DATA, which is needed for
                    // serviceInfo.metaData to be filled.
                    ServiceInfo serviceInfo = pm.getServiceInfo(component, 128);
                    if (serviceInfo != null) {
                        metadata = serviceInfo.metaData;
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("BackendRegistry", "Application info not found.");
            }

            Map backendRegistry;
            if (metadata == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                backendRegistry = Collections.emptyMap();
            } else {
                HashMap backendNames = new HashMap<>();
                for (String key : metadata.keySet()) {
                    Object value = metadata.get(key);
                    // Only String values under keys starting with backend: count. The value is a
                    // comma list of names, and each name maps to the rest of the key after the
                    // prefix.
                    if (value instanceof String && key.startsWith("backend:")) {
                        // The -1 limit keeps trailing empty pieces, which the isEmpty check then
                        // drops along with blank entries.
                        String[] entries = ((String)value).split(",", -1);
                        for (String entry : entries) {
                            String name = entry.trim();
                            if (!name.isEmpty()) {
                                // Example: key backend:a.Factory with value "x, ,y" maps both x
                                // and y to a.Factory. A name repeated under another key keeps
                                // whichever key is visited last.
                                backendNames.put(name, key.substring("backend:".length()));
                            }
                        }
                    }
                }
                backendRegistry = backendNames;
            }
            this.secondary = backendRegistry;
        }

        String backendClassName = (String)((Map)this.secondary).get(backendName);
        if (backendClassName == null) {
            return null;
        } else {
            try {
                // Loads the class mapped to the backend name and creates it through its
                // no-argument constructor. Each reflective failure below is logged and falls
                // through to null.
                Class backendClass = Class.forName(backendClassName).asSubclass(CctBackendFactory.class);
                java.lang.reflect.Constructor constructor = backendClass.getDeclaredConstructor();
                return (CctBackendFactory)constructor.newInstance();
            } catch (ClassNotFoundException e) {
                String exceptionMessage = String.format("Class %s is not found.", backendClassName);
                Log.w("BackendRegistry", exceptionMessage, e);
            } catch (IllegalAccessException e) {
                String exceptionMessage = String.format("Could not instantiate %s.", backendClassName);
                Log.w("BackendRegistry", exceptionMessage, e);
            } catch (InstantiationException e) {
                String exceptionMessage = String.format("Could not instantiate %s.", backendClassName);
                Log.w("BackendRegistry", exceptionMessage, e);
            } catch (NoSuchMethodException e) {
                String exceptionMessage = String.format("Could not instantiate %s", backendClassName);
                Log.w("BackendRegistry", exceptionMessage, e);
            } catch (InvocationTargetException e) {
                String exceptionMessage = String.format("Could not instantiate %s", backendClassName);
                Log.w("BackendRegistry", exceptionMessage, e);
            }

            return null;
        }
    }

    public final String computeDigestHex(q6.i_2 key) {
        String hexDigest;
        // The cache lock is released while the digest is computed, so concurrent misses for one
        // key each compute it before storing.
        synchronized ((j7.j_2) this.primary) {
            hexDigest = (String)((j7.j_2) this.primary).a(key);
        }

        if (hexDigest == null) {
            // A digest holder is taken from the pool in secondary and handed back in the finally
            // block, even if hashing throws.
            Object pooled = ((d3.c_2) this.secondary).h();
            ob.b_2.b(pooled);
            u6.h_2 digestHolder = (u6.h_2) pooled;

            try {
                key.b(digestHolder.B);
                byte[] digest = digestHolder.B.digest();
                char[] hexChars = j7.n_2.b;
                // The output buffer j7.n_2.b is shared, so it stays locked while it is filled and
                // copied into the String.
                synchronized (hexChars) {
                    for(int i = 0; i < digest.length; ++i) {
                        byte value = digest[i];
                        char[] alphabet = j7.n_2.a;
                        // Each byte gives two characters, high nibble first, both indexing
                        // j7.n_2.a; for byte 0xAB, 171 >>> 4 is 10 and 0xAB & 15 is 11.
                        hexChars[i * 2] = alphabet[(value & 255) >>> 4];
                        hexChars[i * 2 + 1] = alphabet[value & 15];
                    }

                    hexDigest = new String(hexChars);
                }
            } finally {
                ((d3.c_2) this.secondary).c(digestHolder);
            }
        }

        // The value is stored again even when it came from the cache, then returned.
        synchronized ((j7.j_2) this.primary) {
            ((j7.j_2) this.primary).d(key, hexDigest);
            return hexDigest;
        }
    }

    @Override
    public final String toString() {
        StringBuilder msg;
        // Kind 8 puts an AttributeStrategy header before secondary's text. Kind 13 returns the
        // text set by the g1_2 constructor, which can be null. Every other kind uses
        // Object.toString.
        switch (this.kind) {
            case 8:
                msg = new StringBuilder("AttributeStrategy:\n  ");
                msg.append((s4_2) this.secondary);
                return msg.toString();
            case 13:
                return (String) this.primary;
            default:
                return super.toString();
        }
    }

    public final void handleRegistrationError(Throwable throwable) {
        ((y5_2)this.secondary).q();
        ((y5_2)this.secondary).J = false;
        // Clears J after calling q(). When the D check on ba.y_2.I0 fails, X() runs and the
        // failure is logged with no retry. Otherwise primary goes back into S() and a retry is
        // scheduled, with a delay of K seconds that doubles after each failure.
        if (!((y5_2)this.secondary).m().D(null, ba.y_2.I0)) {
            ((y5_2)this.secondary).X();
            ((y5_2)this.secondary).k().G.c(throwable, "registerTriggerAsync failed with throwable");
        } else {
            ((y5_2)this.secondary).S().add((j7_2) this.primary);
            // Above 64 the delay resets to 1 and this failure schedules nothing. For example, K of
            // 1, 2, 4 and so on up to 64 each schedule a retry and leave K at 128, so the next
            // failure resets it.
            if (((y5_2)this.secondary).K > 64) {
                ((y5_2)this.secondary).K = 1;
                o4_2 logger = ((y5_2)this.secondary).k();
                p4_2 appId = o4_2.v(((y5_2)this.secondary).s().B());
                p4_2 error = o4_2.v(throwable.toString());
                logger.J.b(appId, error, "registerTriggerAsync failed. May try later. App ID, throwable");
            } else {
                o4_2 logger = ((y5_2)this.secondary).k();
                p4_2 appId = o4_2.v(((y5_2)this.secondary).s().B());
                p4_2 delay = o4_2.v(String.valueOf(((y5_2)this.secondary).K));
                p4_2 error = o4_2.v(throwable.toString());
                logger.J.e("registerTriggerAsync failed. App ID, delay in seconds, throwable", appId, delay, error);
                y5_2 scheduler = (y5_2)this.secondary;
                int delaySeconds = scheduler.K;
                if (scheduler.L == null) {
                    scheduler.L = new f6_2(scheduler, (j5_2)scheduler.B, 0);
                }

                // K seconds become milliseconds here, before K is doubled.
                scheduler.L.b((long)(delaySeconds * 1000));
                ((y5_2)this.secondary).K <<= 1;
            }
        }
    }

    public final void addUpdateCallback(n7.b_2 listener) {
        ValueAnimator va = (ValueAnimator)primary;
        va.addUpdateListener(new x4.b_2(this, 1, listener));
    }

    public final NotificationSpec createNotificationBuilder(androidx.collection.ArrayMap<String, String> payload) {
        return new NotificationHelper((Context) this.primary).createNotificationBuilder(payload);
    }

    /**
     * Caches one slot per category, taken from trackType.f(), in the SparseIntArray in primary,
     * with -1 marking an uncached category.
     */
    public final int acquireSlot(Context context, e9.j_2 trackType) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(trackType);
        int trackTypeCategory = trackType.f();

        int slot = ((SparseIntArray) this.primary).get(trackTypeCategory, -1);
        if (slot != -1) {
            return slot;
        } else {
            // 0 when a higher category is already cached as 0, otherwise ask the resolver.
            slot = -1;
            // Example: with {5: 0} cached, category 3 finds 5 > 3 holding 0, so it gets 0 without
            // asking the resolver, and {3: 0} is stored.
            for (int index = 0; index < ((SparseIntArray) this.primary).size(); index++) {
                int entryTrackTypeCategory = ((SparseIntArray) this.primary).keyAt(index);
                if (entryTrackTypeCategory > trackTypeCategory
                        && ((SparseIntArray) this.primary).get(entryTrackTypeCategory) == 0) {
                    slot = 0;
                    break;
                }
            }

            if (slot == -1) {
                // The resolver in secondary is asked only after the scan finds nothing. Its answer
                // is cached, but a -1 answer reads back as uncached and is resolved again next
                // time.
                slot = ((b9.f_2) this.secondary).c(context, trackTypeCategory);
            }
            ((SparseIntArray) this.primary).put(trackTypeCategory, slot);
            return slot;
        }
    }

    public final void unregisterPurchasesReceiver() {
        l0_2 manager = (l0_2) this.secondary;
        Context context = (Context) this.primary;
        // The flag c, guarded by the manager's lock, means a receiver is unregistered at most once
        // per registration; a second call only logs.
        synchronized (manager) {
            if (manager.c) {
                context.unregisterReceiver((l0_2) manager.d.secondary);
                manager.c = false;
            } else {
                com.google.android.gms.internal.play_billing.o_2.e("BillingBroadcastManager",
                        "Receiver is not registered.");
            }
        }
    }

    public final void registerPurchasesReceiver(boolean flag) {
        IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        ((Context) this.primary).getApplicationContext().getPackageName();
        filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
        l0_2 manager = (l0_2) this.secondary;
        Context context = (Context) this.primary;
        synchronized (manager) {
            // Registers only while c is false, so repeated calls do not register the receiver
            // twice.
            if (!manager.c) {
                // API 33 and above go through fk.s_2.q; older versions call
                // Context.registerReceiver directly.
                if (Build.VERSION.SDK_INT >= 33) {
                    fk.s_2.q(context, (l0_2) manager.d.secondary, filter);
                } else {
                    ((Context) manager.d.primary).getApplicationContext().getPackageName();
                    context.registerReceiver((l0_2) manager.d.secondary, filter);
                }
                manager.c = true;
            }
        }
    }

    public MultiTypeHolder(int kind) {
        // Yields kind 22 with both slots null, whatever value is passed.
        this(22, null);
        this.kind = 22;
    }

    public MultiTypeHolder(int startColor, int endColor) {
        // Kind 3 gradients keep the colors in primary and their positions in secondary; two colors
        // sit at 0 and 1.
        this.kind = 3;
        int[] colors = new int[]{startColor, endColor};
        this.primary = colors;
        this.secondary = new float[]{0.0F, 1.0F};
    }

    public MultiTypeHolder(int startColor, int centerColor, int endColor) {
        this.kind = 3;
        int[] colors = new int[]{startColor, centerColor, endColor};
        this.primary = colors;
        // Three colors are spaced at 0, 0.5 and 1.
        this.secondary = new float[]{0.0F, 0.5F, 1.0F};
    }

    public MultiTypeHolder(int kind, Object unused) {
        this.kind = kind;
        // Kind 9 sets up the digest cache and holder pool used by computeDigestHex. Kind 11 gets a
        // forward animator, kind 24 gets two counters at 0, and kind 22 gets nothing. Any other
        // kind gets the key pool and store used by the bitmap methods.
        if (kind == 9) {
            this.primary = new j7.j_2(1000L);
            this.secondary = k7.d_2.a(10, new k.q_2(27, this));
        } else if (kind == 11) {
            // Same state as the non-reversed animator constructor.
            this.primary = ValueAnimator.ofFloat(0.0F, 1.0F);
        } else if (kind == 24) {
            this.primary = new AtomicInteger();
            this.secondary = new AtomicInteger();
        } else if (kind != 22) {
            this.primary = new t6.c_2(0);
            this.secondary = new s4_2(9);
        }
    }

    public MultiTypeHolder(Animator animator) {
        // Kind 4 keeps an Animator in secondary and leaves primary null; the Animation constructor
        // below uses the opposite slots.
        this.kind = 4;
        this.primary = null;
        this.secondary = animator;
    }

    public MultiTypeHolder(Context context, int kind) {
        this.kind = kind;
        // Every kind but 27 keeps just the Context; kind 27 also creates an ab.e_2 in secondary.
        if (kind != 27) {
            this.secondary = null;
            this.primary = context;
            return;
        }
        this.primary = context;
        Object companionInstance = ab.e_2.B;
        Intrinsics.checkNotNullParameter(context, "context");
        this.secondary = new ab.e_2();
    }

    public MultiTypeHolder(Context context, n6.v_2 billingClientBuilder, VariantHolder channelId) {
        this.kind = 6;
        this.primary = context;
        // Kind 6 keeps the l0_2 in secondary; the receiver methods lock on that object and keep
        // its c flag.
        this.secondary = new l0_2(this, billingClientBuilder, channelId);
    }

    public MultiTypeHolder(IBinder target) throws RemoteException {
        this.kind = 15;
        String descriptor = target.getInterfaceDescriptor();
        // Exactly one slot is filled: primary for a platform Messenger, or secondary for the
        // IMessengerCompat wrapper.
        if (x9.a_2.p(descriptor, "android.os.IMessenger")) {
            this.primary = new Messenger(target);
            this.secondary = null;
        } else if (x9.a_2.p(descriptor, "com.google.android.gms.iid.IMessengerCompat")) {
            this.secondary = new a9.g_2(target);
            this.primary = null;
        } else {
            Log.w("MessengerIpcClient", "Invalid interface descriptor: ".concat(String.valueOf(descriptor)));
            // Any other descriptor is logged and rejected with a RemoteException, so no holder is
            // made.
            throw new RemoteException();
        }
    }

    public MultiTypeHolder(Animation animation) {
        this.kind = 4;
        this.primary = animation;
        this.secondary = null;
    }

    public MultiTypeHolder(d9.l_2 think2mapper, d9.h_2 currentHeadingResolver) {
        this.kind = 16;
        this.secondary = think2mapper;
        this.primary = currentHeadingResolver;
    }

    public MultiTypeHolder(Object primary, int kind, Object secondary) {
        // The two generic constructors differ only in argument order: this one takes primary
        // first, and the next takes secondary first and kind last.
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    public MultiTypeHolder(Object secondary, Object primary, int kind) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    public MultiTypeHolder(ArrayList colorList, ArrayList positionList) {
        this.kind = 3;
        // Sizes both arrays from colorList, so positionList needs at least as many entries; a null
        // element fails on unboxing.
        int size = colorList.size();
        this.primary = new int[size];
        this.secondary = new float[size];

        for(int i = 0; i < size; ++i) {
            int[] colors = (int[])this.primary;
            colors[i] = (Integer) colorList.get(i);
            float[] positions = (float[])this.secondary;
            positions[i] = (Float) positionList.get(i);
        }
    }

    public MultiTypeHolder(g1_2 delegate) {
        this.kind = 13;
        this.secondary = delegate;

        String text;
        try {
            // A RemoteException from c() is logged and leaves primary null, which toString then
            // returns.
            text = delegate.c();
        } catch (RemoteException e) {
            tu.e("", e);
            text = null;
        }

        this.primary = text;
    }

    public MultiTypeHolder(n1.v_2 rootCoordinator) {
        this.kind = 2;
        Intrinsics.checkNotNullParameter(rootCoordinator, "rootCoordinates");
        this.primary = rootCoordinator;
        // Kind 2 starts with an empty i1.h_2 root in secondary, the tree that dispatchPointerInput
        // extends.
        this.secondary = new i1.h_2();
    }

    public MultiTypeHolder(oa.d_2 startX, oa.d_2 fading_edge_bottom) {
        this.kind = 21;
        // getClass() serves as a null check, throwing NullPointerException for a null argument.
        startX.getClass();
        fading_edge_bottom.getClass();
        if (!(0.0F <= 0.0F)) {
            throw new IllegalArgumentException();
        }
        this.primary = startX;
        this.secondary = fading_edge_bottom;
    }

    public MultiTypeHolder(p4.w_2 database) {
        this.kind = 0;
        this.primary = database;
        // Kind 0 builds a FavoriteStore over the same database and this holder.
        this.secondary = new FavoriteStore(this, database, 3);
    }

    public MultiTypeHolder(sc.c_2 client) {
        this.kind = 25;
        this.secondary = Collections.synchronizedMap(new HashMap<>());
        this.primary = client;
    }

    public MultiTypeHolder(boolean reverse) {
        this.kind = 11;
        // With reverse set, the animator runs from 1 down to 0; otherwise it runs from 0 up to 1.
        if (reverse) {
            this.primary = ValueAnimator.ofFloat(1.0F, 0.0F);
        } else {
            this.primary = ValueAnimator.ofFloat(0.0F, 1.0F);
        }
    }
}
