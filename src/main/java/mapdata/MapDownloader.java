package mapdata;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import api.ApiClient;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * HTTP client for service-map images: reports a refused download (401) or a failed one to the
 * listener on the main thread.
 */
public final class MapDownloader {
    public final Context context;
    public final ApiClient apiClient;
    public final OkHttpClient client;

    public MapDownloader(Context context, ApiClient apiClient, OnErrorListener listener) {
        this.context = context;
        this.apiClient = apiClient;
        final Handler main = new Handler(Looper.getMainLooper());
        this.client = new OkHttpClient.Builder().addInterceptor(chain -> {
            try {
                Response response = chain.proceed(chain.request());
                if (response.code() == 401) {
                    main.post(listener::onUnauthorized);
                } else if (!response.isSuccessful()) {
                    main.post(listener::onFailure);
                }
                return response;
            } catch (IOException e) {
                main.post(listener::onFailure);
                throw e;
            }
        }).build();
    }

    /** What the screen does when a map cannot be downloaded. */
    public interface OnErrorListener {
        void onUnauthorized();

        void onFailure();
    }
}
