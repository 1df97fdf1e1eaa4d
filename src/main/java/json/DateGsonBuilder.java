package json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A Gson builder that reads and writes dates the way the app's API does
 * ("yyyy-MM-dd'T'HH:mm:ssZ"). An adapter is registered for the type it is declared for, as in
 * {@code JsonDeserializer<FavoriteData>}.
 */
public final class DateGsonBuilder {
    private final GsonBuilder builder = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

    public void addAdapter(Object adapter) {
        for (Type type : adapter.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType) {
                builder.registerTypeAdapter(((ParameterizedType) type).getActualTypeArguments()[0], adapter);
            }
        }
    }

    public Gson create() {
        return builder.create();
    }
}
