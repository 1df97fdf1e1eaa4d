/*
 * Multipurpose holder: each constructor sets an int kind and an Object payload. Each method casts
 * payload to the type it needs, so it works only on a holder built with a matching payload. For
 * example, the notification getters need the Bundle from the kind 9 constructor, and copy needs
 * the BitSet from kind 19. A wrong pairing fails with ClassCastException. toString is the only
 * member that switches on kind.
 */
package app.state;

import ae.z_2;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.transport.click.TransportDetailClickListener;
import app.ui2.AdsActivity;
import app.ui2.PaywallClickHandler;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.components.ComponentDiscoveryService;
import com.google.gson.reflect.TypeToken;
import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.data.model.favorites.StopFavoriteData;
import com.calrofen.interurbanos.presentation.MainActivity;

import dj.v_2;

import app.util2.s0_2;

import app.net.adapter.p_2;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.BitSet;
import java.util.MissingFormatArgumentException;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.TimeoutException;

import javax.crypto.NoSuchPaddingException;

import n1.x0_2;

import org.json.JSONArray;
import org.json.JSONException;

import json.q_2;
import json.r_2;
import json.x_2;

public final class TaggedHolder implements xa.a_2, mb.g_2, zb.a_2, x_2, q_2, p_2 {
    // Selects which role the payload plays (see toString)
    public int kind;
    public Object payload;

    /**
     * Default holder: kind 10 with no payload.
     */
    public TaggedHolder() {
        kind = 10;
        payload = null;
    }

    /**
     * The argument is ignored; the result is always kind 4 holding the ComponentDiscoveryService
     * class object.
     */
    public TaggedHolder(int i) {
        this(4, ComponentDiscoveryService.class);
    }

    public TaggedHolder(int i, Object obj) {
        kind = i;
        payload = obj;
    }

    public TaggedHolder(z_2 target) {
        this(13, target);
    }

    /**
     * Copies the bundle, so later puts or removes on the caller's bundle do not change what the
     * getters read.
     */
    public TaggedHolder(Bundle bundle) {
        payload = new Bundle(bundle);
        kind = 9;
    }

    /**
     * Keeps holder.B itself, not a clone, so changes to these bits are shared with holder; the
     * cast fails if B is not a BitSet.
     */
    public TaggedHolder(cb.h_2 holder) {
        payload = (BitSet) holder.B;
        kind = 19;
    }

    public TaggedHolder(cb.h_2 holder, int i) {
        this(holder);
    }

    /**
     * Only configures bh and leaves payload null. getClass() throws on a null bh before any setter
     * runs. The clamps leave 0.1 and 0.6 unchanged because both are already inside 0..1.
     */
    public TaggedHolder(SwipeDismissBehavior bh) {
        bh.getClass();
        bh.setStartAlphaSwipeDistance(Math.min(Math.max(0.0f, 0.1f), 1.0f));
        bh.setEndAlphaSwipeDistance(Math.min(Math.max(0.0f, 0.6f), 1.0f));
        bh.setSwipeDirection(0);
        kind = 2;
    }

    /**
     * The activity is held weakly, so this holder does not keep it alive. Each of the five banner
     * shortcuts gets a listener carrying this holder and its own index, 0 through 4.
     */
    public TaggedHolder(final MainActivity activity, View contentView) {
        kind = 16;
        this.payload = new WeakReference<>(activity);
        contentView.findViewById(R.id.bannerShortcutEMT).setOnClickListener(new TransportDetailClickListener(this, 0));
        contentView.findViewById(R.id.bannerShortcutInterurbanos).setOnClickListener(new TransportDetailClickListener(this, 1));
        contentView.findViewById(R.id.bannerShortcutMetro).setOnClickListener(new TransportDetailClickListener(this, 2));
        contentView.findViewById(R.id.bannerShortcutCercanias).setOnClickListener(new TransportDetailClickListener(this, 3));
        contentView.findViewById(R.id.bannerShortcutBiciMad).setOnClickListener(new TransportDetailClickListener(this, 4));
    }

    public TaggedHolder(v_2 adapter) {
        kind = 17;
        payload = adapter;
    }

    /**
     * The parameter shadows the field, so the null check applies to the argument, and this.payload
     * is needed for the assignment.
     */
    public TaggedHolder(Field payload) {
        kind = 12;
        Objects.requireNonNull(payload);
        this.payload = payload;
    }

    public TaggedHolder(mb.i_2 target) {
        this(3, target);
    }

    public TaggedHolder(ni.f_2 target) {
        payload = target;
        kind = 18;
    }

    public static cb.h_2 createEmpty() {
        return new cb.h_2(new BitSet());
    }

