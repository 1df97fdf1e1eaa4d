/*
 * Runs one of many unrelated small jobs, chosen by an integer mode fixed at construction, on
 * whatever thread executes it. The jobs cover measurement events and ids, ad and consent setup,
 * billing errors, layout and scroll steps, crash report sending, and favorite storage. Each
 * constructor stores up to three objects in the primary, secondary and tertiary slots, in its own
 * order, and each branch of run casts those slots to the types it needs, so a runner whose slots
 * do not match its mode can fail with a ClassCastException. Some modes chain: mode 2 computes a
 * value and posts a mode-1 runner to a Handler, and mode 22 passes itself on while a scroll is
 * still moving. The storage modes from 25 onward report back with a Handler message whose what is
 * 0, unless the thread has been interrupted.
 */
package app.task;

import android.app.job.JobParameters;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteException;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;
import android.security.NetworkSecurityPolicy;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.datastore.preferences.protobuf.v1_2;

import ae.w_2;

import app.reporting.CrashReporter;
import app.favorites3.FavoritesUris;
import app.shared.VariantHolder;
import app.ui.dialog.DialogCallback;

import app.measurement.ConfigStore;
import app.measurement.JobFinisher;
import app.measurement.ServiceHelper;
import app.measurement.AppInstanceIdProvider;
import app.measurement.MeasurementApp;
import app.measurement.AppMetadata;
import app.measurement.EventProcessor;
import app.measurement.MeasurementLogger;
import app.measurement.LogIdentity;
import app.measurement.LogSink;
import app.measurement.AppMeasurementHelper;
import app.measurement.ConsentType;
import app.measurement.MeasurementHost;
import app.measurement.ParamConstants;
import app.measurement.EventUtils;
import app.measurement.EventParams;
import app.measurement.ServiceEvent;
import app.measurement.ParamHelper;
import app.measurement.ReferrerRequest;
import app.measurement.ReferrerHolder;
import app.measurement.AppEventRecord;
import app.measurement.MeasurementEvent;
import app.measurement.MeasurementCore;

import billing.BillingTask;
import billing.BillingResponses;
import billing.BillingError;
import billing.BillingSession;
import billing.BillingResultSource;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.internal.ads.fu;
import com.google.android.gms.internal.ads.it0;
import com.google.android.gms.internal.ads.jx;
import com.google.android.gms.internal.ads.qm;
import com.google.android.gms.internal.ads.sc_2;
import com.google.android.gms.internal.ads.tu;
import com.google.android.gms.internal.measurement.f0_2;
import com.google.android.gms.internal.measurement.f3_2;
import com.google.android.gms.internal.measurement.g3_2;
import com.google.android.gms.internal.measurement.j0_2;
import com.google.android.gms.internal.measurement.j3_2;
import com.google.android.gms.internal.measurement.k3_2;
import com.google.android.gms.internal.measurement.p2_2;
import com.google.android.gms.internal.measurement.w0_2;
import com.google.android.material.appbar.AppBarLayout;
import com.calrofen.interurbanos.data.model.LastVisitedRoute;
import com.calrofen.interurbanos.data.model.LastVisitedScheduledJourney;
import com.calrofen.interurbanos.data.model.favorites.Favorite;
import com.calrofen.interurbanos.presentation.favorites.error.InsertFavoriteError;

import app.lifecycle.LifecycleState;
import app.lifecycle.LifecycleFragmentState;

import app.callbacks.ValueConsumer;

