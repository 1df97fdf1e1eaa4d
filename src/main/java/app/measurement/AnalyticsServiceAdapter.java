/*
 * Adapts a measurement client to the app's AnalyticsBridge interface. The setters and event
 * logging do not wait: each wraps its arguments in a task and enqueues it on the client. The four
 * string getters enqueue a ResultRequestTask that carries a ResultWaiter, block the calling thread
 * until a value arrives or the timeout passes, and then cast the value to String. User properties,
 * conditional properties, the timestamp and the property limit are read straight from the client
 * without any task.
 */
package app.measurement;

import android.os.Bundle;

import app.analytics.AnalyticsBridge;

import com.google.android.gms.internal.measurement.BundleArgumentTask;
import com.google.android.gms.internal.measurement.KeyedBundleTask;
import com.google.android.gms.internal.measurement.LogEventTask;
import com.google.android.gms.internal.measurement.MeasurementClient;
import com.google.android.gms.internal.measurement.ResultRequestTask;
import com.google.android.gms.internal.measurement.ResultWaiter;
import com.google.android.gms.internal.measurement.StringArgumentTask;

import java.util.List;
import java.util.Map;

public final class AnalyticsServiceAdapter implements AnalyticsBridge {
    /**
     * Shared by every method, both as the queue that tasks are added to and as the client that
     * each task is built with.
     */
    public final MeasurementClient service;

    public AnalyticsServiceAdapter(MeasurementClient service) {
        this.service = service;
    }

    @Override // app.analytics.AnalyticsBridge
    public final void setUserId(String userId) {
        // Calling getClass() dereferences the client, so a null client fails here with a
        // NullPointerException before any task is built. The same pattern repeats in each queued
        // method.
        this.service.getClass();
        // StringArgumentTask is also used by setUserName with the trailing code 1 instead of 2.
        // That code is the only difference between the two calls.
        this.service.enqueue(new StringArgumentTask(this.service, userId, 2));
    }

    @Override // app.analytics.AnalyticsBridge
    public final String getAppInstanceId() {
        MeasurementClient client = this.service;
        client.getClass();
        ResultWaiter waiter = new ResultWaiter();
        // The request code (4 here, then 2, 0 and 1 in the other getters) is the only thing that
        // differs between the four string getters, so it decides which value comes back.
        client.enqueue(new ResultRequestTask(client, waiter, 4));
        // This blocks the caller for up to 500 ms, so calling it on a UI thread can stall that
        // thread for that long.
        return (String) ResultWaiter.castResult(waiter.awaitResult(500L), String.class);
    }

    @Override // app.analytics.AnalyticsBridge
    public final long getTimestamp() {
        return this.service.getTimestamp();
    }

    @Override // app.analytics.AnalyticsBridge
    public final String getGmpAppId() {
        MeasurementClient client = this.service;
        client.getClass();
        ResultWaiter waiter = new ResultWaiter();
        client.enqueue(new ResultRequestTask(client, waiter, 2));
        return (String) ResultWaiter.castResult(waiter.awaitResult(500L), String.class);
    }

    @Override // app.analytics.AnalyticsBridge
    public final String getAppIdentifier2() {
        MeasurementClient client = this.service;
        client.getClass();
        ResultWaiter waiter = new ResultWaiter();
        client.enqueue(new ResultRequestTask(client, waiter, 0));
        // This is the only getter that waits 50 ms rather than 500 ms, so it gives up sooner.
        return (String) ResultWaiter.castResult(waiter.awaitResult(50L), String.class);
    }

    @Override // app.analytics.AnalyticsBridge
    public final void setDefaultEventParameters(Bundle bundle) {
        this.service.getClass();
        this.service.enqueue(new BundleArgumentTask(this.service, bundle, 0));
    }

    @Override // app.analytics.AnalyticsBridge
    public final List getConditionalUserProperties(String origin, String prefix) {
        // Read synchronously from the client, unlike the queued setters.
        return this.service.getConditionalUserProperties(origin, prefix);
    }

    @Override // app.analytics.AnalyticsBridge
    public final String getCurrentScreenName() {
        MeasurementClient client = this.service;
        client.getClass();
        ResultWaiter waiter = new ResultWaiter();
        client.enqueue(new ResultRequestTask(client, waiter, 1));
        return (String) ResultWaiter.castResult(waiter.awaitResult(500L), String.class);
    }

    @Override // app.analytics.AnalyticsBridge
    public final Map getUserProperties(String origin, String prefix, boolean includeInternal) {
        return this.service.getUserProperties(origin, prefix, includeInternal);
    }

    @Override // app.analytics.AnalyticsBridge
    public final void logEvent(String origin, String name, Bundle params) {
        this.service.getClass();
        this.service.enqueue(new LogEventTask(this.service, origin, name, params, true));
    }

    @Override // app.analytics.AnalyticsBridge
    public final void setUserProperty(String origin, String name, Bundle params) {
        this.service.getClass();
        // Uses the same origin, name and bundle shape as logEvent, but sends a KeyedBundleTask
        // with code 1.
        this.service.enqueue(new KeyedBundleTask(this.service, origin, name, params, 1));
    }

    @Override // app.analytics.AnalyticsBridge
    public final int getMaxUserProperties(String origin) {
        return this.service.getMaxUserProperties(origin);
    }

    @Override // app.analytics.AnalyticsBridge
    public final void setUserName(String userName) {
        this.service.getClass();
        this.service.enqueue(new StringArgumentTask(this.service, userName, 1));
    }
}
