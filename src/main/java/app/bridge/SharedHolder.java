/*
 * Adapts one untyped target object to many callback, factory and writer interfaces, and whichever
 * constructor or setter filled target decides which methods can be used. Most methods cast target
 * to the type they need: a CountDownLatch counted down by the success, failure and completion
 * callbacks, a Trace turned into a message by buildTraceProto, a Constructor for createInstance,
 * an EventReceiver for logEvent, a BitSet for the ASCII setters, a VariantHolder for the favorite
 * operations, a ViewHelper for detachView, and a com.google.protobuf.j_2 for the write methods.
 * Nothing checks the type ahead of time, so a method called on a holder of another kind fails with
 * ClassCastException. registerEventReceiver replaces target, and logEvent does nothing while no
 * receiver is present.
 */
package app.bridge;

import android.content.ContentResolver;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.android.gms.internal.ads.t51;
import com.google.firebase.perf.metrics.Trace;
import com.google.protobuf.c1_2;
import com.calrofen.interurbanos.data.model.favorites.Favorite;
import com.calrofen.interurbanos.data.model.favorites.FavoriteData;
import com.calrofen.interurbanos.presentation.MainActivity;

import analytics.AnalyticsEventListener;
import app.shared.VariantHolder;
import app.favorites.data.FavoriteInsertTask;
import app.state.TaggedHolder;
import app.task.TaskRunner;
import breadcrumbs.ReceiverRegistry;
import callback.ResultCallback;
import counters.TraceCounter;
import crash.CrashController;
import crash.CrashCore;
import crash.EventReceiver;
import crash.LogWriteTask;
import json.StoreFactory;
import kotlin.jvm.internal.Intrinsics;
import listener.FavoriteAddListener;
import listener.FavoriteAddListener2;
import listener.FavoriteDeleteListener;
import reflect.ReflectionUtils;
import runner.SchedulerHub;
import scheduling.TimedQueue;
import sessions.TraceSession;
import tasks.CompleteCallback;
import tasks.FailureCallback;
import tasks.PendingTask;
import tasks.SuccessCallback;
import tasks.SuccessMapper;
import tasks.TaskContinuation;
import tasks.TaskResult;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import galnetec.ProtoMessage;
import galnetec.ProtoRequestBuilder;
import messages.SessionMessage;

import org.json.JSONException;
import org.json.JSONObject;

import encoding.WriteException;

public final class SharedHolder implements AnalyticsEventListener, ReceiverRegistry, TaskContinuation, SuccessMapper, SuccessCallback, FailureCallback, CompleteCallback, StoreFactory {

    /**
     * Null after the no-argument constructor or an unhandled int type; its runtime type must match
     * whichever methods are called on this holder.
     */
    public Object target;

    public SharedHolder() {}

    /**
     * Only 7 and 14 are recognized; any other value leaves target null, just as the no-argument
     * constructor does.
     */
    public SharedHolder(int type) {
        switch (type) {
            case 7:
                // With a count of one, the first countDown from onSuccess, onFailure or onComplete
                // releases every waiting thread; later calls find the latch at zero and change
                // nothing.
                target = new CountDownLatch(1);
                break;
            case 14:
                TimeUnit unit = TimeUnit.MINUTES;
                Intrinsics.checkNotNullParameter(unit, "timeUnit");
                TimedQueue queue = new TimedQueue(SchedulerHub.shared, unit);
                this.target = queue;
                break;
        }
    }

    public SharedHolder(ContentResolver contentResolver) {
        target = new VariantHolder(contentResolver);
    }

    public SharedHolder(Object obj) {
        this.target = obj;
    }

    public SharedHolder(MainActivity mainActivity) {
        Intrinsics.checkNotNullParameter(mainActivity, "activity");
        this.target = mainActivity;
    }