    /**
     * True when either the short "gcm.n.e" key or its long "gcm.notification.e" form holds exactly
     * "1". A missing key gives null, which never equals "1".
     */
    public static boolean hasNotificationFlag(Bundle bundle) {
        return "1".equals(bundle.getString("gcm.n.e")) || "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    /**
     * Drops the six-character "gcm.n." prefix, so "gcm.n.title" becomes "title";
     * "gcm.notification.title" is returned unchanged.
     */
    public static String stripPrefix(String key) {
        return key.startsWith("gcm.n.") ? key.substring(6) : key;
    }

    @Override
    public final Object a() throws NoSuchAlgorithmException, NoSuchPaddingException {
        // Needs the kind 3 payload.
        return ((mb.i_2) payload).i(null);
    }

    @Override
    public final Object c(Object obj) {
        s0_2 response = (s0_2) obj;
        // A null result from c becomes Optional.empty() instead of a null return.
        return Optional.ofNullable(((p_2) payload).c(response));
    }

    public final Object fromJson(r_2 element) {
        // Needs the kind 13 payload; getClass() throws early if its gson field c is null.
        xd.n_2 gson = ((z_2) payload).c;
        gson.getClass();
        TypeToken typeToken = TypeToken.get((Type) StopFavoriteData.class);
        // A null element returns null before any reader is built.
        if (element == null) {
            return null;
        }
        // The reader gets fresh 32-slot arrays and R reset to 0 before E0 receives the element;
        // gson.b then reads a StopFavoriteData from it.
        ae.i_2 reader = new ae.i_2(ae.i_2.U);
        Object[] stack = new Object[32];
        reader.Q = stack;
        reader.R = 0;
        reader.S = new String[32];
        reader.T = new int[32];
        reader.E0(element);
        return gson.b(reader, typeToken);
    }

    @Override
    public final void e(Bundle bundle) {
        // Needs an sb.b_2 payload that is also an sb.c_2, or the second cast fails.
        sb.b_2 connector = (sb.b_2) payload;
        ((sb.c_2) connector).a("clx", "_ae", bundle);
    }

    public final String toJsonString(Object object) {
        StringWriter stringWriter = new StringWriter();
        // An IOException is swallowed, so the caller gets whatever was written before the failure,
        // possibly an empty string.
        try {
            writeTo(object, stringWriter);
        } catch (IOException ignored) {
        }
        return stringWriter.toString();
    }

    public final void writeTo(Object obj, Writer writer) throws IOException {
        nc.d_2 config = (nc.d_2) payload;
        // The four settings of the nc.d_2 payload configure a new encoder per call. It encodes
        // obj, then calls j(), and flushes encoder.b last.
        nc.e_2 encoder = new nc.e_2(writer, config.a, config.b, config.c, config.d);
        encoder.h(obj);
        encoder.j();
        encoder.b.flush();
    }

    @Override
    public final void h(Typeface newTypeface) {
        c_2 helper = (c_2) payload;
        // i(false) runs only when o accepts the new typeface.
        if (helper.o(newTypeface)) {
            helper.i(false);
        }
    }

    public final boolean getBoolean(String key) {
        String rawString = getRawString(key);
        // "1" or any case of "true" gives true; a missing key, "0" or other text gives false.
        return "1".equals(rawString) || Boolean.parseBoolean(rawString);
    }

    public final Integer getInteger(String key) {
        String rawString = getRawString(key);
        // A missing or empty value gives null. "12" gives 12, while "abc" is logged and also gives
        // null.
        if (TextUtils.isEmpty(rawString)) {
            return null;
        }
        try {
            return Integer.valueOf(Integer.parseInt(rawString));
        } catch (NumberFormatException ignored) {
            Log.w("NotificationParams", "Couldn't parse value of " + stripPrefix(key) + "(" + rawString + ") into an int");
            return null;
        }
    }

    public final JSONArray getJsonArray(String key) {
        String rawString = getRawString(key);
        // A missing or empty value gives null, as does malformed JSON, which is also logged.
        if (TextUtils.isEmpty(rawString)) {
            return null;
        }
        try {
            return new JSONArray(rawString);
        } catch (JSONException ignored) {
            Log.w("NotificationParams", "Malformed JSON for key " + stripPrefix(key) + ": " + rawString + ", falling back to default");
            return null;
        }
    }

    /**
     * Falls back step by step, returning null whenever a step fails. A direct value wins.
     * Otherwise key+"_loc_key" names a string resource, formatted with the items of
     * key+"_loc_args". For example, "gcm.n.body_loc_key" = "eta" and "gcm.n.body_loc_args" = ["5"]
     * turn resource "Arrives in %1$s min" into "Arrives in 5 min". The suffixed keys also get the
     * "gcm.notification." fallback.
     */
    public final String getLocalizedString(Resources resources, String packageName, String key) {
        String rawString = getRawString(key);
        if (!TextUtils.isEmpty(rawString)) {
            return rawString;
        }
        String locKey = getRawString(key.concat("_loc_key"));
        if (TextUtils.isEmpty(locKey)) {
            return null;
        }
        int identifier = resources.getIdentifier(locKey, "string", packageName);
        // getIdentifier returns 0 when no string resource has that name in packageName.
        if (identifier == 0) {
            Log.w("NotificationParams", stripPrefix(key.concat("_loc_key")) + " resource not found: " + key + " Default value will be used.");
            return null;
        }
        String[] args = null;
        JSONArray jsonArray = getJsonArray(key.concat("_loc_args"));
        if (jsonArray != null) {
            int length = jsonArray.length();
            args = new String[length];
            for (int i = 0; i < length; i++) {
                // optString turns non-string items such as numbers into text.
                args[i] = jsonArray.optString(i);
            }
        }
        if (args == null) {
            return resources.getString(identifier);
        }
        try {
            return resources.getString(identifier, args);
        } catch (MissingFormatArgumentException e) {
            Log.w("NotificationParams", "Missing format argument for " + stripPrefix(key) + ": " + Arrays.toString(args) + " Default value will be used.", e);
            return null;
        }
    }

    // Falls back to the "gcm.notification." form of a "gcm.n." key when only that one is present.
    public final String getRawString(String key) {
        // Needs the kind 9 Bundle. If "gcm.n.body" is absent but "gcm.notification.body" exists,
        // the latter is read; if neither exists, getString returns null.
        if (!((Bundle) payload).containsKey(key) && key.startsWith("gcm.n.")) {
            String alternateKey = !key.startsWith("gcm.n.") ? key : key.replace("gcm.n.", "gcm.notification.");
            if (((Bundle) payload).containsKey(alternateKey)) {
                key = alternateKey;
            }
        }
        return ((Bundle) payload).getString(key);
    }

    public final cb.h_2 copy() {
        // Clones the bits, so the new h_2 and this holder can change their sets independently.
        return new cb.h_2((BitSet) ((BitSet) payload).clone());
    }

    public final void showConsentDialog() {
        // Nothing happens unless qc.e_2.A() is true.
        if (qc.e_2.A()) {
            AdsActivity adsActivity = (AdsActivity) payload;
            // The dialog is built once and kept on the activity; later calls only reshow it when
            // it is hidden.
            if (adsActivity.consentDialog == null) {
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(adsActivity);
                final View dialogView = View.inflate(adsActivity, R.layout.dialog_ad_consent, null);
                dialogBuilder.setView(dialogView);
                // Not cancelable, so it closes only through its own buttons, whose handlers get
                // index 0 for consent and 1 for buying.
                dialogBuilder.setCancelable(false);
                adsActivity.consentDialog = dialogBuilder.show();
                dialogView.findViewById(R.id.buttonShowConsent).setOnClickListener(new PaywallClickHandler(adsActivity, 0));
                dialogView.findViewById(R.id.buttonBuyPro).setOnClickListener(new PaywallClickHandler(adsActivity, 1));
                return;
            }
            if (adsActivity.consentDialog.isShowing()) {
                return;
            }
            adsActivity.consentDialog.show();
        }
    }

    public final void onUncaughtException(final x0_2 settings, final Thread thread, final Throwable throwable) {
        bc.n_2 controller = (bc.n_2) payload;
        // Locking the controller makes concurrent uncaught exceptions run through this handler one
        // at a time.
        synchronized (controller) {
            String message = "Handling uncaught exception \"" + throwable + "\" from thread " + thread.getName();
            // Level 3 is Log.DEBUG, so the message is logged only when debug logging is on for the
            // tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            // The time is taken here, on the crashing thread, and passed into the submitted work
            // with the throwable, thread and settings.
            long currentTimeMillis = System.currentTimeMillis();
            fa.o_2 task = controller.e.j(new bc.k_2(controller, currentTimeMillis, throwable, thread, settings));
            // A timeout and any other exception are both logged here and never rethrown to the
            // caller.
            try {
                bc.z_2.a(task);
            } catch (TimeoutException e) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }

    public final Bundle filterBundle() {
        // Iterates the original's keys while removing from the copy, so the loop never changes the
        // set it walks. {"from", "google.c.a.e", "gcm.n.title"} keeps only the first two.
        Bundle bundle = new Bundle((Bundle) payload);
        for (String key : ((Bundle) payload).keySet()) {
            if (!key.startsWith("google.c.a.") && !key.equals("from")) {
                bundle.remove(key);
            }
        }
        return bundle;
    }

    @Override
    public final String toString() {
        // Kind 11 expects a URL, which only the (int, Object) constructor can supply; kind 12 is
        // the Field constructor; every other kind uses Object.toString.
        switch (kind) {
            case 11:
                return ((URL) payload).toString();
            case 12:
                return ((Field) payload).toString();
            default:
                return super.toString();
        }
    }
}
