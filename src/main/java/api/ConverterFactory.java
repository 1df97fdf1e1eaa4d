package api;

import bikes.BikesMapDependencies;

import com.google.gson.reflect.TypeToken;

import gsonconverter.GsonRequestBodyConverter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import retrofit2.Converter;
import retrofit2.Retrofit;

import shared.ResponseBodyConverter;

/**
 * Kind 0 pairs BikesMapDependencies for responses with RequestBodyConverter for requests. Every
 * other kind uses ResponseBodyConverter and GsonRequestBodyConverter.
 */
public final class ConverterFactory extends Converter.Factory {
    public final Gson gson;
    public final int kind;

    /**
     * Shorthand for kind 1, the value the non-main services rely on.
     */
    public static ConverterFactory create(Gson gson) {
        return new ConverterFactory(gson, 1);
    }

    public ConverterFactory(Gson gson, int kind) {
        this.kind = kind;
        this.gson = gson;
    }

    @Override
    public Converter responseBodyConverter(Type type,
                                                      Annotation[] annotations,
                                                      Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        switch (kind) {
            case 0: return new BikesMapDependencies(gson, adapter);
            default: return new ResponseBodyConverter(gson, adapter, 0);
        }
    }


    @Override
    public Converter a(Type type) {
        switch (kind) {
            case 0:
                TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
                return new RequestBodyConverter(gson, adapter);
            default: return new GsonRequestBodyConverter(gson, gson.getAdapter(TypeToken.get(type)));
        }
    }
}
