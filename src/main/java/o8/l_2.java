package o8;

import network.RetrofitBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Converter;

/**
 * Retrofit.Builder under its short names, as the push service calls it: b sets the base URL, a adds
 * a converter factory, C is the client and c() builds; it hands on to {@link RetrofitBuilder}.
 */
public final class l_2 {
    private final RetrofitBuilder builder;
    public OkHttpClient C;

    public l_2(int kind) {
        builder = new RetrofitBuilder(kind);
    }

    public void b(String baseUrl) {
        builder.baseUrl(baseUrl);
    }

    public void a(Converter.Factory factory) {
        builder.addConverterFactory(factory);
    }

    public RetrofitBuilder.Service c() {
        builder.client = C;
        return builder.build();
    }
}
