/*
 * Groups device details: OS name and version, model, screen resolution and uuid.
 */
package com.calrofen.interurbanos.data.card

data class TTPSessionBody(
        val osVersion: String,
        val model: String,
        val osName: String,
        val screenResolution: String,
        val uuid: String
)
