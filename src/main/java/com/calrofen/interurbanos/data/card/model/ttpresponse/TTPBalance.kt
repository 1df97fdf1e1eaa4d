/*
 * Holds a card's private identifier parts, a desfireSerial and four optional title records, and
 * joins the identifier parts into a compact code or a display code.
 */
package com.calrofen.interurbanos.data.card.model.ttpresponse

data class TTPBalance(
        private val issuerId: String?,
        private val manufacturerId: String?,
        private val prepersoId: String?,
        private val persoId: String?,
        private val cardNumber: String?,
        val desfireSerial: String,
        val titTemp: TTPTitTemp?,
        val titMV1: TTPTitleMV?,
        val titMV2: TTPTitleMV?,
        val titMV3: TTPTitleMV?
){
        fun getCardCode(): String? {
                // Returns null only when issuerId is null, whatever the other parts hold.
                if (issuerId == null) return null
                return "$issuerId$manufacturerId$prepersoId$persoId$cardNumber"
        }

        fun getDisplayCode(): String?{
                if (issuerId == null) return null
                // Same parts as getCardCode, space-separated, with cardNumber on its own line.
                return "$issuerId $manufacturerId $prepersoId $persoId\n$cardNumber"
        }
}
