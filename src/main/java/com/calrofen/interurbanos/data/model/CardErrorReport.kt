/*
 * Bundles an event id, device id and data string, all immutable.
 */
package com.calrofen.interurbanos.data.model

data class CardErrorReport(
    val eventId: String,
    val deviceId: String,
    val data: String
)
