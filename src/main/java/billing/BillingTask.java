/*
 * Runs one deferred operation, chosen by an integer type, when invoked as a Callable. The
 * operations are: billing-service requests for a bundle, acknowledging, owned purchases, purchase
 * history, billing config, product details and consuming; tagging ad click and impression URLs
 * with view signals; building an ad request; and pruning then reading stored trigger URIs.
 * Constructors store three untyped slots, target, argument and callback, that call() casts per
 * type, so a mismatched slot fails with ClassCastException only when run. Billing branches after
 * the first log failures through the client's logger and report through the callback, returning
 * null; the other branches return their result.
 */
package billing;

import adconfig.AdClientConfig;
import adrequests.AdRequestFactory;

import analytics.AnalyticsDatabase;
import analytics.AnalyticsFlags;
import analytics.AnalyticsLog;
import analytics.AnalyticsManager;
import analytics.AnalyticsService;
import analytics.AppInfo;
import analytics.LoggableId;
import analytics.TriggerUri;
import analytics.WorkerThread;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;

import checks.ArgumentChecks;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.google.android.gms.internal.ads.bh_2;
import com.google.android.gms.internal.ads.cq0;
import com.google.android.gms.internal.ads.db_2;
import com.google.android.gms.internal.ads.dt0;
import com.google.android.gms.internal.ads.eb_2;
import com.google.android.gms.internal.ads.tu;
import com.google.android.gms.internal.ads.wg_2;
import com.google.android.gms.internal.measurement.ga_2;
import com.google.android.gms.internal.measurement.s4_2;
import com.google.android.gms.internal.play_billing.r2_2;
import com.google.android.gms.internal.play_billing.t2_2;
import com.google.android.gms.internal.play_billing.v2_2;
import com.google.android.gms.internal.play_billing.z1_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import logging.Closeable2;

import org.json.JSONException;
import org.json.JSONObject;

import parsing.BillingResponseParser;

import requests.ClientRequest;

import shared.PurchasesResult;
import app.shared.VariantHolder;

import signals.SignalsCollector;

import wrapping.Unwrapper;
import wrapping.WrappedObject;

/**
 * Each instance does one job: the fields are final and set once, so calling the same task again
 * repeats the same branch with the same objects.
 */
public final class BillingTask implements Callable {

    /**
     * Selects the branch of call(): values 0 to 10 have their own cases, and any other value,
     * negatives included, runs the trigger-URI branch in default.
     */
    public final int type;
    /**
     * Receiver of the work: the billing client for types 0 to 6, the signals collector for 7 and
     * 8, the request factory for 9 and the app info for the default branch.
     */
    public final Object target;
    /**
     * Per-type input: an item type string, token params, a config bundle, a product query, a URI,
     * a URI list, a request string or an extras bundle.
     */
    public final Object argument;
    /**
     * Usually the object that receives the result; for type 0 it holds a second request string,
     * for type 9 a JSON object, and for type 10 and default the analytics service.
     */
    public final Object callback;

    /**
     * Fixes callback to an AnalyticsService, which type 10 and the default branch cast it to; the
     * parameter order differs from the other constructor, with the callback first.
     */
    public BillingTask(AnalyticsService callback, ClientRequest target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
        this.callback = callback;
    }

    /**
     * General form for branches whose slots share no common type; the caller must pass objects
     * matching the casts in call() for the chosen type.
     */
    public BillingTask(Object target, Object argument, Object callback, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
        this.callback = callback;
    }

