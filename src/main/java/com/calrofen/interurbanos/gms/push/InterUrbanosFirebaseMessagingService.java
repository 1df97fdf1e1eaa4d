/*
 * Receives push messages and refreshed push tokens. For a message, the string data payload, minus
 * platform-reserved keys, is turned by NotificationHelper into a NotificationSpec. The spec's
 * channel is created before the built Notification is posted, and any failure is reported as a
 * non-fatal error chosen by the payload's notification_type. For a new token, HTTP and API clients
 * are assembled and the token is sent for registration only when it differs from the one
 * DeviceIdentity holds, with PushTokenCallback taking the response. Both callbacks take their
 * Context from notificationHelper.primary.
 */
package com.calrofen.interurbanos.gms.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Build;
import android.util.Log;

import analytics.AnalyticsLogger;

import api.ApiService;
import api.ConverterFactory;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.calrofen.interurbanos.notification.error.CardNotificationError;
import com.calrofen.interurbanos.notification.error.NewsNotificationError;
import com.calrofen.interurbanos.notification.error.UnknownNotificationError;

import app.cards.DeviceIdentity;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import app.listeners.e4_2;

import mapping.NotificationTypeMapper;

import network.RetrofitBuilder;

import notifications.NotificationHelper;
import notifications.NotificationSpec;
import notifications.PushTokenCallback;

import kotlin.jvm.internal.Intrinsics;

import app.reporting.CrashReporter;
import app.reporting.ReportException;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import yc.p_2;

import java.util.concurrent.TimeUnit;

