package com.calrofen.interurbanos.data.network.pojo

/**
 * Body of the legacy card delete: a null code asks to drop every legacy card of the device.
 */
data class CardRequest(
    val code: String?,
    val deviceId: String,
    val platform: String
)
