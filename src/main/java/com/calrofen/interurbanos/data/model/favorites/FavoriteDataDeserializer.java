/*
 * Rebuilds the matching FavoriteData subclass from a JSON object. It reads the object's integer
 * "type" field and passes that number, together with the object's full JSON text, to
 * FavoriteDataMapper, which chooses and builds the concrete type.
 */
package com.calrofen.interurbanos.data.model.favorites;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

import app.favorites3.FavoriteDataMapper;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

public final class FavoriteDataDeserializer implements JsonDeserializer<FavoriteData> {
    public FavoriteData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(typeOfT, "typeOfT");
        Intrinsics.checkNotNullParameter(context, "context");
        if (json instanceof JsonObject) {
            // This read sits outside the try. A missing "type" (get returns null) or a non-numeric
            // one throws its own exception here, not a JsonParseException.
            int asInt = ((JsonObject) json).get("type").getAsInt();
            try {
                FavoriteData data = new FavoriteDataMapper().createFavoriteData(asInt, json.toString());
                Intrinsics.checkNotNullExpressionValue(data, "{\n            when (type\u2026}\n            }\n        }");
                return data;
            } catch (RuntimeException e) {
                throw new JsonParseException(e);
            }
        } else {
            // Arrays, primitives and JSON null all end here rather than reaching the mapper.
            throw new IllegalStateException("Not a JSON Object: " + json);
        }
    }
}
