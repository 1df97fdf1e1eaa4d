/*
 * Writes a FavoriteData through Gson using the object's runtime class. The concrete subclass's
 * fields are emitted, not only those declared on FavoriteData. A null value becomes JSON null.
 */
package com.calrofen.interurbanos.data.model.favorites;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

public final class FavoriteDataSerializer implements JsonSerializer<FavoriteData> {
    public JsonElement serialize(FavoriteData favoriteData, Type type, JsonSerializationContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        JsonElement serialize;
        if (favoriteData == null) {
            serialize = JsonNull.INSTANCE;
        } else {
            // Using getClass() instead of the declared FavoriteData type is what picks the
            // subclass's fields for output.
            Class<?> srcType = favoriteData.getClass();
            serialize = context.serialize(favoriteData, srcType);
        }
        Intrinsics.checkNotNullExpressionValue(serialize, "context.serialize(src)");
        return serialize;
    }
}
