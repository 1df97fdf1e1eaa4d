/*
 * Card record whose id, alias and expiration date are nullable and reassignable.
 */
package com.calrofen.interurbanos.data.model

data class Card(
    var id: Long?,
    var alias: String?,
    val code: String,
    val title: String,
    var expirationDate: String?,
    val zone: String,
    val deviceId: String
)