public class InterUrbanosFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Created in the constructor with this service; both callbacks cast its primary field to
     * Context, so that field must hold one.
     */
    public final NotificationHelper notificationHelper;

    public InterUrbanosFirebaseMessagingService() {
        notificationHelper = new NotificationHelper(this);
    }

    @Override
    public final void onMessageReceived(p_2 remoteMessage) {
        // Lazily collect the string data payload, skipping reserved keys
        if (remoteMessage.C == null) {
            // Only String values are kept. For example {notification_type=1, google.sent_time=…,
            // from=…} becomes {notification_type=1}. The result is stored back on the message, so
            // a later read skips this scan.
            ArrayMap<String, String> payload = new ArrayMap<>();
            BaseBundle bundle = remoteMessage.B;
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    String stringValue = (String) value;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        payload.put(key, stringValue);
                    }
                }
            }
            remoteMessage.C = payload;
        }
        ArrayMap<String, String> data = remoteMessage.C;
        // A message with no data or no notification_type is dropped silently: nothing is shown and
        // nothing is reported.
        if (data.isEmpty() || data.getOrDefault("notification_type", null) == null) {
            return;
        }
        try {
            // Any exception from here through notify, including one from channel creation or
            // building, lands in the catch below.
            NotificationSpec notification = notificationHelper.createNotificationBuilder(data);

            NotificationManager notificationManager = (NotificationManager) ((Context) notificationHelper.primary).getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from API 26, and the spec's channel must be registered before
            // notify or the notification is not shown on those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(notification.createChannel());
            }
            Notification notificationData = notificationHelper.buildNotification(notification);
            // The analytics event is sent before the enabled check, so it fires even when nothing
            // is posted.
            AnalyticsLogger.send(notification.getAnalyticsEvent());
            if (notification.isEnabled()) {
                notification.onShown();
                // Notifications sharing an id (a card's) replace each other.
                notificationManager.notify(notification.getNotificationId(), notificationData);

            }
        } catch (Exception e) {
            // dataType is non-null here, because the early return above required
            // notification_type.
            String dataType = (String) data.getOrDefault("notification_type", null);
            // The payload text is captured once and attached to whichever error gets recorded.
            String data1 = data.toString();
            ReportException exception;
            try {
                exception = null;
                // Map the payload's numeric type to its notification kind
                int kind = NotificationTypeMapper.ordinal(NotificationTypeMapper.kinds(2)[Integer.valueOf(dataType).intValue()]);
                // Ordinal 0 gives CardNotificationError and ordinal 1 gives NewsNotificationError.
                // Any other ordinal leaves exception null, so nothing is recorded.
                if (kind != 0) {
                    if (kind == 1) {
                        exception = new NewsNotificationError(e, data1);
                    }
                } else {
                    exception = new CardNotificationError(e, data1);
                }
                if (exception != null) {
                    CrashReporter.recordNonFatal(exception);
                }
            } catch (Exception exception2) {
                CrashReporter.recordNonFatal(new UnknownNotificationError(e, data1));
            }
        }
    }

    @Override
    public final void onNewToken(String s) {

        Log.d("TEST", "RegId: " + s);
        // A null token returns before any client is built or any request is sent.
        if (s == null) {
            return;
        }
        DeviceIdentity deviceIdentity = new DeviceIdentity((Context) notificationHelper.primary);
        Context context = (Context) notificationHelper.primary;
        // 10485760 bytes is a 10 MiB HTTP cache in the app's cache directory; only cachedClient is
        // given it.
        Cache cache = new Cache(context.getCacheDir(), 10485760L);
        context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        new e4_2(17);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        Intrinsics.checkNotNullParameter(unit, "unit");
        // The shared client waits 15 s to connect and 30 s to read or write. The media and ext
        // builders are not given this client.
        clientBuilder.connectTimeout(15, unit);
        clientBuilder.readTimeout(30, unit);
        clientBuilder.writeTimeout(30, unit);
        OkHttpClient client = new OkHttpClient(clientBuilder);
        // Set up the API clients; only the main API service is used below
        RetrofitBuilder apiRetrofitBuilder = new RetrofitBuilder(3);
        apiRetrofitBuilder.baseUrl("https://api.busapp.example/");
        Gson gson = new Gson();
        // Mode 0 uses a plain Gson. The later builders use mode 1 with a Gson that parses dates as
        // yyyy-MM-dd'T'HH:mm:ssZ.
        apiRetrofitBuilder.addConverterFactory(new ConverterFactory(gson, 0));
        apiRetrofitBuilder.client = client;
        ApiService apiService = (ApiService) apiRetrofitBuilder.build().b();
        OkHttpClient.Builder cachedClientBuilder = new OkHttpClient.Builder();
        cachedClientBuilder.cache(cache);
        OkHttpClient cachedClient = new OkHttpClient(cachedClientBuilder);
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        Gson dateGson = gsonBuilder.create();
        RetrofitBuilder cachedRetrofitBuilder = new RetrofitBuilder(3);
        cachedRetrofitBuilder.baseUrl("https://api.busapp.example/");
        cachedRetrofitBuilder.client = cachedClient;
        cachedRetrofitBuilder.addConverterFactory(new ConverterFactory(dateGson, 1));
        cachedRetrofitBuilder.build();
        RetrofitBuilder dateRetrofitBuilder = new RetrofitBuilder(3);
        dateRetrofitBuilder.baseUrl("https://api.busapp.example/");
        dateRetrofitBuilder.client = client;
        dateRetrofitBuilder.addConverterFactory(new ConverterFactory(dateGson, 1));
        ApiService dateApiService = (ApiService) dateRetrofitBuilder.build().b();
        RetrofitBuilder timesRetrofitBuilder = new RetrofitBuilder(3);
        timesRetrofitBuilder.baseUrl("https://times.busapp.example/");
        timesRetrofitBuilder.client = client;
        timesRetrofitBuilder.addConverterFactory(new ConverterFactory(dateGson, 1));
        ApiService timesService = (ApiService) timesRetrofitBuilder.build().b();
        RetrofitBuilder mediaRetrofitBuilder = new RetrofitBuilder(3);
        mediaRetrofitBuilder.baseUrl("https://media.busapp.example/");
        mediaRetrofitBuilder.addConverterFactory(ConverterFactory.create(new Gson()));
        ApiService mediaService = (ApiService) mediaRetrofitBuilder.build().b();
        RetrofitBuilder extRetrofitBuilder = new RetrofitBuilder(3);
        extRetrofitBuilder.baseUrl("https://ext.busapp.example/");
        extRetrofitBuilder.addConverterFactory(ConverterFactory.create(new Gson()));
        ApiService extService = (ApiService) extRetrofitBuilder.build().b();
        // Register the token only when it differs from the stored one
        String savedToken = deviceIdentity.getGcmToken();
        // A null saved token, as when none is stored yet, also triggers registration; an equal
        // token sends nothing.
        if (savedToken == null || !savedToken.equals(s)) {
            String deviceId = deviceIdentity.getDeviceId();
            PushTokenCallback callback = new PushTokenCallback(deviceIdentity, s);
            // enqueue returns at once, and PushTokenCallback, built with the identity and the new
            // token, receives the outcome later. Region and platform are fixed to madrid and
            // Android.
            apiService.registerUser(deviceId, s, "madrid", "Android").enqueue(callback);
        }
    }
}
