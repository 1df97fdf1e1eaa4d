package app.json;

import com.google.gson.Gson;

/**
 * Reads JSON text into an object of a given class, with a plain Gson.
 */
public final class JsonConverter {
    private final Gson gson = new Gson();

    public <T> T deserialize(Class<T> type, String json) {
        return gson.fromJson(json, type);
    }
}
