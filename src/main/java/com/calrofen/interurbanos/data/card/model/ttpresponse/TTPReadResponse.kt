/*
 * Bundles a read status, an optional capdu array and a balance, with equals and hashCode written
 * by hand so that they agree.
 */
package com.calrofen.interurbanos.data.card.model.ttpresponse

data class TTPReadResponse(
        val status: TTPReadStatus,
        val capdu: Array<String>?,
        val balance: TTPBalance
) {
        // Arrays are compared by content; status is not part of equality.
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as TTPReadResponse

                // contentEquals treats two null capdu arrays as equal.
                if (!capdu.contentEquals(other.capdu)) return false
                if (balance != other.balance) return false

                return true
        }

        override fun hashCode(): Int {
                // contentHashCode gives 0 for a null capdu, so a balance hash of 7 gives 31 * 0 +
                // 7 = 7.
                var result = capdu.contentHashCode()
                result = 31 * result + balance.hashCode()
                return result
        }
}
