/*
 * Wraps the single code string that TTPReadResponse carries as its status.
 */
package com.calrofen.interurbanos.data.card.model.ttpresponse

data class TTPReadStatus(
        val code: String
)
