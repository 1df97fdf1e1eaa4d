package com.calrofen.interurbanos.data.model

import json.CardUpdateTask

/**
 * name is a CardUpdateTask, so equality relies on that type's equals.
 */
data class ServiceMap(
    val name: CardUpdateTask,
    val thumbUrl: String,
    val imgUrl: String,
    val iconUrl: String
)
