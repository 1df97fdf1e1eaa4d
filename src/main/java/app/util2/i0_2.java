package app.util2;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * OkHttpClient under its short name, built from the settings of an {@link h0_2}.
 */
public final class i0_2 extends OkHttpClient {
    public i0_2(h0_2 settings) {
        super(builder(settings));
    }

    private static OkHttpClient.Builder builder(h0_2 settings) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(settings.s, TimeUnit.MILLISECONDS)
                .readTimeout(settings.t, TimeUnit.MILLISECONDS)
                .writeTimeout(settings.u, TimeUnit.MILLISECONDS);
        if (settings.k != null) {
            builder.cache(settings.k.cache);
        }
        return builder;
    }
}