    /**
     * Pages through owned items of one type, sending the previous page's continuation token each
     * time. The callback gets either every collected purchase with OK or the first failing
     * response. Any failure ends the loop early and drops the purchases gathered so far.
     */
    private final void queryOwnedPurchases() {
        TimeListMenu client = (TimeListMenu) this.target;
        String itemType = (String) this.argument;
        com.google.android.gms.internal.play_billing.o_2.d("BillingClient",
                "Querying owned items, item type: ".concat(String.valueOf(itemType)));
        // Accumulates purchases across all pages; it reaches the result only when paging finishes
        // with an empty token.
        ArrayList list = new ArrayList<>();
        boolean apiV9Supported = client.apiV9Supported;
        String libraryVersion = client.libraryVersion;
        // Built once outside the loop and re-sent unchanged with every page request.
        Bundle extraParams = new Bundle();
        extraParams.putString("playBillingLibraryVersion", libraryVersion);
        if (apiV9Supported) {
            extraParams.putBoolean("enablePendingPurchases", true);
        }
        // Null asks for the first page; later pages send the token that the previous response
        // carried.
        String continuationToken = null;
        PurchasesResult result;
        query:
        while (true) {
            Bundle response;
            try {
                // Chooses the request shape. Newer services get version 19 or 9 plus the extras
                // bundle under code 11; older ones get version 3 and no extras under code 4. The
                // field order written must match what the service reads.
                if (client.apiV9Supported) {
                    t2_2 service = client.service;
                    int apiVersion = client.apiV19Supported ? 19 : 9;
                    String packageName = client.context.getPackageName();
                    r2_2 stub = (r2_2) service;
                    Parcel parcel = stub.K1();
                    parcel.writeInt(apiVersion);
                    parcel.writeString(packageName);
                    parcel.writeString(itemType);
                    parcel.writeString(continuationToken);
                    int marker = v2_2.a;
                    // The 1 before the bundle marks a present Parcelable, following the usual
                    // parcel convention for nullable objects.
                    parcel.writeInt(1);
                    extraParams.writeToParcel(parcel, 0);
                    Parcel reply = stub.R1(parcel, 11);
                    response = (Bundle) v2_2.a(reply, Bundle.CREATOR);
                    // The reply is recycled right after the Bundle is read from it, so it must not
                    // be touched afterwards.
                    reply.recycle();
                } else {
                    t2_2 service = client.service;
                    String packageName = client.context.getPackageName();
                    r2_2 stub = (r2_2) service;
                    Parcel parcel = stub.K1();
                    parcel.writeInt(3);
                    parcel.writeString(packageName);
                    parcel.writeString(itemType);
                    parcel.writeString(continuationToken);
                    Parcel reply = stub.R1(parcel, 4);
                    response = (Bundle) v2_2.a(reply, Bundle.CREATOR);
                    reply.recycle();
                }
            } catch (Exception e) {
                // Any exception, not only remote failures, becomes DISCONNECTED with null
                // purchases and ends paging.
                VariantHolder logger = client.logger;
                BillingResponse disconnected = BillingResponses.DISCONNECTED;
                logger.logPurchaseEvent(Closeable2.buildEvent(52, 9, disconnected));
                com.google.android.gms.internal.play_billing.o_2.f("BillingClient",
                        "Got exception trying to get purchasesm try to reconnect", e);
                result = new PurchasesResult(disconnected, null);
                break;
            }
            // The parser pairs a BillingResponse in D with the event code in C, which is logged
            // when the response is not OK.
            cq0 parsed = BillingResponseParser.parse("getPurchase()", response);
            BillingResponse billingResponse = (BillingResponse) parsed.D;
            if (billingResponse != BillingResponses.OK) {
                client.logger.logPurchaseEvent(Closeable2.buildEvent(parsed.C, 9, billingResponse));
                result = new PurchasesResult(billingResponse, null);
                break;
            }
            // The three lists are parallel: index i in the data list pairs with index i in the
            // signature and sku lists, so those must be at least as long as the data list.
            ArrayList<String> skuList = response.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
            ArrayList<String> dataList = response.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatureList = response.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            boolean missingToken = false;
            for (int i = 0; i < dataList.size(); i++) {
                String purchaseData = dataList.get(i);
                String signature = signatureList.get(i);
                com.google.android.gms.internal.play_billing.o_2.d("BillingClient",
                        "Sku is owned: ".concat(String.valueOf((String) skuList.get(i))));
                Purchase purchase;
                // A single undecodable purchase aborts the whole query through the labeled break
                // with INTERNAL_ERROR, even when earlier pages succeeded.
                try {
                    purchase = new Purchase(purchaseData, signature);
                } catch (JSONException e) {
                    com.google.android.gms.internal.play_billing.o_2.f("BillingClient",
                            "Got an exception trying to decode the purchase!", e);
                    VariantHolder logger = client.logger;
                    BillingResponse internalError = BillingResponses.INTERNAL_ERROR;
                    logger.logPurchaseEvent(Closeable2.buildEvent(51, 9, internalError));
                    result = new PurchasesResult(internalError, null);
                    break query;
                }
                // An empty token is logged but the purchase is still kept; the flag causes one
                // event per page, however many purchases on it lacked a token.
                if (TextUtils.isEmpty(purchase.b())) {
                    com.google.android.gms.internal.play_billing.o_2.e("BillingClient", "BUG: empty/null token!");
                    missingToken = true;
                }
                list.add(purchase);
            }
            if (missingToken) {
                client.logger.logPurchaseEvent(Closeable2.buildEvent(26, 9, BillingResponses.INTERNAL_ERROR));
            }
            continuationToken = response.getString("INAPP_CONTINUATION_TOKEN");
            com.google.android.gms.internal.play_billing.o_2.d("BillingClient",
                    "Continuation token: ".concat(String.valueOf(continuationToken)));
            // An empty or missing token marks the last page; for example, pages of 3 and 2
            // purchases end here with OK and a list of 5.
            if (TextUtils.isEmpty(continuationToken)) {
                result = new PurchasesResult(BillingResponses.OK, list);
                break;
            }
        }
        List purchases = (List) result.purchases;
        // Null purchases occur only on the failure paths above, where the callback gets the
        // failing response together with i_2.F in place of null.
        if (purchases != null) {
            ((CardUpdateTask) this.callback).onPurchasesResult((BillingResponse) result.result, purchases);
        } else {
            CardUpdateTask card = (CardUpdateTask) this.callback;
            BillingResponse billingResponse = (BillingResponse) result.result;
            com.google.android.gms.internal.play_billing.c_2 emptyList = com.google.android.gms.internal.play_billing.e_2.C;
            card.onPurchasesResult(billingResponse, com.google.android.gms.internal.play_billing.i_2.F);
        }
    }

