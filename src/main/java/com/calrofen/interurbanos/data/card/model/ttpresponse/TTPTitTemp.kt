/*
 * Turns a temporary title's charge and recharge date strings into two TtpTempContract objects,
 * parsing each non-null string as yyyy-MM-dd. getCurrentTempContract then picks one, using isValid
 * and, when neither contract is valid, their purchase dates.
 */
package com.calrofen.interurbanos.data.card.model.ttpresponse

import app.ttp.TTPTempContract as TtpTempContract
import java.text.SimpleDateFormat

data class TTPTitTemp(
    val name: String,
    val titleId: String,
    val profileName: String,
    val profileId: String,
    val validityZones: String,
    var finishChargeDate: String?,
    var finishRechargeDate: String?,
    var firstDateValCharge: String?,
    var firstDateValRecharge: String?,
    var initChargeDate: String?,
    var initRechargeDate: String?,
    var purchaseChargeDate: String?,
    var purchaseRechargeDate: String?
) {
    private fun getChargeContract(): TtpTempContract {
        // A null field gives a null date, but text that cannot be read as yyyy-MM-dd makes parse
        // throw ParseException.
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        return TtpTempContract(
            purchaseChargeDate?.let { formatter.parse(it) },
            finishChargeDate?.let { formatter.parse(it) },
            firstDateValCharge?.let { formatter.parse(it) },
            initChargeDate?.let { formatter.parse(it) }
        )
    }

    private fun getRechargeContract(): TtpTempContract {
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        return TtpTempContract(
            purchaseRechargeDate?.let { formatter.parse(it) },
            finishRechargeDate?.let { formatter.parse(it) },
            firstDateValRecharge?.let { formatter.parse(it) },
            initRechargeDate?.let { formatter.parse(it) }
        )
    }

    fun getCurrentTempContract(): TtpTempContract {
        val chargeContract = getChargeContract()
        val rechargeContract = getRechargeContract()

        if (!chargeContract.isValid() && !rechargeContract.isValid()) {
            // If neither is valid, return the one with the latest purchase date
            if (chargeContract.purchaseDate == null ||
                rechargeContract.purchaseDate == null ||
                chargeContract.purchaseDate > rechargeContract.purchaseDate
            ) {
                // Also taken when either purchase date is null; for example, a null charge date
                // with a set recharge date still returns charge.
                return chargeContract
            }
            return rechargeContract
        }

        // Reached only if at least one contract is valid; a valid charge contract wins even if the
        // recharge contract is valid too.
        if (!chargeContract.isValid()) {
            return rechargeContract
        }
        return chargeContract
    }
}
