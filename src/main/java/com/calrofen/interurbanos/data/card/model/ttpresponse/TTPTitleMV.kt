/*
 * Plain data holder for a multi-trip title's fields, all kept as strings.
 */
package com.calrofen.interurbanos.data.card.model.ttpresponse

data class TTPTitleMV(
    val name: String,
    val titleId: String,
    val chargeState: String,
    val profileName: String,
    val profileId: String,
    val validityZones: String,
    val trips: String
)