    /**
     * Dispatches on type. Exceptions a branch does not catch, such as remote failures in type 0 or
     * non-remote failures in type 3, propagate to whoever runs this Callable.
     */
    @Override
    public final Object call() throws Exception {
        switch (this.type) {
            case 0: {
                // Type 0 sends one request with version 3, the package, the item type, the
                // callback slot's string and a null fifth field under code 3. It returns the reply
                // Bundle unchanged, with no logging or error mapping.
                TimeListMenu billingWrapper = (TimeListMenu) this.target;
                String itemType = (String) this.argument;
                String input = (String) this.callback;
                t2_2 service = billingWrapper.service;
                String packageName = billingWrapper.context.getPackageName();
                r2_2 stub = (r2_2) service;
                Parcel parcel = stub.K1();
                parcel.writeInt(3);
                parcel.writeString(packageName);
                parcel.writeString(itemType);
                parcel.writeString(input);
                parcel.writeString(null);
                Parcel reply = stub.R1(parcel, 3);
                Bundle bundle = (Bundle) v2_2.a(reply, Bundle.CREATOR);
                reply.recycle();
                return bundle;
            }
            case 1: {
                // Type 1 sends the purchase token with version 9 and an extras bundle holding the
                // library version under code 902. It then calls the listener's c exactly once, on
                // success or failure.
                TimeListMenu timeListMenu = (TimeListMenu) this.target;
                TokenParams information = (TokenParams) this.argument;
                com.revenuecat.purchases.google.usecase.a_2 listener = (com.revenuecat.purchases.google.usecase.a_2) this.callback;
                Bundle response;
                try {
                    t2_2 service = timeListMenu.service;
                    String packageName = timeListMenu.context.getPackageName();
                    String purchaseToken = information.getPurchaseToken();
                    String libraryVersion = timeListMenu.libraryVersion;
                    Bundle extraParams = new Bundle();
                    extraParams.putString("playBillingLibraryVersion", libraryVersion);
                    r2_2 stub = (r2_2) service;
                    Parcel parcel = stub.K1();
                    parcel.writeInt(9);
                    parcel.writeString(packageName);
                    parcel.writeString(purchaseToken);
                    int marker = v2_2.a;
                    parcel.writeInt(1);
                    extraParams.writeToParcel(parcel, 0);
                    Parcel reply = stub.R1(parcel, 902);
                    response = (Bundle) v2_2.a(reply, Bundle.CREATOR);
                    reply.recycle();
                } catch (Exception e) {
                    // Any exception maps to DISCONNECTED, which is logged and passed to the
                    // listener; the task itself returns null.
                    com.google.android.gms.internal.play_billing.o_2.f("BillingClient", "Error acknowledge purchase!", e);
                    VariantHolder logger = timeListMenu.logger;
                    BillingResponse disconnected = BillingResponses.DISCONNECTED;
                    logger.logPurchaseEvent(Closeable2.buildEvent(28, 3, disconnected));
                    listener.c(disconnected);
                    return null;
                }
                // The listener gets a response built by BillingResponses.create from the int and
                // string that o_2.a and o_2.c read out of the reply.
                listener.c(BillingResponses.create(com.google.android.gms.internal.play_billing.o_2.a(response, "BillingClient"),
                        com.google.android.gms.internal.play_billing.o_2.c(response, "BillingClient")));
                return null;
            }
            // Type 2 reports through the callback inside queryOwnedPurchases, so the task itself
            // yields null.
            case 2:
                queryOwnedPurchases();
                return null;
            case 3: {
                // Type 3 pages through purchase history like queryOwnedPurchases but builds
                // PurchaseHistoryRecord objects and checks support first. It catches only
                // RemoteException, so other failures leave call() as exceptions.
                TimeListMenu timeListMenu4 = (TimeListMenu) this.target;
                String itemType = (String) this.argument;
                com.google.android.gms.internal.play_billing.o_2.d("BillingClient",
                        "Querying purchase history, item type: ".concat(String.valueOf(itemType)));
                ArrayList records = new ArrayList<>();
                boolean apiV9Supported = timeListMenu4.apiV9Supported;
                String libraryVersion = timeListMenu4.libraryVersion;
                Bundle extraParams = new Bundle();
                extraParams.putString("playBillingLibraryVersion", libraryVersion);
                if (apiV9Supported) {
                    extraParams.putBoolean("enablePendingPurchases", true);
                }
                String continuationToken = null;
                s4_2 historyResult;
                while (true) {
                    // When history is unsupported, the result is NOT_SUPPORTED with a null list
                    // and no request is sent.
                    if (!timeListMenu4.purchaseHistorySupported) {
                        com.google.android.gms.internal.play_billing.o_2.e("BillingClient",
                                "getPurchaseHistory is not supported on current device");
                        historyResult = new s4_2(BillingResponses.NOT_SUPPORTED, null, 6);
                        break;
                    }
                    Bundle response;
                    try {
                        t2_2 service = timeListMenu4.service;
                        String packageName = timeListMenu4.context.getPackageName();
                        r2_2 stub = (r2_2) service;
                        Parcel parcel = stub.K1();
                        parcel.writeInt(6);
                        parcel.writeString(packageName);
                        parcel.writeString(itemType);
                        parcel.writeString(continuationToken);
                        int marker = v2_2.a;
                        parcel.writeInt(1);
                        extraParams.writeToParcel(parcel, 0);
                        // Version 6, the package, the item type, the continuation token and the
                        // extras bundle are sent under code 9.
                        Parcel reply = stub.R1(parcel, 9);
                        response = (Bundle) v2_2.a(reply, Bundle.CREATOR);
                        reply.recycle();
                    } catch (RemoteException e) {
                        com.google.android.gms.internal.play_billing.o_2.f("BillingClient",
                                "Got exception trying to get purchase history, try to reconnect", e);
                        VariantHolder logger = timeListMenu4.logger;
                        BillingResponse disconnected = BillingResponses.DISCONNECTED;
                        logger.logPurchaseEvent(Closeable2.buildEvent(59, 11, disconnected));
                        historyResult = new s4_2(disconnected, null, 6);
                        break;
                    }
                    // A non-OK result ends paging with that response and a null list, logged with
                    // the parser's event code.
                    cq0 parsed = BillingResponseParser.parse("getPurchaseHistory()", response);
                    BillingResponse billingResponse = (BillingResponse) parsed.D;
                    if (billingResponse != BillingResponses.OK) {
                        timeListMenu4.logger.logPurchaseEvent(Closeable2.buildEvent(parsed.C, 11, billingResponse));
                        historyResult = new s4_2(billingResponse, null, 6);
                        break;
                    }
                    ArrayList<String> skuList = response.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                    ArrayList<String> dataList = response.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                    ArrayList<String> signatureList = response.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                    boolean missingToken = false;
                    for (int i = 0; i < dataList.size(); i++) {
                        String purchaseData = dataList.get(i);
                        String signature = signatureList.get(i);
                        com.google.android.gms.internal.play_billing.o_2.d("BillingClient",
                                "Purchase record found for sku : ".concat(String.valueOf((String) skuList.get(i))));
                        PurchaseHistoryRecord record;
                        try {
                            // Unlike the owned-purchase path, a decode failure here calls the
                            // callback directly and returns from call() instead of leaving the
                            // loop.
                            record = new PurchaseHistoryRecord(purchaseData, signature);
                        } catch (JSONException e) {
                            com.google.android.gms.internal.play_billing.o_2.f("BillingClient",
                                    "Got an exception trying to decode the purchase!", e);
                            VariantHolder logger = timeListMenu4.logger;
                            BillingResponse internalError = BillingResponses.INTERNAL_ERROR;
                            logger.logPurchaseEvent(Closeable2.buildEvent(51, 11, internalError));
                            historyResult = new s4_2(internalError, null, 6);
                            BillingResponse failedResponse = (BillingResponse) historyResult.D;
                            List failedRecords = (List) historyResult.C;
                            ((com.revenuecat.purchases.google.usecase.c_2) this.callback).a(failedResponse, failedRecords);
                            return null;
                        }
                        JSONObject json = record.c;
                        // The token is read from the record's JSON under token, falling back to
                        // purchaseToken. An empty result only flags a log event, and the record is
                        // still added.
                        if (TextUtils.isEmpty(json.optString("token", json.optString("purchaseToken")))) {
                            com.google.android.gms.internal.play_billing.o_2.e("BillingClient", "BUG: empty/null token!");
                            missingToken = true;
                        }
                        records.add(record);
                    }
                    if (missingToken) {
                        timeListMenu4.logger.logPurchaseEvent(Closeable2.buildEvent(26, 11, BillingResponses.INTERNAL_ERROR));
                    }
                    continuationToken = response.getString("INAPP_CONTINUATION_TOKEN");
                    com.google.android.gms.internal.play_billing.o_2.d("BillingClient",
                            "Continuation token: ".concat(String.valueOf(continuationToken)));
                    // An empty continuation token ends paging with OK and every record from all
                    // pages.
                    if (TextUtils.isEmpty(continuationToken)) {
                        historyResult = new s4_2(BillingResponses.OK, records, 6);
                        break;
                    }
                }
                // The callback receives the response from D and the list from C; the list is null
                // on every non-OK path.
                BillingResponse deviceInfo4 = (BillingResponse) historyResult.D;
                List temp6 = (List) historyResult.C;
                ((com.revenuecat.purchases.google.usecase.c_2) this.callback).a(deviceInfo4, temp6);
                return null;
            }
            case 4: {
                // Type 4 passes the package name, the config bundle and a BillingConfigRelay to
                // the service's k0 and returns at once. On success the callback is reached only
                // through the relay; on failure it is called here with a null second value.
                TimeListMenu audioPlayerRepository5 = (TimeListMenu) this.target;
                Bundle bundle8 = (Bundle) this.argument;
                com.revenuecat.purchases.google.usecase.b_2 iLoadCallBack2 = (com.revenuecat.purchases.google.usecase.b_2) this.callback;
                BillingResponse failure;
                try {
                    t2_2 service = audioPlayerRepository5.service;
                    String packageName = audioPlayerRepository5.context.getPackageName();
                    BillingConfigRelay relay = new BillingConfigRelay(iLoadCallBack2, audioPlayerRepository5.logger);
                    ((r2_2) service).k0(packageName, bundle8, relay);
                    return null;
                } catch (DeadObjectException dead) {
                    // DeadObjectException is caught before the general handler because it is the
                    // more specific type. It maps to DISCONNECTED and anything else to
                    // INTERNAL_ERROR, both logged with the same event codes.
                    com.google.android.gms.internal.play_billing.o_2.f("BillingClient",
                            "getBillingConfig got a dead object exception (try to reconnect).", dead);
                    VariantHolder logger = audioPlayerRepository5.logger;
                    failure = BillingResponses.DISCONNECTED;
                    logger.logPurchaseEvent(Closeable2.buildEvent(62, 13, failure));
                } catch (Exception e) {
                    com.google.android.gms.internal.play_billing.o_2.f("BillingClient", "getBillingConfig got an exception.", e);
                    VariantHolder logger = audioPlayerRepository5.logger;
                    failure = BillingResponses.INTERNAL_ERROR;
                    logger.logPurchaseEvent(Closeable2.buildEvent(62, 13, failure));
                }
                iLoadCallBack2.a(failure, null);
                return null;
            }
            case 5: {
                // Type 5 fetches product details in batches and reports once, with a response and
                // every detail parsed so far. A failure in a later batch still delivers the
                // earlier batches' details.
                TimeListMenu timeListMenu6 = (TimeListMenu) this.target;
                ProductQuery query = (ProductQuery) this.argument;
                ProductDetailsCallback detailsCallback = (ProductDetailsCallback) this.callback;
                ArrayList details = new ArrayList<>();
                String productType = query.getProductType();
                List products = query.products;
                int size = products.size();
                String message = "";
                int start = 0;
                // Each exit from the loop sets responseCode: 0 when all batches are done, 4 for a
                // null reply or null list, the service's own non-zero code, or 6 through the
                // fall-through after the labeled blocks.
                int responseCode;
                // Products are requested in batches of 20.
                while (true) {
                    // An empty product list finishes at once with code 0, an empty message and no
                    // details.
                    if (start >= size) {
                        responseCode = 0;
                        break;
                    }
                    int next = start + 20;
                    // The end index is capped at size, so 45 products give batches 0 to 20, 20 to
                    // 40 and 40 to 45.
                    int end = next > size ? size : next;
                    ArrayList batch = new ArrayList<>(products.subList(start, end));
                    ArrayList<String> productIds = new ArrayList<>();
                    int batchSize = batch.size();
                    for (int i = 0; i < batchSize; i++) {
                        productIds.add(((ProductEntry) batch.get(i)).productId);
                    }
                    // The request bundle carries this batch's product ids and the library version;
                    // the separate extras bundle below carries flags such as the response format.
                    Bundle request = new Bundle();
                    request.putStringArrayList("ITEM_ID_LIST", productIds);
                    request.putString("playBillingLibraryVersion", timeListMenu6.libraryVersion);
                    // Breaking out of this block falls through to responseCode 6 below; a plain
                    // break inside it leaves the whole loop with the code already set.
                    failed:
                    {
                        Bundle response;
                        try {
                            t2_2 service = timeListMenu6.service;
                            // Version 20 or 17 is chosen from the client's flag and written first
                            // in the parcel.
                            int apiVersion = timeListMenu6.apiV20Supported ? 20 : 17;
                            String packageName = timeListMenu6.context.getPackageName();
                            String libraryVersion = timeListMenu6.libraryVersion;
                            if (TextUtils.isEmpty(null)) {
                                timeListMenu6.context.getPackageName();
                            }
                            Bundle extraParams = new Bundle();
                            extraParams.putString("playBillingLibraryVersion", libraryVersion);
                            extraParams.putBoolean("enablePendingPurchases", true);
                            extraParams.putString("SKU_DETAILS_RESPONSE_FORMAT", "PRODUCT_DETAILS");
                            ArrayList<String> offerIdTokens = new ArrayList<>();
                            ArrayList<String> serializedDocIds = new ArrayList<>();
                            int entryCount = batch.size();
                            boolean hasOfferIdToken = false;
                            // A first_party entry throws here, and the catch below handles that
                            // like any other exception, ending the query with code 6 and the
                            // internal-error message.
                            for (int i = 0; i < entryCount; i++) {
                                ProductEntry entry = (ProductEntry) batch.get(i);
                                offerIdTokens.add(null);
                                hasOfferIdToken |= !TextUtils.isEmpty(null);
                                if (entry.productType.equals("first_party")) {
                                    throw new NullPointerException("Serialized DocId is required for constructing ExtraParams to query ProductDetails for all first party products.");
                                }
                            }
                            if (hasOfferIdToken) {
                                extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                            }
                            if (!serializedDocIds.isEmpty()) {
                                extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                            }
                            // Version, package, product type, the request bundle and the extras
                            // bundle are written in that order, each bundle preceded by the
                            // presence marker 1, and sent under code 901.
                            r2_2 stub = (r2_2) service;
                            Parcel parcel = stub.K1();
                            parcel.writeInt(apiVersion);
                            parcel.writeString(packageName);
                            parcel.writeString(productType);
                            int marker = v2_2.a;
                            parcel.writeInt(1);
                            request.writeToParcel(parcel, 0);
                            parcel.writeInt(1);
                            extraParams.writeToParcel(parcel, 0);
                            Parcel reply = stub.R1(parcel, 901);
                            response = (Bundle) v2_2.a(reply, Bundle.CREATOR);
                            reply.recycle();
                        } catch (Exception e) {
                            // Any exception logs an internal-error event, sets the message and
                            // leaves through the failed label, which yields code 6.
                            com.google.android.gms.internal.play_billing.o_2.f("BillingClient",
                                    "queryProductDetailsAsync got a remote exception (try to reconnect).", e);
                            timeListMenu6.logger.logPurchaseEvent(Closeable2.buildEvent(43, 7, BillingResponses.INTERNAL_ERROR));
                            message = "An internal error occurred.";
                            break failed;
                        }
                        // A null reply stops with code 4 without trying later batches.
                        if (response == null) {
                            com.google.android.gms.internal.play_billing.o_2.e("BillingClient",
                                    "queryProductDetailsAsync got empty product details response.");
                            timeListMenu6.logger.logPurchaseEvent(Closeable2.buildEvent(44, 7, BillingResponses.ITEM_UNAVAILABLE));
                            message = "Item is unavailable for purchase.";
                            responseCode = 4;
                            break;
                        }
                        VariantHolder logger;
                        z1_2 event;
                        logged:
                        {
                            // A reply with DETAILS_LIST counts as success without any response
                            // code being read. Without it, the int from o_2.a decides between
                            // reporting the service's error and the case below with neither.
                            if (response.containsKey("DETAILS_LIST")) {
                                ArrayList<String> detailsList = response.getStringArrayList("DETAILS_LIST");
                                if (detailsList == null) {
                                    com.google.android.gms.internal.play_billing.o_2.e("BillingClient",
                                            "queryProductDetailsAsync got null response list");
                                    timeListMenu6.logger.logPurchaseEvent(Closeable2.buildEvent(46, 7, BillingResponses.ITEM_UNAVAILABLE));
                                    message = "Item is unavailable for purchase.";
                                    responseCode = 4;
                                    break;
                                }
                                // Each JSON string becomes a ParsedProductDetails; the first one
                                // that fails to parse abandons the rest of this batch and all
                                // remaining batches.
                                for (int i = 0; i < detailsList.size(); i++) {
                                    String json = detailsList.get(i);
                                    ParsedProductDetails productDetails;
                                    try {
                                        productDetails = new ParsedProductDetails(json);
                                    } catch (JSONException e) {
                                        com.google.android.gms.internal.play_billing.o_2.f("BillingClient",
                                                "Got a JSON exception trying to decode ProductDetails. \n Exception: ", e);
                                        logger = timeListMenu6.logger;
                                        message = "Error trying to decode SkuDetails.";
                                        event = Closeable2.buildEvent(47, 7, BillingResponses.create(6, "Error trying to decode SkuDetails."));
                                        break logged;
                                    }
                                    com.google.android.gms.internal.play_billing.o_2.d("BillingClient",
                                            "Got product details: ".concat(productDetails.toString()));
                                    details.add(productDetails);
                                }
                                // After a fully parsed batch, the loop moves to the next window
                                // and clears the message, so a complete run ends with an empty
                                // message.
                                start = next;
                                message = "";
                                continue;
                            }
                            responseCode = com.google.android.gms.internal.play_billing.o_2.a(response, "BillingClient");
                            message = com.google.android.gms.internal.play_billing.o_2.c(response, "BillingClient");
                            // A non-zero code leaves the loop with that code and the service's
                            // message, so the callback sees them unchanged.
                            if (responseCode != 0) {
                                com.google.android.gms.internal.play_billing.o_2.e("BillingClient",
                                        "getSkuDetails() failed for queryProductDetailsAsync. Response code: " + responseCode);
                                timeListMenu6.logger.logPurchaseEvent(Closeable2.buildEvent(23, 7, BillingResponses.create(responseCode, message)));
                                break;
                            }
                            // A zero code without a details list is treated as failure: an event
                            // with code 6 is logged, and the fall-through sets responseCode to 6.
                            com.google.android.gms.internal.play_billing.o_2.e("BillingClient",
                                    "getSkuDetails() returned a bundle with neither an error nor a product detail list for queryProductDetailsAsync.");
                            logger = timeListMenu6.logger;
                            event = Closeable2.buildEvent(45, 7, BillingResponses.create(6, message));
                        }
                        // Shared by the decode-failure path and the path with neither list nor
                        // error, which both set the logger and event before leaving the logged
                        // block.
                        logger.logPurchaseEvent(event);
                    }
                    // Reached only after leaving one of the labeled blocks; both continue and the
                    // plain breaks skip this line.
                    responseCode = 6;
                    break;
                }
                // Called exactly once per task, after the loop, with the details accumulated
                // across batches.
                detailsCallback.onProductDetailsResult(BillingResponses.create(responseCode, message), details);
                return null;
            }
            case 6: {
                // Type 6 consumes a purchase by token and always calls the callback's d with the
                // response and the token, whether the call succeeds, the service reports an error
                // or an exception occurs.
                TimeListMenu timeListMenu8 = (TimeListMenu) this.target;
                TokenParams billingParams3 = (TokenParams) this.argument;
                com.revenuecat.purchases.google.usecase.a_2 consumeResponse7 = (com.revenuecat.purchases.google.usecase.a_2) this.callback;
                String purchaseToken = billingParams3.getPurchaseToken();
                String message = "";
                try {
                    com.google.android.gms.internal.play_billing.o_2.d("BillingClient", "Consuming purchase with token: " + purchaseToken);
                    int responseCode;
                    // Newer services take version 9 and an extras bundle under code 12, and their
                    // reply Bundle is read for RESPONSE_CODE and a message. Older ones take
                    // version 3 under code 5 and return the code as a bare int, leaving the
                    // message empty.
                    if (timeListMenu8.apiV9Supported) {
                        t2_2 service = timeListMenu8.service;
                        String packageName = timeListMenu8.context.getPackageName();
                        boolean apiV9Supported = timeListMenu8.apiV9Supported;
                        String libraryVersion = timeListMenu8.libraryVersion;
                        Bundle extraParams = new Bundle();
                        if (apiV9Supported) {
                            extraParams.putString("playBillingLibraryVersion", libraryVersion);
                        }
                        r2_2 stub = (r2_2) service;
                        Parcel parcel = stub.K1();
                        parcel.writeInt(9);
                        parcel.writeString(packageName);
                        parcel.writeString(purchaseToken);
                        int marker = v2_2.a;
                        parcel.writeInt(1);
                        extraParams.writeToParcel(parcel, 0);
                        Parcel reply = stub.R1(parcel, 12);
                        Bundle bundle = (Bundle) v2_2.a(reply, Bundle.CREATOR);
                        reply.recycle();
                        responseCode = bundle.getInt("RESPONSE_CODE");
                        message = com.google.android.gms.internal.play_billing.o_2.c(bundle, "BillingClient");
                    } else {
                        t2_2 service = timeListMenu8.service;
                        String packageName = timeListMenu8.context.getPackageName();
                        r2_2 stub = (r2_2) service;
                        Parcel parcel = stub.K1();
                        parcel.writeInt(3);
                        parcel.writeString(packageName);
                        parcel.writeString(purchaseToken);
                        Parcel reply = stub.R1(parcel, 5);
                        responseCode = reply.readInt();
                        reply.recycle();
                    }
                    BillingResponse billingResponse = BillingResponses.create(responseCode, message);
                    // Only a non-zero code is logged as an event; the callback is called the same
                    // way in either case.
                    if (responseCode == 0) {
                        com.google.android.gms.internal.play_billing.o_2.d("BillingClient", "Successfully consumed purchase.");
                    } else {
                        com.google.android.gms.internal.play_billing.o_2.e("BillingClient",
                                "Error consuming purchase with token. Response code: " + responseCode);
                        timeListMenu8.logger.logPurchaseEvent(Closeable2.buildEvent(23, 4, billingResponse));
                    }
                    consumeResponse7.d(billingResponse, purchaseToken);
                } catch (Exception e) {
                    // Any exception, including a failure while reading the reply bundle, maps to
                    // DISCONNECTED for the callback.
                    com.google.android.gms.internal.play_billing.o_2.f("BillingClient", "Error consuming purchase!", e);
                    VariantHolder logger = timeListMenu8.logger;
                    BillingResponse disconnected = BillingResponses.DISCONNECTED;
                    logger.logPurchaseEvent(Closeable2.buildEvent(29, 4, disconnected));
                    consumeResponse7.d(disconnected, purchaseToken);
                }
                return null;
            }
            case 7: {
                // Type 7 adds signals to a click URI for the unwrapped view and returns the new
                // URI; it throws when the result lacks the ms query parameter.
                SignalsCollector clientSignalsCollector2 = (SignalsCollector) this.target;
                Uri uri = (Uri) this.argument;
                WrappedObject wrappedView = (WrappedObject) this.callback;
                try {
                    wg_2 ua2 = bh_2.ua;
                    // With the flag read through bh_2.ua on, the click signals provider is used
                    // when present. Otherwise, and whenever the flag is off, the general signals
                    // provider is used.
                    if ((Boolean) AdClientConfig.instance.flags.get(ua2)) {
                        dt0 clickSignalsProvider = clientSignalsCollector2.clickSignalsProvider;
                        if (clickSignalsProvider != null) {
                            uri = clickSignalsProvider.a(uri, clientSignalsCollector2.context, (View) Unwrapper.unwrap(wrappedView), null);
                        } else {
                            uri = clientSignalsCollector2.signalsProvider.a(uri, clientSignalsCollector2.context, (View) Unwrapper.unwrap(wrappedView), null);
                        }
                    } else {
                        uri = clientSignalsCollector2.signalsProvider.a(uri, clientSignalsCollector2.context, (View) Unwrapper.unwrap(wrappedView), null);
                    }
                } catch (eb_2 e) {
                    // An eb_2 failure is only logged, leaving uri as passed in; the check below
                    // then decides whether it is returned.
                    tu.h("", e);
                }
                // Only the presence of the ms parameter is checked, not its value.
                if (uri.getQueryParameter("ms") == null) {
                    throw new Exception("Failed to append spam signals to click url.");
                }
                return uri;
            }
            case 8: {
                // Type 8 fetches one view-signal string and adds it as ms to every impression URL
                // that the collector's host and path rules accept, keeping other URLs unchanged.
                SignalsCollector clientSignalsCollector3 = (SignalsCollector) this.target;
                List playlistCard7 = (List) this.argument;
                WrappedObject wrappedView = (WrappedObject) this.callback;
                db_2 signalsProvider = clientSignalsCollector3.signalsProvider;
                Context context = clientSignalsCollector3.context;
                View view = (View) Unwrapper.unwrap(wrappedView);
                String viewSignals = signalsProvider.b.d(context, view, null);
                // Empty or null signals fail the whole task before any URL is touched.
                if (TextUtils.isEmpty(viewSignals)) {
                    throw new Exception("Failed to get view signals.");
                }
                ArrayList urls = new ArrayList<>();
                // Every input URL is added, whether changed or not, so the output keeps the input
                // order and size.
                for (Uri uri : (List<Uri>) playlistCard7) {
                    if (!SignalsCollector.isGoogleUrl(uri, clientSignalsCollector3.googleHostRules, clientSignalsCollector3.googlePathRules)) {
                        tu.g("Not a Google URL: ".concat(String.valueOf(uri)));
                    } else {
                        uri = SignalsCollector.withQueryParameter(uri, "ms", viewSignals);
                    }
                    urls.add(uri);
                }
                // Because each input URL adds one entry, this throws only for an empty input list.
                if (urls.isEmpty()) {
                    throw new Exception("Empty impression URLs result.");
                }
                return urls;
            }
            case 9:
                // Type 9 delegates to the factory with the argument string and the JSON object
                // held in the callback slot, returning whatever it builds.
                return ((AdRequestFactory) this.target).createRequest((String) this.argument, (JSONObject) this.callback);
            case 10: {
                // Type 10 prepares the manager and checks the worker and its thread, then always
                // ends by throwing IllegalStateException, so it never returns a value.
                AnalyticsService service = (AnalyticsService) this.callback;
                service.manager.prepare();
                WorkerThread worker = service.manager.worker;
                AnalyticsManager.checkInitialized(worker);
                worker.checkOnWorkerThread();
                throw new IllegalStateException("Unexpected call on client side");
            }
            default: {
                // The default branch reads the app's stored trigger URIs, first pruning the ones
                // the extras describe. It returns an empty list when the feature flag is off or
                // the app id is null.
                AnalyticsService service = (AnalyticsService) this.callback;
                service.manager.prepare();
                AnalyticsManager manager = service.manager;
                AppInfo appInfo = (AppInfo) this.target;
                Bundle extras = (Bundle) this.argument;
                // The thread check comes before the settings read and before any database access.
                manager.scheduler().checkOnWorkerThread();
                ga_2.a();
                if (manager.settings().isEnabled(appInfo.appId, AnalyticsFlags.TRIGGER_URIS)) {
                    String appId = appInfo.appId;
                    if (appId != null) {
                        if (extras != null) {
                            // Pruning needs both parallel arrays. A null sources array skips
                            // pruning without logging; a null or mismatched timestamps array logs
                            // an error and skips it.
                            int[] sources = extras.getIntArray("uriSources");
                            long[] timestamps = extras.getLongArray("uriTimestamps");
                            if (sources != null) {
                                if (timestamps != null && timestamps.length == sources.length) {
                                    // Drop trigger URIs the caller has already received.
                                    for (int i = 0; i < sources.length; i++) {
                                        AnalyticsDatabase database = manager.database;
                                        AnalyticsManager.checkInitialized(database);
                                        int source = sources[i];
                                        long timestamp = timestamps[i];
                                        ArgumentChecks.checkNotEmpty(appId);
                                        database.checkOnWorkerThread();
                                        database.ensureOpen();
                                        try {
                                            // Each pair deletes this app's rows for that source at
                                            // or before that timestamp. For sources 1 and 2 with
                                            // timestamps 100 and 200, rows of source 1 up to 100
                                            // and of source 2 up to 200 are removed, and newer
                                            // ones stay.
                                            int deleted = database.getDatabase()
                                                    .delete("trigger_uris",
                                                            "app_id=? and source=? and timestamp_millis<=?",
                                                            new String[]{appId, String.valueOf(source), String.valueOf(timestamp)});
                                            database.log().verbose.logWithArgs("Pruned " + deleted
                                                    + " trigger URIs. appId, source, timestamp", appId, source, timestamp);
                                        } catch (SQLiteException e) {
                                            // A failed delete is logged and the loop moves on, so
                                            // one bad pair stops neither the remaining pairs nor
                                            // the read below.
                                            AnalyticsLog log = database.log();
                                            LoggableId loggableId = AnalyticsLog.wrapAppId(appId);
                                            log.error.logWithValues(loggableId, e, "Error pruning trigger URIs. appId");
                                        }
                                    }
                                } else {
                                    manager.log().error.log("Uri sources and timestamps do not match");
                                }
                            }
                        }
                        AnalyticsDatabase database = manager.database;
                        AnalyticsManager.checkInitialized(database);
                        ArgumentChecks.checkNotEmpty(appId);
                        database.checkOnWorkerThread();
                        database.ensureOpen();
                        List triggerUris = new ArrayList<>();
                        Cursor cursor = null;
                        try {
                            // Rows come back ordered by rowid, and columns are read by position in
                            // the order listed: URI, timestamp, source.
                            cursor = database.getDatabase()
                                    .query("trigger_uris",
                                            new String[]{"trigger_uri", "timestamp_millis", "source"},
                                            "app_id=?", new String[]{appId}, null, null, "rowid", null);
                            if (cursor.moveToFirst()) {
                                do {
                                    String triggerUri = cursor.getString(0);
                                    // A null stored URI becomes the empty string, so every
                                    // TriggerUri gets a non-null value.
                                    if (triggerUri == null) {
                                        triggerUri = "";
                                    }
                                    long timestamp = cursor.getLong(1);
                                    int source = cursor.getInt(2);
                                    triggerUris.add(new TriggerUri(source, timestamp, triggerUri));
                                } while (cursor.moveToNext());
                            }
                            // The finally block below closes the cursor on this return as well as
                            // on the error path.
                            return triggerUris;
                        } catch (SQLiteException e) {
                            database.log().error.logWithValues(AnalyticsLog.wrapAppId(appId), e, "Error querying trigger uris. appId");
                            // A query failure is logged and returns Collections.emptyList(),
                            // which, unlike the lists built elsewhere in this branch, cannot be
                            // modified.
                            return Collections.emptyList();
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                }
                // Reached when the flag is off or the app id is null; the caller gets a fresh,
                // mutable empty list.
                return new ArrayList<>();
            }
        }
    }
}
