/*
 * Carries a card code and device id, plus an optional, reassignable alias.
 */
package com.calrofen.interurbanos.data.model

data class CRTMCardRequest(
    var alias: String?,
    val code: String,
    val deviceId: String
)
