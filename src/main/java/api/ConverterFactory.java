/*
 * Supplies Retrofit with Gson converters for one Gson instance, chosen by the kind given at
 * construction.
 */
package api;

import com.google.gson.reflect.TypeToken;

import retrofit2.converter.gson.GsonConverterFactory;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Responses go through converter-gson. Kind 0 writes requests with RequestBodyConverter; every
 * other kind writes them with converter-gson too.
 */
public final class ConverterFactory extends Converter.Factory {
    public final Gson gson;
    public final int kind;

    /**
     * Shortcut used by the media and ext services.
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
        // A new GsonConverterFactory is built on each call from the same gson, so responses are
        // read alike for every kind.
        return GsonConverterFactory.create(gson).responseBodyConverter(type, annotations, retrofit);
    }


    @Override
    public Converter requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        switch (kind) {
            case 0:
                // The adapter for the declared parameter type is looked up once per converter and
                // handed to RequestBodyConverter, which reuses it for every value.
                TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
                return new RequestBodyConverter(gson, adapter);
            default: return GsonConverterFactory.create(gson)
                    .requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        }
    }
}