    /**
     * Puts every bundle key under parameters; for example name "tap" with count=2 gives
     * {"name":"tap","parameters":{"count":2}}. Values go to JSONObject as they are, so a null
     * value drops its key, an empty bundle gives an empty parameters object, and a non-finite
     * number raises JSONException.
     */
    public static String eventToJson(Bundle bundle, String str) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        JSONObject jSONObject2 = new JSONObject();
        for (String str2 : bundle.keySet()) {
            jSONObject2.put(str2, bundle.get(str2));
        }
        jSONObject.put("name", str);
        jSONObject.put("parameters", jSONObject2);
        return jSONObject.toString();
    }

    // Builds the trace message, recursing into subtraces and adding the non-null sessions.
    public final ProtoMessage buildTraceProto() {
        ProtoRequestBuilder newBuilder = ProtoMessage.newBuilder();
        newBuilder.setTitle(((Trace) this.target).E);
        newBuilder.setTimestamp(((Trace) this.target).L.B);
        Trace trace = (Trace) this.target;
        newBuilder.setDuration(trace.L.b(trace.M));
        // Counters are read at build time, so the message holds the counts as of this call.
        for (TraceCounter counter : (Collection<TraceCounter>) ((Trace) this.target).F.values()) {
            newBuilder.putCount(counter.name, counter.count.get());
        }
        ArrayList arrayList = ((Trace) this.target).I;
        if (!arrayList.isEmpty()) {
            for (Trace subtrace : (ArrayList<Trace>) arrayList) {
                // Each subtrace is built by a fresh holder through this same method, so nesting of
                // any depth becomes nested items.
                newBuilder.addItem(new SharedHolder(subtrace).buildTraceProto());
            }
        }
        Map<String, String> attributes = ((Trace) this.target).getAttributes();
        newBuilder.i();
        ProtoMessage.mutableAttributes((ProtoMessage) newBuilder.C).putAll(attributes);
        Trace current = (Trace) this.target;
        List perfSession;
        // The session list is copied while holding its own lock and null entries are dropped,
        // giving a stable snapshot even while code that locks the same list adds sessions.
        synchronized (current.H) {
            ArrayList arrayList2 = new ArrayList<>();
            for (TraceSession session : (List<TraceSession>) current.H) {
                if (session != null) {
                    arrayList2.add(session);
                }
            }
            perfSession = Collections.unmodifiableList(arrayList2);
        }
        SessionMessage[] sessionMessages = TraceSession.toMessages(perfSession);
        // When toMessages gives null, the message is built with no sessions.
        if (sessionMessages != null) {
            List sessionList = Arrays.asList(sessionMessages);
            newBuilder.i();
            ProtoMessage.addAllSessions((ProtoMessage) newBuilder.C, (List) sessionList);
        }
        return (ProtoMessage) newBuilder.g();
    }

    public final TaggedHolder createHolder() {
        return new TaggedHolder(this, 0);
    }

    /**
     * Invokes the wrapped no-argument constructor; each reflective failure becomes a
     * RuntimeException, and for InvocationTargetException the attached cause is the exception the
     * constructor itself threw rather than the wrapper.
     */
    @Override
    public final Object createInstance() {
        try {
            Object newInstance = ((Constructor) this.target).newInstance(new Object[0]);
            return newInstance;
        } catch (InstantiationException e2) {
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtils.describeConstructor((Constructor) this.target) + "' with no args", e2);
        } catch (InvocationTargetException e3) {
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtils.describeConstructor((Constructor) this.target) + "' with no args", e3.getCause());
        } catch (IllegalAccessException e4) {
            com.bumptech.glide.d_2 accessHelper = ReflectionUtils.accessHelper;
            throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e4);
        }
    }

    /**
     * Same shape as loadFavoriteData, but with callback kind 7 and task mode 3; these numbers are
     * all that tell the two apart.
     */
    public final void deleteFavorite(FavoriteData favoriteData, FavoriteAddListener2 favoriteAddListener2) {
        ResultCallback callback = new ResultCallback(7,favoriteAddListener2);
        FavoriteInsertTask favoriteInsertTask = new FavoriteInsertTask((VariantHolder) this.target, favoriteData, callback, 3);
        Thread thread = new Thread(favoriteInsertTask);
        thread.run();
    }

    /**
     * Hides the view only while it still has a parent; the ViewHelper state is set to 0 in both
     * cases.
     */
    public final void detachView(View view) {
        if (view.getParent() != null) {
            view.setVisibility(View.GONE);
        }
        ViewHelper webViewHelper = (ViewHelper) this.target;
        webViewHelper.setState(0);
    }

    public final void loadFavoriteData(FavoriteData favoriteData, FavoriteAddListener favoriteAddListener) {
        ResultCallback callback = new ResultCallback(5,favoriteAddListener);
        FavoriteInsertTask favoriteInsertTask = new FavoriteInsertTask((VariantHolder) this.target, favoriteData, callback, 0);
        Thread thread = new Thread(favoriteInsertTask);
        thread.run();
    }


    /**
     * Forwards the event as a breadcrumb: the JSON from eventToJson prefixed with $A$:, stamped
     * with milliseconds since core.startTime and written by a LogWriteTask on the controller's
     * worker. For example, a startTime of 1000 and a clock of 4500 give 3500.
     */
    @Override
    public final void logEvent(Bundle bundle, String str) {
        EventReceiver receiver = (EventReceiver) this.target;
        if (receiver != null) {
            try {
                String jsonStr = "$A$:" + eventToJson(bundle, str);
                CrashCore core = receiver.core;
                // getClass() throws NullPointerException here when core is null, before any time
                // is computed; the controller gets the same early check below.
                core.getClass();
                long currentTimeMillis = System.currentTimeMillis() - core.startTime;
                CrashController controller = core.controller;
                controller.getClass();
                LogWriteTask logWriteTask = new LogWriteTask(controller, currentTimeMillis, jsonStr);
                controller.worker.submit(logWriteTask);
            } catch (JSONException e) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    /**
     * All three callbacks count down the same latch, so a waiter resumes on success, failure and
     * completion alike.
     */
    @Override
    public final void onSuccess(Object obj) {
        CountDownLatch latch = (CountDownLatch) this.target;
        latch.countDown();
    }


    /**
     * Replaces whatever target held before; level 3 is Log.DEBUG, so the note is logged only when
     * debug logging is enabled for the tag.
     */
    @Override
    public final void registerEventReceiver(EventReceiver receiver) {
        target = receiver;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    /**
     * Passes null where the other favorite methods pass a callback, so no listener is given for
     * the outcome.
     */
    public final void runFavoriteOperation(FavoriteData favoriteData) {
        FavoriteInsertTask favoriteInsertTask = new FavoriteInsertTask((VariantHolder) this.target, favoriteData, null, 1);
        Thread thread = new Thread(favoriteInsertTask);
        thread.run();
    }

    @Override
    public final void onComplete() {
        CountDownLatch latch = (CountDownLatch) this.target;
        latch.countDown();
    }

    @Override
    public final void onFailure(Exception exc) {
        CountDownLatch latch = (CountDownLatch) this.target;
        latch.countDown();
    }

    /**
     * Unlike the other favorite methods, this one runs a TaskRunner, built with 27 and 0, instead
     * of a FavoriteInsertTask.
     */
    public final void saveFavorite(Favorite favorite, FavoriteDeleteListener favoriteDeleteListener) {
        ResultCallback callback = new ResultCallback(6, favoriteDeleteListener);
        TaskRunner taskRunner = new TaskRunner((VariantHolder) this.target, favorite, callback, 27, 0);
        Thread thread = new Thread(taskRunner);
        thread.run();
    }

    /**
     * Rejects any char above 127, so this method only ever sets bits 0 to 127.
     */
    public final void setAsciiChar(char c) {
        if (c > 127) {
            throw new IllegalArgumentException("Can only match ASCII characters");
        }
        ((BitSet) this.target).set(c);
    }

    /**
     * Both ends are inclusive, and a from above to sets nothing; for example 'a' to 'c' sets bits
     * 97, 98 and 99. If to exceeds 127, bits up to 127 are set before the exception at 128,
     * leaving the BitSet partly filled, and that exception also stops the char counter before it
     * could wrap past 65535.
     */
    public final void addAsciiRange(char from, char to) {
        for (char ch = from; ch <= to; ch = (char) (ch + 1)) {
            setAsciiChar(ch);
        }
    }

    /**
     * The argument is ignored; every call hands on Boolean.TRUE.
     */
    @Override
    public final TaskResult resolveTrue(Object obj) {
        return t51.l(Boolean.TRUE);
    }

    @Override
    public final Object readValue(PendingTask task) {
        return null;
    }

    public final void writeBool(int fieldNumber, boolean z) throws WriteException {
        com.google.protobuf.j_2 output = (com.google.protobuf.j_2) this.target;
        output.G(fieldNumber, 0);
        output.x(z ? (byte) 1 : (byte) 0);
    }

    public final void writeBytes(int fieldNumber, com.google.protobuf.h_2 h) throws WriteException {
        com.google.protobuf.j_2 output = (com.google.protobuf.j_2) this.target;
        output.G(fieldNumber, 2);
        output.z(h);
    }

    public final void writeDouble(double d, int fieldNumber) throws WriteException {
        com.google.protobuf.j_2 output = (com.google.protobuf.j_2) this.target;
        // getClass() fails fast with NullPointerException when target is null.
        output.getClass();
        // doubleToRawLongBits keeps the exact bit pattern, any NaN payload included, unlike
        // doubleToLongBits, which folds every NaN to one value.
        output.C(fieldNumber, Double.doubleToRawLongBits(d));
    }

    /**
     * Written with the same calls as writeInt32.
     */
    public final void writeEnum(int fieldNumber, int value) throws WriteException {
        com.google.protobuf.j_2 output = (com.google.protobuf.j_2) this.target;
        output.G(fieldNumber, 0);
        output.E(value);
    }

    /**
     * writeSFixed32 makes the identical call, because signed and unsigned fixed 32-bit values
     * share one encoding.
     */
    public final void writeFixed32(int fieldNumber, int value) throws WriteException {
        ((com.google.protobuf.j_2) this.target).A(fieldNumber, value);
    }

    /**
     * writeSFixed64 makes the same call, for the same reason as the 32-bit pair.
     */
    public final void writeFixed64(int fieldNumber, long value) throws WriteException {
        ((com.google.protobuf.j_2) this.target).C(fieldNumber, value);
    }

    public final void writeFloat(int fieldNumber, float value) throws WriteException {
        com.google.protobuf.j_2 output = (com.google.protobuf.j_2) this.target;
        output.getClass();
        // floatToRawIntBits likewise keeps the exact float bits, NaN payloads included.
        output.A(fieldNumber, Float.floatToRawIntBits(value));
    }

    // Wire types 3 and 4 open and close the group.
    public final void writeGroup(int fieldNumber, c1_2 schema, Object obj) throws WriteException {
        com.google.protobuf.j_2 output = (com.google.protobuf.j_2) this.target;
        com.google.protobuf.b_2 message = (com.google.protobuf.b_2) obj;
        output.G(fieldNumber, 3);
        schema.h(message, output.c);
        output.G(fieldNumber, 4);
    }

    public final void writeInt32(int fieldNumber, int value) throws WriteException {
        com.google.protobuf.j_2 output = (com.google.protobuf.j_2) this.target;
        output.G(fieldNumber, 0);
        output.E(value);
    }

    /**
     * writeUInt64 makes the same call, so signed and unsigned 64-bit values are written alike.
     */
    public final void writeInt64(int fieldNumber, long value) throws WriteException {
        ((com.google.protobuf.j_2) this.target).I(fieldNumber, value);
    }

    // Length-delimited: size prefix, then the message body.
    public final void writeMessage(int fieldNumber, c1_2 schema, Object obj) throws WriteException {
        com.google.protobuf.j_2 output = (com.google.protobuf.j_2) this.target;
        com.google.protobuf.b_2 message = (com.google.protobuf.b_2) obj;
        output.G(fieldNumber, 2);
        output.H(message.h(schema));
        schema.h(message, output.c);
    }

    public final void writeSFixed32(int fieldNumber, int value) throws WriteException {
        ((com.google.protobuf.j_2) this.target).A(fieldNumber, value);
    }

    public final void writeSFixed64(int fieldNumber, long value) throws WriteException {
        ((com.google.protobuf.j_2) this.target).C(fieldNumber, value);
    }

    // ZigZag encoding.
    public final void writeSInt32(int fieldNumber, int value) throws WriteException {
        com.google.protobuf.j_2 output = (com.google.protobuf.j_2) this.target;
        output.G(fieldNumber, 0);
        // Worked values: -1 gives (-1) ^ (-2) = 1, 1 gives 0 ^ 2 = 2, and -2 gives (-1) ^ (-4) =
        // 3, so small magnitudes of either sign map to small unsigned numbers; the arithmetic
        // shift spreads the sign into every bit.
        output.H((value >> 31) ^ (value << 1));
    }

    // ZigZag encoding.
    public final void writeSInt64(int fieldNumber, long value) throws WriteException {
        ((com.google.protobuf.j_2) this.target).I(fieldNumber, (value >> 63) ^ (value << 1));
    }

    public final void writeUInt32(int fieldNumber, int value) throws WriteException {
        com.google.protobuf.j_2 output = (com.google.protobuf.j_2) this.target;
        output.G(fieldNumber, 0);
        // Unlike writeInt32, the value goes through H, the same call writeSInt32 uses for its
        // zigzag result.
        output.H(value);
    }

    public final void writeUInt64(int fieldNumber, long value) throws WriteException {
        ((com.google.protobuf.j_2) this.target).I(fieldNumber, value);
    }
}
