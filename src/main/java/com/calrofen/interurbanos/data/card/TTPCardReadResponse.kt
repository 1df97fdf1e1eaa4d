/*
 * Holds the rapdu strings and a wrapType that defaults to "WRAPPED".
 */
package com.calrofen.interurbanos.data.card

data class TTPCardReadResponse(
        val rapdu: ArrayList<String>,
        val wrapType: String = "WRAPPED"
)
