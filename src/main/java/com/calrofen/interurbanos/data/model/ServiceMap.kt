package com.calrofen.interurbanos.data.model

import com.google.gson.JsonObject

/**
 * name is a JsonObject (language to name), so equality relies on that type's equals.
 */
data class ServiceMap(
    val name: JsonObject,
    val thumbUrl: String,
    val imgUrl: String,
    val iconUrl: String
)