import app.reports.CrashReport;
import app.payload.ReportPayload;
import app.crashreports.ReportSender;
import gc.b_2;
import app.runnables.ExecutableTask;
import app.events.EventSource;
import app.adsettings.AdPreferences;
import app.adrequest.CookieRequest;
import app.bundles.BundleBuilder;
import app.bundles.BundleWrapper;
import app.adsend.AdRequestSender;
import app.scrolling.ScrollBehavior;
import app.layout.LayoutHelper;
import e3.l0_2;
import app.jobs.AppJobService;
import app.consentstate.ConsentState;
import app.consentinfo.ConsentRequirement;
import app.requests.Closeable2;
import app.requests.RequestData;
import app.requests.RequestProcessor;
import app.ads.AdsSdk;
import app.consentflow.ConsentFormController;
import app.webview.CookieUtils;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.common.internal.Preconditions;
import app.consentform.ActionHandler;
import app.consentform.ConsentFormBuilder;
import app.consentform.ConsentFormConfig;
import app.consentform.ConsentFormConfigFactory;
import app.consentform.ConsentFormLoader;
import app.consentform.ConsentFormShowTask;
import app.consentform.RouteDirectionsInputFragmentBinding;
import s9.b0_2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskRunner implements Runnable {
    /**
     * Set by every constructor and read once per run; any value above 27 or below 0 falls to the
     * default branch, which reorders favorites.
     */
    public int mode;

    /**
     * Slot meanings depend on the mode: mode 1 reads primary as the consumer and secondary as the
     * value, while modes 14 to 20 keep their processor or host in tertiary.
     */
    public final Object tertiary;
    public final Object primary;
    public final Object secondary;

    /**
     * Leaves secondary null, so this overload fits only branches that ignore secondary or
     * null-check it; modes 25 and 26 null-check it as their Handler and would then insert without
     * replying.
     */
    public TaskRunner(VariantHolder favoriteService, Object value, int index) {
        this.mode = index;
        this.primary = favoriteService;
        this.tertiary = value;
        this.secondary = null;
    }

    /**
     * Stores first in tertiary and second in primary; mode 2 relies on this order when it builds
     * its mode-1 follow-up, so the consumer lands in primary and the result in secondary.
     */
    public TaskRunner(Object first, Object second, Object third, int index) {
        this.mode = index;
        this.tertiary = first;
        this.primary = second;
        this.secondary = third;
    }

    /**
     * Keeps the arguments in primary, secondary, tertiary order; the trailing int is not stored
     * and only tells this overload apart from the four-argument one.
     */
    public TaskRunner(Object first, Object second, Object third, int index, int harmless) {
        this.mode = index;
        this.primary = first;
        this.secondary = second;
        this.tertiary = third;
    }

    /**
     * The processor is checked for null here, so a missing one fails with a NullPointerException
     * at construction instead of when the task runs.
     */
    public TaskRunner(RequestProcessor processor, RequestData data, DialogCallback callback) {
        this.mode = 3;
        Intrinsics.checkNotNullParameter(processor, "processor");
        this.primary = processor;
        this.secondary = data;
        this.tertiary = callback;
    }

    /**
     * Delegates through the four-argument form, so the sender ends in tertiary, the report in
     * primary and the payload in secondary, which is the layout mode 24 casts.
     */
    public TaskRunner(ReportSender reportSender, CrashReport firstReportDocument, ReportPayload report) {
        this(reportSender, firstReportDocument, report, 24);
    }

    /**
     * Mode 6 reads only primary and secondary; tertiary holds the preferences file name as a
     * string, and loadPreferences does not read it from this field.
     */
    public TaskRunner(AdPreferences adsSettings, Context context) {
        this.mode = 6;
        this.primary = adsSettings;
        this.secondary = context;
        this.tertiary = "admob";
    }

    @Override
    public void run() {
        // The mode is copied into a local, so the branch is fixed for this call even if the public
        // field changes meanwhile.
        int index = this.mode;
        // Only mode 12 uses the parcel, to carry the service request and its reply.
        Parcel parcel = null;
        switch(index) {
            case 0:
                applyTypeface();
                break ;
            case 1: {
                // Mode 2 builds its follow-up with this mode, so this branch delivers the computed
                // value on the thread of the Handler it was posted to.
                ValueConsumer consumer = (ValueConsumer)this.primary;
                Object object = this.secondary;
                consumer.accept(object);
                break ;
            }
            case 2: {
                // Runs the callable on the current thread; the consumer receives null both when
                // the callable returns null and when it throws.
                Callable<?> callable = (Callable)this.primary;
                Object result = null;
                try {
                    result = callable.call();
                } catch (Exception e) {

                }
                ValueConsumer consumer1 = (ValueConsumer)this.secondary;
                Handler handler = (Handler)this.tertiary;
                // Trace: the four-argument constructor puts this runner in tertiary, consumer1 in
                // primary and result in secondary, which is exactly what case 1 reads.
                handler.post(new TaskRunner(this, consumer1, result, 1));
                break ;
            }
            case 3: {
                // Mode 3 delegates entirely to the processor, on whatever thread runs this task.
                RequestProcessor requestProcessor = (RequestProcessor)this.primary;
                RequestData requestData = (RequestData)this.secondary;
                DialogCallback dialogCallback = (DialogCallback)this.tertiary;
                requestProcessor.handle(requestData, dialogCallback);
                break ;
            }
            case 4:
                reportError();
                break ;
            case 5:
                forwardEvent();
                break ;
            case 6:
                loadPreferences();
                break ;
            case 7:
                prepareAdRequest();
                break ;
            case 8:
                dispatchLifecycle();
                break ;
            case 9:
                dispatchLifecycleFragment();
                break ;
            case 10:
                runAction();
                break ;
            case 11:
                loadConsentForm();
                break ;
            case 12: {
                // Mode 12 sends the package name to the referrer service in a bundle: the bundle
                // is written into the parcel from b0, passed to T1, and the returned parcel is
                // read back as a Bundle and recycled.
                ReferrerRequest request = (ReferrerRequest) this.tertiary;
                ReferrerHolder holder1 = request.holder;
                String requestPackage = request.packageName;
                com.google.android.gms.internal.measurement.h0_2 client = (com.google.android.gms.internal.measurement.h0_2) this.primary;
                MeasurementApp app = holder1.app;
                ServiceHelper helper = app.helper;
                // The helper is checked and the thread check runs before any service call is
                // attempted.
                MeasurementApp.checkInitialized(helper);
                helper.checkThread();
                MeasurementLogger logger = app.logger;
                // A null client only logs a warning and skips the service call.
                if (client == null) {
                    MeasurementApp.checkInitialized(logger);
                    logger.warning.log("Attempting to use Install Referrer Service while it is not initialized");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("package_name", requestPackage);
                    try {
                        sc_2 referrerService = (j0_2) client;
                        parcel = referrerService.b0();
                        f0_2.c(parcel, bundle);
                        parcel = referrerService.T1(parcel, 1);
                        Bundle referrerResponse = (Bundle) f0_2.a(parcel, Bundle.CREATOR);
                        parcel.recycle();
                        // A null reply is logged as an error.
                        if (referrerResponse == null) {
                            MeasurementApp.checkInitialized(logger);
                            logger.error.log("Install Referrer Service returned a null response");
                        }
                    } catch (Exception e) {
                        // Failures during the round trip are logged with the exception message.
                        MeasurementApp.checkInitialized(logger);
                        logger.error.logWithArg(e.getMessage(), "Exception occurred while retrieving the Install Referrer");
                    }
                }
                ServiceHelper helper1 = holder1.app.helper;
                MeasurementApp.checkInitialized(helper1);
                helper1.checkThread();
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 13: {
                // Mode 13 stores default event parameters for an app: primary is the processor,
                // secondary the app id and tertiary the parameter bundle, which may be null or
                // empty.
                EventProcessor processor = (EventProcessor) this.primary;
                String str = (String) this.secondary;
                Bundle bundle = (Bundle) this.tertiary;
                MeasurementCore core = processor.helper.core;
                AppMeasurementHelper.ensureInitialized(core);
                core.checkThread();
                core.ensureReady();
                MeasurementApp app = (MeasurementApp) core.app;
                // The app id must be non-empty; Preconditions throws IllegalArgumentException
                // otherwise.
                Preconditions.checkNotEmpty(str);
                Preconditions.checkNotEmpty("dep");
                TextUtils.isEmpty("");
                EventParams params;
                // A null or empty bundle skips filtering and saves an event with no parameters.
                if (bundle != null && !bundle.isEmpty()) {
                    // Filtering works on a copy, so removing entries leaves the caller's bundle
                    // untouched.
                    Bundle paramBundle = new Bundle(bundle);
                    Iterator<String> iterator = paramBundle.keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        // An entry is kept only when its key is non-null and normalizeValue
                        // returns a non-null value; the kept value is written back through
                        // putValue under the same key.
                        if (key == null) {
                            MeasurementLogger logger = app.logger;
                            MeasurementApp.checkInitialized(logger);
                            logger.error.log("Param name can't be null");
                        } else {
                            ParamHelper paramHelper = app.paramHelper;
                            MeasurementApp.checkPresent(paramHelper);
                            Object value = paramHelper.normalizeValue(paramBundle.get(key), key);
                            if (value != null) {
                                ParamHelper paramHelper1 = app.paramHelper;
                                MeasurementApp.checkPresent(paramHelper1);
                                paramHelper1.putValue(paramBundle, key, value);
                                // Skipping the remove below is what keeps this entry in the copy.
                                continue;
                            }
                            MeasurementLogger logger = app.logger;
                            MeasurementApp.checkInitialized(logger);
                            String paramName = app.nameFormatter.formatParamName(key);
                            logger.warning.logWithArg(paramName, "Param value can't be null");
                        }
                        // Drops parameters without a usable name or value
                        iterator.remove();
                    }
                    // params now holds only the normalized entries that survived the loop.
                    params = new EventParams(paramBundle);
                } else {
                    params = new EventParams(new Bundle());
                }
                EventUtils eventUtils = core.eventUtils();
                // Each remaining parameter becomes one child builder carrying its key and value,
                // and the finished event is serialized to bytes for storage.
                f3_2 eventBuilder = g3_2.E();
                eventBuilder.d();
                g3_2.B(0L, (g3_2) eventBuilder.C);
                v1_2 keys = new v1_2(params);
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    j3_2 paramBuilder = k3_2.F();
                    paramBuilder.g(key);
                    Object value = params.bundle.get(key);
                    // Values were filtered to non-null above, so this check only guards that
                    // invariant.
                    Preconditions.checkNotNull(value);
                    eventUtils.setParamValue(paramBuilder, value);
                    eventBuilder.f(paramBuilder);
                }
                byte[] data = ((g3_2) eventBuilder.b()).c();
                MeasurementLogger logger = core.logger();
                String formattedId = core.nameFormatter().formatAppId(str);
                Integer size = data.length;
                logger.info.logWithArgs(formattedId, size, "Saving default event parameters, appId, data size");
                // The row pairs the app id with the serialized bytes; conflict flag 5 is
                // SQLiteDatabase.CONFLICT_REPLACE, so a row that clashes with a unique constraint
                // is replaced rather than rejected.
                ContentValues values = new ContentValues();
                values.put("app_id", str);
                values.put("parameters", data);
                try {
                    // insertWithOnConflict returns -1 on failure, which is logged; an
                    // SQLiteException is logged the same way, and neither case is rethrown.
                    if (core.database().insertWithOnConflict("default_event_params", null, values, 5) == -1L) {
                        core.logger().error.logWithArg(MeasurementLogger.identify(str), "Failed to insert default event parameters (got -1). appId");
                    }
                } catch (SQLiteException e) {
                    MeasurementLogger logger1 = core.logger();
                    LogIdentity identity = MeasurementLogger.identify(str);
                    logger1.error.logWithArgs(identity, e, "Error storing default event parameters. appId");
                }
                break ;
            }
            case 14: {
                // Mode 14 runs the readiness check first; a record whose value is null is added as
                // a new condition, otherwise the existing condition is updated.
                EventProcessor processor1 = (EventProcessor) this.tertiary;
                processor1.helper.checkReady();
                AppEventRecord record = (AppEventRecord) this.primary;
                boolean missing = record.value.getValue() == null;
                EventProcessor processor2 = (EventProcessor) this.tertiary;
                AppMetadata appMetadata = (AppMetadata) this.secondary;
                AppMeasurementHelper helper2 = processor2.helper;
                if (missing) {
                    helper2.addCondition(record, appMetadata);
                } else {
                    helper2.updateCondition(record, appMetadata);
                }
                break ;
            }
            case 15: {
                EventProcessor processor3 = (EventProcessor) this.tertiary;
                processor3.helper.checkReady();
                EventProcessor processor4 = (EventProcessor) this.tertiary;
                // Mode 15 sends the event with the string from secondary after the same readiness
                // check.
                MeasurementEvent measurementEvent = (MeasurementEvent) this.primary;
                String str2 = (String) this.secondary;
                AppMeasurementHelper helper3 = processor4.helper;
                helper3.sendEvent(measurementEvent, str2);
                break ;
            }
            case 16: {
                EventProcessor processor5 = (EventProcessor) this.tertiary;
                // Mode 16 layout: primary is the incoming event, secondary the app metadata and
                // tertiary the processor.
                MeasurementEvent originalEvent = (MeasurementEvent) this.primary;
                processor5.getClass();
                MeasurementEvent sanitizedEvent = originalEvent;
                // Campaign events that came from the install referrer are renamed so they are not counted twice
                if ("_cmp".equals(originalEvent.name)) {
                    EventParams params = originalEvent.params;
                    if (params != null) {
                        BaseBundle paramBundle = params.bundle;
                        // Only a non-empty params bundle whose _cis value is one of the two
                        // referrer sources triggers the rename. Example: a _cmp event with _cis
                        // "referrer API" becomes _cmpx, keeping its params, origin and timestamp.
                        if (paramBundle.size() != 0) {
                            String campaignSource = paramBundle.getString("_cis");
                            if ("referrer broadcast".equals(campaignSource) || "referrer API".equals(campaignSource)) {
                                MeasurementLogger filterLogger = processor5.helper.logger();
                                String description = originalEvent.toString();
                                filterLogger.verbose.logWithArg(description, "Event has been filtered ");
                                sanitizedEvent = new MeasurementEvent("_cmpx", originalEvent.params, originalEvent.origin, originalEvent.timestampMillis);
                            }
                        }
                    }
                }
                // The name is read after the rename, so the logs and name mapping below see _cmpx
                // for filtered events.
                String eventName = sanitizedEvent.name;

                EventProcessor dispatcher = (EventProcessor) this.tertiary;
                AppMetadata metadata = (AppMetadata) this.secondary;
                AppMeasurementHelper helper4 = dispatcher.helper;
                ConfigStore configStore = helper4.configs;
                EventUtils eventUtils = helper4.eventUtils;
                AppMeasurementHelper.ensureInitialized(configStore);
                String packageName = metadata.packageName;
                // Without a package name, or without a config whose r() is non-zero, the event
                // goes straight to the final dispatch below.
                if (!TextUtils.isEmpty(packageName)) {
                    p2_2 config = (p2_2) configStore.eesConfigs.getOrDefault(packageName, null);
                    if (config != null && config.r() != 0) {
                        LogSink logSink = helper4.logger().info;
                        String packName = metadata.packageName;
                        logSink.logWithArg(packName, "EES config found for");
                        ConfigStore configStore2 = helper4.configs;
                        AppMeasurementHelper.ensureInitialized(configStore2);
                        com.google.android.gms.internal.measurement.w_2 eesRunner = null;
                        // The runner comes from a separate cache keyed by the same package name; a
                        // config can exist with no cached runner, which only logs.
                        if (!TextUtils.isEmpty(packName)) {
                            eesRunner = (com.google.android.gms.internal.measurement.w_2) configStore2.configCache.get(packName);
                        }
                        if (eesRunner != null) {
                            boolean applied;
                            try {
                                AppMeasurementHelper.ensureInitialized(eventUtils);
                                HashMap bundle2 = EventUtils.toParamMap(sanitizedEvent.params.toBundle(), true);
                                // The name is mapped through the two ParamConstants arrays; when
                                // the lookup returns null, the original name is used.
                                String mappedName = it0.Y(eventName, ParamConstants.lookupNames, ParamConstants.mappedNames);
                                String eesName = mappedName == null ? eventName : mappedName;
                                com.google.android.gms.internal.measurement.c_2 eesEvent = new com.google.android.gms.internal.measurement.c_2(eesName, sanitizedEvent.timestampMillis, bundle2);
                                applied = eesRunner.b(eesEvent);
                            } catch (com.google.android.gms.internal.measurement.i0_2 e) {
                                helper4.logger().error.logWithArgs(metadata.appId, eventName, "EES error. appId, eventName");
                                applied = false;
                            }
                            if (applied) {
                                // The modified event is compared with the original to decide which
                                // one to dispatch; only one of the two is sent.
                                boolean edited = !((com.google.android.gms.internal.measurement.c_2) eesRunner.c.modified)
                                        .equals((com.google.android.gms.internal.measurement.c_2) eesRunner.c.original);
                                if (edited) {
                                    helper4.logger().info.logWithArg(eventName, "EES edited event");
                                    AppMeasurementHelper.ensureInitialized(eventUtils);
                                    dispatcher.dispatchEvent(EventUtils.toEvent((com.google.android.gms.internal.measurement.c_2) eesRunner.c.modified), metadata);
                                } else {
                                    dispatcher.dispatchEvent(sanitizedEvent, metadata);
                                }
                                // Extra events produced by the runner are dispatched after the
                                // main event, each with the same metadata.
                                if (!((List)eesRunner.c.extra).isEmpty()) {
                                    for (com.google.android.gms.internal.measurement.c_2 createdEvent : (List<com.google.android.gms.internal.measurement.c_2>)eesRunner.c.extra) {
                                        MeasurementLogger logger3 = helper4.logger();
                                        String createdName = createdEvent.a;
                                        logger3.info.logWithArg(createdName, "EES logging created event");
                                        AppMeasurementHelper.ensureInitialized(eventUtils);
                                        dispatcher.dispatchEvent(EventUtils.toEvent(createdEvent), metadata);
                                    }
                                }
                                // This break leaves the switch, so the fallback dispatch at the
                                // end of the case does not send the event a second time.
                                break;
                            } else {
                                helper4.logger().info.logWithArg(eventName, "EES was not applied to event");
                            }
                        } else {
                            helper4.logger().info.logWithArg(packName, "EES not loaded for");
                        }
                    }
                }
                // Reached when there is no config, no cached runner, or a run that was not
                // applied; sends the renamed or original event once.
                dispatcher.dispatchEvent(sanitizedEvent, metadata);
            } break ;
            case 17: {
                // Mode 17 mirrors mode 14: a null value adds a trigger from the wrapped event,
                // otherwise the whole ServiceEvent updates the existing trigger.
                EventProcessor processor6 = (EventProcessor) this.tertiary;
                processor6.helper.checkReady();
                boolean missing = ((ServiceEvent)this.primary).getValue() == null;
                EventProcessor processor7 = (EventProcessor) this.tertiary;
                AppMetadata appMetadata2 = (AppMetadata) this.secondary;
                AppMeasurementHelper helper5 = processor7.helper;
                if (missing) {
                    helper5.addTrigger(((ServiceEvent)this.primary).event, appMetadata2);
                } else {
                    helper5.updateTrigger((ServiceEvent)this.primary, appMetadata2);
                }
                break ;
            }
            case 18:
                // Another thread waits on this reference; the reads and writes happen while its
                // monitor is held, which notify in the finally block also requires.
                synchronized((AtomicReference)this.primary) {
                    try {
                        try {
                            // Consent picks the branch: when granted, the id is fetched from the
                            // provider; when denied, the stored id is cleared and the reference is
                            // set to null.
                            if (((MeasurementHost)this.tertiary).consent().consentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                                AppInstanceIdProvider provider = ((MeasurementHost)this.tertiary).instanceIdProvider;
                                // The breaks inside this try still run the finally block, so the
                                // waiting thread is woken on a missing provider too; the reference
                                // then keeps its previous value.
                                if (provider == null) {
                                    ((MeasurementHost)this.tertiary).logger().error.log("Failed to get app instance id");
                                    break ;
                                }
                                // The id is stored in the reference first and then read back; only
                                // a non-null id is persisted and pushed to the consent state,
                                // while onInstanceIdFetched runs either way.
                                Preconditions.checkNotNull((AppMetadata)this.secondary);
                                ((AtomicReference)this.primary).set(provider.getAppInstanceId((AppMetadata)this.secondary));
                                String s = (String)((AtomicReference)this.primary).get();
                                if (s != null) {
                                    ((MeasurementHost)this.tertiary).identityStore().setAppInstanceId(s);
                                    ((MeasurementHost)this.tertiary).consent().appInstanceId.update(s);
                                }
                                ((MeasurementHost)this.tertiary).onInstanceIdFetched();
                                break ;
                            }
                            ((MeasurementHost)this.tertiary).logger().notice.log("Analytics storage consent denied; will not get app instance id");
                            ((MeasurementHost)this.tertiary).identityStore().setAppInstanceId(null);
                            ((MeasurementHost)this.tertiary).consent().appInstanceId.update(null);
                            ((AtomicReference)this.primary).set(null);
                        } catch (RemoteException e) {
                            ((MeasurementHost)this.tertiary).logger().error.logWithArg(e, "Failed to get app instance id");
                        }
                    } finally {
                        // Wakes the thread waiting for the app instance id
                        ((AtomicReference)this.primary).notify();
                    }
                }
                break ;
            case 19: {
                // Starts null, so the finally block sends null whenever consent is denied, the
                // provider is missing or the remote call fails.
                String instanceId = null;
                try {
                    if (!((MeasurementHost)this.tertiary).consent().consentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        ((MeasurementHost)this.tertiary).logger().notice.log("Analytics storage consent denied; will not get app instance id");
                        ((MeasurementHost)this.tertiary).identityStore().setAppInstanceId(null);
                        ((MeasurementHost)this.tertiary).consent().appInstanceId.update(null);
                        break ;
                    }
                    // Mode 19 layout: primary is the metadata, secondary the w0_2 receiver of the
                    // result, and tertiary the host.
                    AppInstanceIdProvider provider = ((MeasurementHost)this.tertiary).instanceIdProvider;
                    if (provider == null) {
                        ((MeasurementHost)this.tertiary).logger().error.log("Failed to get app instance id");
                        break ;
                    }
                    Preconditions.checkNotNull((AppMetadata)this.primary);
                    instanceId = provider.getAppInstanceId((AppMetadata)this.primary);
                    if (instanceId != null) {
                        ((MeasurementHost)this.tertiary).identityStore().setAppInstanceId(instanceId);
                        ((MeasurementHost)this.tertiary).consent().appInstanceId.update(instanceId);
                    }
                    ((MeasurementHost)this.tertiary).onInstanceIdFetched();
                } catch (RemoteException e) {
                    ((MeasurementHost)this.tertiary).logger().error.logWithArg(e, "Failed to get app instance id");
                } finally {
                    ((MeasurementHost)this.tertiary).resultSender().sendString(instanceId, (w0_2)this.secondary);
                }

                break ;
            }
            case 20: {
                // Mode 20 forwards the bundle in secondary with the metadata in primary; with no
                // provider, the failure is logged and nothing is sent.
                MeasurementHost host = (MeasurementHost)this.tertiary;
                AppInstanceIdProvider provider = host.instanceIdProvider;
                if (provider == null) {
                    host.logger().error.log("Failed to send default event parameters to service");
                } else {
                    try {
                        Preconditions.checkNotNull((AppMetadata)this.primary);
                        provider.setDefaultEventParameters((Bundle)this.secondary, (AppMetadata)this.primary);
                    } catch (RemoteException e) {
                        ((MeasurementHost)this.tertiary).logger().error.logWithArg(e, "Failed to send default event parameters to service");
                    }
                }
                break ;
            }
            case 21: {
                // Mode 21 logs, then finishes the job described by the parameters in tertiary; the
                // service's job must be a JobFinisher or the cast fails.
                AppJobService jobService = (AppJobService) this.primary;
                MeasurementLogger logger4 = (MeasurementLogger) this.secondary;
                JobParameters jobParameters = (JobParameters) this.tertiary;
                jobService.getClass();
                logger4.info.log("AppMeasurementJobService processed last upload request.");
                ((JobFinisher) jobService.job).finishJob(jobParameters);
                break;
            }
            case 22: {
                // Mode 22 needs a non-null view and a scroller; if either is missing, the step
                // ends without touching the layout.
                if ((View)this.secondary == null) {
                    break ;
                }
                if (((ScrollBehavior) this.tertiary).scroller == null) {
                    break ;
                }
                // While the scroller still computes a new offset, its current y is applied and
                // this same runner is passed to l0_2.m with the view; once the scroller has
                // finished, the code below settles the app bar instead.
                if (((ScrollBehavior) this.tertiary).scroller.computeScrollOffset()) {
                    ((ScrollBehavior)this.tertiary).applyScrollOffset((CoordinatorLayout)this.primary, (View)this.secondary, ((ScrollBehavior)this.tertiary).scroller.getCurrY());
                    l0_2.m((View)this.secondary, this);
                    break ;
                }
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout)this.primary;
                View view = (View)this.secondary;
                // tertiary must be both a ScrollBehavior and an AppBarLayout.BaseBehavior, and
                // secondary must be an AppBarLayout, or these casts fail.
                AppBarLayout.BaseBehavior behavior = (AppBarLayout.BaseBehavior) this.tertiary;
                behavior.getClass();
                AppBarLayout appBarLayout = (AppBarLayout)view;
                behavior.C(coordinatorLayout, appBarLayout);
                if (appBarLayout.M) {
                    int n = AppBarLayout.BaseBehavior.y(coordinatorLayout);
                    appBarLayout.f(appBarLayout.g(n));
                }
                break ;
            }
            // Mode 23 adds the view in primary to the frame in secondary through the helper in
            // tertiary.
            case 23:
                ((LayoutHelper) this.tertiary).addToContainer((View) this.primary, (FrameLayout) this.secondary);
                break ;
            case 24: {
                // Mode 24 sends the report, resets the retry counter to 0, then sleeps for a
                // backoff delay before the task ends.
                CrashReport report = (CrashReport) this.primary;
                ((ReportSender) this.tertiary).send((CrashReport) this.primary, (ReportPayload) this.secondary);
                ((AtomicInteger) ((ReportSender) this.tertiary).retries.count).set(0);

                // Worked example: with baseInterval 2, base 2 and an attempt score of 3, delay is
                // 60000 / 2 = 30000 ms and delayNew is 30000 × 2³ = 240000 ms, logged as 240.00 s;
                // any result above 3600000 ms is capped at one hour.
                double delay = 60000.0 / ((ReportSender) this.tertiary).baseInterval;
                double score = ((ReportSender) this.tertiary).attempt();
                double delayNew = Math.min(3600000.0, delay * Math.pow(((ReportSender) this.tertiary).base, score));

                String str = "Delay for: " + String.format(Locale.US, "%.2f", delayNew / 1000.0) + " s for report: " + report.reportId;
                if (Log.isLoggable("FirebaseCrashlytics", 3))
                    Log.d("FirebaseCrashlytics", str, null);

                try {
                    // The fraction of a millisecond is dropped by the cast; an interrupt ends the
                    // wait early and the task then returns normally.
                    Thread.sleep((long) delayNew);
                } catch (InterruptedException localInterruptedException) {
                }

                break ;
            }
            case 25: {
                // Modes 25 and 26 share a shape: insert on this thread, then report to the Handler
                // in secondary with what 0.
                Message message = new Message();
                long id;
                try {
                    id = ((VariantHolder) this.primary).insertLastVisitedRoute((LastVisitedRoute) this.tertiary);
                } catch (Exception e) {
                    CrashReporter.recordNonFatal(new InsertFavoriteError(e));
                    // A failed insert is recorded as non-fatal and treated as id 0.
                    id = 0;
                }

                message.what = 0;
                // obj carries the row id only when it is positive. Example: id 12 sends 12 as a
                // Long, while a failed or zero id leaves obj null.
                if (id > 0) {
                    message.obj = id;
                }

                // An interrupted thread skips the reply, and a null handler means the result is
                // discarded.
                if (!Thread.currentThread().isInterrupted()) {
                    Handler h = (Handler) this.secondary;
                    if (h != null) {
                        h.sendMessage(message);
                    }
                }
                break ;
            }
            case 26: {
                Message message2 = new Message();

                long id2;

                try {
                    // Same flow as mode 25, but it inserts a scheduled journey instead of a route.
                    id2 = ((VariantHolder) this.primary).insertLastVisitedJourney((LastVisitedScheduledJourney) this.tertiary);
                } catch (Exception e) {
                    CrashReporter.recordNonFatal(new InsertFavoriteError(e));
                    id2 = 0;
                }

                message2.what = 0;
                if (id2 > 0) {
                    message2.obj = id2;
                }

                if (!Thread.currentThread().isInterrupted()) {
                    Handler h2 = (Handler) this.secondary;
                    if (h2 != null) {
                        h2.sendMessage(message2);
                    }
                }
                break ;
            }
            case 27: {
                Message message3 = new Message();
                // Mode 27 deletes the favorite with a matching id through the resolver held in the
                // holder's primary slot; here the handler sits in tertiary, unlike modes 25 and
                // 26.
                ContentResolver contentResolver = (ContentResolver) ((VariantHolder) this.primary).primary;
                Uri uri = FavoritesUris.favoritesUri;
                String where = "id=?";
                // The id is bound as a selection argument instead of being joined into the where
                // clause.
                String[] selection = {String.valueOf(((Favorite) this.secondary).getId())};
                contentResolver.delete(uri, where, selection);

                message3.what = 0;
                if (!Thread.currentThread().isInterrupted()) {
                    ((Handler) this.tertiary).sendMessage(message3);
                }
                break ;
            }
            default: {
                Message message4 = new Message();
                // Modes outside 0 to 27 land here: a non-null list is written as the new favorites
                // order, failures are printed, and a what 0 message still goes to the handler in
                // secondary unless interrupted.
                List<Favorite> favorites = (List<Favorite>) this.tertiary;
                if (favorites != null) {
                    try {
                        ((VariantHolder) this.primary).updateFavoritesOrder((List<Favorite>) this.tertiary);
                    } catch (RemoteException | OperationApplicationException e) {
                        e.printStackTrace();
                    }
                }

                message4.what = 0;
                if (!Thread.currentThread().isInterrupted()) {
                    ((Handler) this.secondary).sendMessage(message4);
                }
            }
        }
    }

    /**
     * Mode 0 sets the typeface in secondary on the target in primary.
     */
    private void applyTypeface() {
        ((TypefaceTarget) this.primary).setTypeface((Typeface)this.secondary);
    }

    private final void reportError()
    {
        // Mode 4 records an error event through the session's holder, then reports the default
        // billing error together with the source's result to the task.
        BillingSession session = (BillingSession)this.primary;
        com.revenuecat.purchases.google.usecase.a_2 task = (com.revenuecat.purchases.google.usecase.a_2)this.secondary;
        BillingResultSource source = (BillingResultSource)this.tertiary;

        VariantHolder holder = session.holder;
        BillingError error = BillingResponses.defaultError;
        holder.logPurchaseEvent(Closeable2.createErrorEvent(24, 4, error));
        task.d(error, source.getResult());
    }

    private final void forwardEvent() {
        // Mode 5 forwards the event name and map to the listener; a null listener drops the event.
        EventSource emitResult = (EventSource) this.primary;
        String eventsource = (String) this.secondary;
        Map<String, ? extends Object> map = (Map)this.tertiary;
        qm listener = (jx) emitResult.listener;
        if (listener != null) {
            listener.b(eventsource, map);
        }
    }

    /**
     * Mode 6 binds the settings object to its preferences file and loads every stored value into
     * its fields.
     */
    private final void loadPreferences() {
        AdPreferences settings = (AdPreferences) this.primary;
        Context context = (Context) this.secondary;
        settings.getClass();
        // Mode 0 is Context.MODE_PRIVATE, so the file is private to the app.
        SharedPreferences prefs = context.getSharedPreferences("admob", 0);
        SharedPreferences.Editor editor = prefs.edit();
        // All loading, including onPreferencesLoaded, runs under settings.lock, so code that also
        // takes the lock sees either none or all of the loaded values.
        synchronized(settings.lock) {
            settings.prefs = prefs;
            settings.editor = editor;
            NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();
            // Each read uses the current field as its default, so a key missing from the file
            // leaves the in-memory value unchanged; for example, an absent use_https keeps
            // useHttps as it was.
            settings.useHttps = settings.prefs.getBoolean("use_https", settings.useHttps);
            settings.contentUrlOptedOut = settings.prefs.getBoolean("content_url_opted_out", settings.contentUrlOptedOut);
            settings.contentUrlHashes = settings.prefs.getString("content_url_hashes", settings.contentUrlHashes);
            settings.gadIdless = settings.prefs.getBoolean("gad_idless", settings.gadIdless);
            settings.contentVerticalOptedOut = settings.prefs.getBoolean("content_vertical_opted_out", settings.contentVerticalOptedOut);
            settings.contentVerticalHashes = settings.prefs.getString("content_vertical_hashes", settings.contentVerticalHashes);
            settings.versionCode = settings.prefs.getInt("version_code", settings.versionCode);
            // The app settings string and timestamp are stored under separate keys, so each is
            // read with the current fu's field as its default and a new fu is built from the pair.
            String as = settings.prefs.getString("app_settings_json", settings.appSettings.e);
            long l = settings.prefs.getLong("app_settings_last_update_ms", settings.appSettings.f);
            settings.appSettings = new fu(as, l);
            settings.appLastBackgroundTimeMs = settings.prefs.getLong("app_last_background_time_ms", settings.appLastBackgroundTimeMs);
            settings.requestInSessionCount = settings.prefs.getInt("request_in_session_count", settings.requestInSessionCount);
            settings.firstAdReqTimeMs = settings.prefs.getLong("first_ad_req_time_ms", settings.firstAdReqTimeMs);
            settings.neverPoolSlots = settings.prefs.getStringSet("never_pool_slots", settings.neverPoolSlots);
            settings.displayCutout = settings.prefs.getString("display_cutout", settings.displayCutout);
            settings.appMeasurementNpa = settings.prefs.getInt("app_measurement_npa", settings.appMeasurementNpa);
            settings.sdAppMeasureNpa = settings.prefs.getInt("sd_app_measure_npa", settings.sdAppMeasureNpa);
            settings.sdAppMeasureNpaTs = settings.prefs.getLong("sd_app_measure_npa_ts", settings.sdAppMeasureNpaTs);
            settings.inspectorInfo = settings.prefs.getString("inspector_info", settings.inspectorInfo);
            settings.linkedDevice = settings.prefs.getBoolean("linked_device", settings.linkedDevice);
            settings.linkedAdUnit = settings.prefs.getString("linked_ad_unit", settings.linkedAdUnit);
            settings.gdprApplies = settings.prefs.getString("IABTCF_gdprApplies", settings.gdprApplies);
            settings.purposeConsents = settings.prefs.getString("IABTCF_PurposeConsents", settings.purposeConsents);
            settings.tcString = settings.prefs.getString("IABTCF_TCString", settings.tcString);
            settings.hasConsentForCookies = settings.prefs.getInt("gad_has_consent_for_cookies", settings.hasConsentForCookies);

            try {
                // A missing key parses as an empty object; malformed JSON is logged and leaves the
                // previous nativeAdvancedSettings in place.
                settings.nativeAdvancedSettings = new JSONObject(settings.prefs.getString("native_advanced_settings", "{}"));
            } catch (JSONException e) {
                tu.h("Could not convert native advanced settings to json object", e);
            }

            // Called last and still under the lock, after every field holds its loaded value.
            settings.onPreferencesLoaded();
        }
    }

    private final void prepareAdRequest() {
        // Mode 7 records in the request bundle whether the web view accepts third-party cookies,
        // then sends the request.
        CookieRequest cookieRequest = (CookieRequest) this.primary;
        Bundle adRequest = (Bundle) this.secondary;
        com.bumptech.glide.d_2 callback = (com.bumptech.glide.d_2) this.tertiary;

        cookieRequest.getClass();
        AdsSdk.sdk.webViewSupport.getClass();
        CookieManager manager = CookieUtils.getCookieManager();
        // With no cookie manager available, the flag is false, so the request reports third-party
        // cookies as not accepted.
        adRequest.putBoolean("accept_3p_cookie", manager != null ? manager.acceptThirdPartyCookies(cookieRequest.webView) : false);
        // The caller's bundle is modified in place by the put above, then passed as extras to a
        // new BundleBuilder, wrapped, and sent with the callback from tertiary.
        AdRequestSender.send(cookieRequest.context, new BundleWrapper((BundleBuilder)new BundleBuilder(5).setExtras(adRequest)), callback);
    }

    /**
     * Modes 8 and 9 replay callbacks in order up to the stored code. Example: code 3 calls c, then
     * f, then d; code 1 calls only c; code 0 calls nothing.
     */
    private final void dispatchLifecycle() {
        // The saved bundle is looked up under the key in secondary only when savedState exists;
        // otherwise c receives null.
        if (((LifecycleState)this.tertiary).code > 0) {
            ((LifecycleCallback)this.primary).c(((LifecycleState)this.tertiary).savedState != null ? ((LifecycleState)this.tertiary).savedState.getBundle((String)this.secondary) : null);
        }

        if (((LifecycleState)this.tertiary).code >= 2) {
            ((LifecycleCallback)this.primary).f();
        }

        if (((LifecycleState)this.tertiary).code >= 3) {
            ((LifecycleCallback)this.primary).d();
        }

        if (((LifecycleState)this.tertiary).code >= 4) {
            ((LifecycleCallback)this.primary).g();
        }

        if (((LifecycleState)this.tertiary).code >= 5) {
            ((LifecycleCallback)this.primary).getClass();
        }
    }

    /**
     * Same sequence as dispatchLifecycle, reading the code and saved state from a
     * LifecycleFragmentState instead.
     */
    private final void dispatchLifecycleFragment() {
        if (((LifecycleFragmentState)this.tertiary).code > 0) {
            ((LifecycleCallback)this.primary).c(((LifecycleFragmentState)this.tertiary).savedState != null ? ((LifecycleFragmentState)this.tertiary).savedState.getBundle((String)this.secondary) : null);
        }

        if (((LifecycleFragmentState)this.tertiary).code >= 2) {
            ((LifecycleCallback)this.primary).f();
        }

        if (((LifecycleFragmentState)this.tertiary).code >= 3) {
            ((LifecycleCallback)this.primary).d();
        }

        if (((LifecycleFragmentState)this.tertiary).code >= 4) {
            ((LifecycleCallback)this.primary).g();
        }

        if (((LifecycleFragmentState)this.tertiary).code >= 5) {
            ((LifecycleCallback)this.primary).getClass();
        }
    }

    /**
     * Mode 10 parses an action and its JSON args, then offers them to the handlers in tertiary.
     */
    private final void runAction() {
        String action = (String)this.primary;
        // A null or empty action name is logged and no handler runs.
        if (TextUtils.isEmpty(action)) {
            Log.d("UserMessagingPlatform", "Error on action: empty action name");
            return;
        }

        String args = (String)this.secondary;
        // Lowercased with the root locale before logging and dispatch, so handlers receive the
        // lowercased name.
        action = action.toLowerCase(Locale.ROOT);
        JSONObject argsObject;
        // Null or empty args become an empty JSON object; unparsable args are logged and stop the
        // action before any handler runs.
        if (TextUtils.isEmpty(args)) {
            argsObject = new JSONObject();
        } else {
            try {
                argsObject = new JSONObject(args);
            } catch (JSONException e) {
                Log.d("UserMessagingPlatform", "Action[" + action + "]: failed to parse args: " + args);
                return;
            }
        }

        // Handlers run one at a time, each on its own executor, while this thread blocks on
        // task.get. Example: with handlers A, B and C where B returns true, A and B run and C
        // never does; an exception or interrupt in one handler is logged and the loop moves on.
        ActionHandler[] handlers = (ActionHandler[]) this.tertiary;
        Log.d("UserMessagingPlatform", "Action[" + action + "]: " + argsObject.toString());
        // Stops at the first handler that reports the action as handled
        for (int i = 0; i < handlers.length; i++) {
            ActionHandler handler = handlers[i];
            FutureTask task = new FutureTask<>(new BillingTask(handler, action, argsObject, 9));
            handler.getExecutor().execute(task);
            try {
                if (((Boolean)task.get()).booleanValue()) break;
            } catch (ExecutionException e) {
                Log.d("UserMessagingPlatform", w_2.p("Failed to run Action[", action, "]: "), e.getCause());
            } catch (InterruptedException e) {
                Log.d("UserMessagingPlatform", "Thread interrupted for Action[" + action + "]: ", e);
            }
        }
    }

    /**
     * Mode 11 posts the act callback, then prepares a consent form when the consent state requires
     * one.
     */
    private final void loadConsentForm() {
        ConsentFormController controller = (ConsentFormController) this.primary;
        b_2 act = (b_2) this.secondary;
        ConsentState cis = (ConsentState) this.tertiary;
        controller.getClass();
        Objects.requireNonNull(act);
        // The task wrapping act is posted to the controller's handler before the requirement is
        // checked, so it is posted whether or not a form is needed.
        ExecutableTask task = new ExecutableTask(2, act);
        ((Handler)controller.handler).post(task);
        // A form is prepared only when the requirement is not NOT_REQUIRED; the form resources
        // come from a reference that may be cleared, in which case an error is logged and nothing
        // is shown.
        if ((ConsentRequirement)cis.requirement != ConsentRequirement.NOT_REQUIRED) {
            ConsentFormLoader loader = (ConsentFormLoader) controller.loader;
            RouteDirectionsInputFragmentBinding form = (RouteDirectionsInputFragmentBinding) loader.formRef.get();
            if (form == null)
                Log.e("UserMessagingPlatform", "Failed to load and cache a form due to null consent form resources.");
            else {
                // A fresh builder is created for each load and given the form; its config is
                // marked to show, then posted with the loader through ConsentFormShowTask.
                ConsentFormBuilder consentFormBuilder = (ConsentFormBuilder) loader.formBuilders.create();
                consentFormBuilder.form = form;
                ConsentFormConfigFactory configFactory = (ConsentFormConfigFactory)consentFormBuilder.build().factory;
                ConsentFormConfig config = (ConsentFormConfig) configFactory.create();
                config.show = true;
                b0_2.a.post(new ConsentFormShowTask(loader, 0, config));
            }
        }
    }
}
