/*
 * Carries the salePoint, titleList and wrapType together as three plain strings.
 */
package com.calrofen.interurbanos.data.card

data class TTPReadingRequestBody(
        val salePoint: String,
        val titleList: String,
        val wrapType: String
)
