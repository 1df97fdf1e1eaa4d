package com.calrofen.interurbanos.data.model.favorites;

import ae.JsonTreeWriter;
import ae.TreeTypeAdapter;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

import app.state.GsonContextImpl;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonSerializationContext;

public final class FavoriteDataSerializer {
    public JsonElement serialize(FavoriteData favoriteData, Type type, JsonSerializationContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Builds the JSON tree with the Gson instance behind the context
        Gson gson = ((TreeTypeAdapter) ((GsonContextImpl) context).this$0).gson;
        JsonElement serialize;
        // A null favorite is written as JSON null instead of an object tree.
        if (favoriteData == null) {
            serialize = JsonNull.INSTANCE;
        } else {
            // The runtime class is used rather than the declared type, so the subclass fields
            // (stop codes, schedule codes, service ids) are written.
            Class<?> srcType = favoriteData.getClass();
            JsonTreeWriter writer = new JsonTreeWriter();
            gson.toJson(favoriteData, srcType, writer);
            serialize = writer.get();
        }
        Intrinsics.checkNotNullExpressionValue(serialize, "context.serialize(src)");
        return serialize;
    }
}
