package network;

import api.ApiService;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit.Builder for {@link ApiService}: collects the base URL, converters and client, and
 * builds a {@link Service} whose b() creates the service. A base URL is replaced by the system
 * property {@value #HOST_PROPERTY} when that is set (the backend on this machine).
 */
public final class RetrofitBuilder {
    public static final String HOST_PROPERTY = "interurbanos.api.url";

    /**
     * The kind of builder; 3 (ApiService over OkHttp) is the only one the app makes.
     */
    public final int kind;
    public OkHttpClient client;
    private final Retrofit.Builder builder = new Retrofit.Builder();

    public RetrofitBuilder(int kind) {
        this.kind = kind;
    }

    /**
     * The base URL to use for a host the code names: the setting when present, else the host.
     */
    public static String hostFor(String baseUrl) {
        return System.getProperty(HOST_PROPERTY, baseUrl);
    }

    public void baseUrl(String baseUrl) {
        builder.baseUrl(hostFor(baseUrl));
    }

    public void addConverterFactory(Converter.Factory factory) {
        builder.addConverterFactory(factory);
    }

    public Service build() {
        if (client != null) {
            builder.client(client);
        }
        builder.callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post);
        return new Service(builder.build());
    }

    /**
     * A built Retrofit; b() creates the ApiService on it.
     */
    public static final class Service {
        public final Retrofit retrofit;

        Service(Retrofit retrofit) {
            this.retrofit = retrofit;
        }

        public ApiService b() {
            return retrofit.create(ApiService.class);
        }
    }
}
