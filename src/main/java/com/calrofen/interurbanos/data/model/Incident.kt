package com.calrofen.interurbanos.data.model

/**
 * A service incident shown in a stop's banner.
 */
data class Incident(val title: String, val description: String)
