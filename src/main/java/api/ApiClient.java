/*
 * Builds and holds every REST service instance in the constructor, so all fields are ready once
 * construction ends. One OkHttpClient with fixed timeouts backs the main, data and times services.
 * Each service comes from its own RetrofitBuilder with a base URL and a ConverterFactory, and
 * several public fields are aliases of one shared instance. getEndpoint reads values from the
 * ConfigSources created alongside.
 */
package api;

import android.content.Context;

import config.ConfigSource;

import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import listeners.ConfigSources;

import network.RetrofitBuilder;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import app.sessions.TransportHelper;

public abstract class ApiClient {
    public final ApiService dataService;
    public final ApiService timesService;
    public final ApiService mediaService;
    public final ApiService extService;
    public final ApiService mainService;
    public final ApiService scheduleApi;
    public final ApiService timesApi;
    public final ApiService newsService;
    public final ApiService routeService;
    public final ApiService cardService;
    public final ApiService userCardsService;
    public final ApiService service;
    public final ApiService api;
    public final TransportHelper parser = new TransportHelper(11);
    public final String language;
    public final ConfigSources preferences;

    public ApiClient(Context context) {
        // Disk cache of 10 * 1024 * 1024 = 10,485,760 bytes in the app's cache directory; only
        // cachedClient below is given it.
        Cache cache = new Cache(context.getCacheDir(), 10 * 1024 * 1024);

        // Language code of the first locale in the current configuration; getLocales needs API
        // level 24 or higher.
        language = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        preferences = new ConfigSources(17);

        // Shared by mainService, dataService and timesService.
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
        okBuilder.connectTimeout(15, TimeUnit.SECONDS);
        okBuilder.readTimeout(30, TimeUnit.SECONDS);
        okBuilder.writeTimeout(30, TimeUnit.SECONDS);
        OkHttpClient client = new OkHttpClient(okBuilder);

        RetrofitBuilder mainBuilder = new RetrofitBuilder(3);
        mainBuilder.baseUrl("https://api.transit.example/");
        // Kind 0 sends request bodies through RequestBodyConverter, unlike the kind-1 factories of
        // every other service here.
        mainBuilder.addConverterFactory(new ConverterFactory(new Gson(), 0));
        mainBuilder.client = client;
        mainService = (ApiService) mainBuilder.build().b();

        // A fresh builder, so adding the cache leaves client unchanged and cachedClient keeps
        // OkHttp's default timeouts.
        okBuilder = new OkHttpClient.Builder();
        okBuilder.cache(cache);
        OkHttpClient cachedClient = new OkHttpClient(okBuilder);

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        Gson gson = gsonBuilder.create();

        // Built with the cached client, but not kept.
        RetrofitBuilder adapter = new RetrofitBuilder(3);
        adapter.baseUrl("https://api.transit.example/");
        adapter.client = cachedClient;
        adapter.addConverterFactory(new ConverterFactory(gson, 1));
        adapter.build();

        adapter = new RetrofitBuilder(3);
        adapter.baseUrl("https://api.transit.example/");
        adapter.client = client;
        adapter.addConverterFactory(new ConverterFactory(gson, 1));

        dataService = (ApiService) adapter.build().b();

        adapter = new RetrofitBuilder(3);
        adapter.baseUrl("https://times.transit.example/");
        adapter.client = client;
        adapter.addConverterFactory(new ConverterFactory(gson, 1));

        timesService = (ApiService) adapter.build().b();

        // mediaService and extService set no client and use a plain Gson without the date pattern.
        adapter = new RetrofitBuilder(3);
        adapter.baseUrl("https://media.transit.example/");
        adapter.addConverterFactory(ConverterFactory.create(new Gson()));
        mediaService = (ApiService) adapter.build().b();

        adapter = new RetrofitBuilder(3);
        adapter.baseUrl("https://ext.transit.example/");
        adapter.addConverterFactory(ConverterFactory.create(new Gson()));
        extService = (ApiService) adapter.build().b();

        // scheduleApi, routeService, service and userCardsService all refer to the dataService
        // instance, so they share one base URL and client.
        scheduleApi = routeService = service = userCardsService = dataService;
        timesApi = timesService;
        newsService = mediaService;
        cardService = mainService;
        api = extService;
    }

    /**
     * Ids 0 and 4 both give screenHelper, while 2, negative ids and ids above 7 fall to
     * secondHelper; for example, getEndpoint(2) returns preferences.secondHelper.getValue().
     */
    public String getEndpoint(int typeId) {
        ConfigSource source = switch (typeId) {
            case 0 -> preferences.screenHelper;
            case 1 -> preferences.secondScreenHelper;
            case 3 -> preferences.analytics;
            case 4 -> preferences.screenHelper;
            case 5 -> preferences.helper;
            case 6 -> preferences.secondAnalytics;
            case 7 -> preferences.thirdScreenHelper;
            default -> preferences.secondHelper;
        };
        return source.getValue();
    }
}
