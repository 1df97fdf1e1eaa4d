package com.calrofen.interurbanos.data.network.pojo

/**
 * Why times are fetched ("normal" or "refresh"); sent as the Mode header.
 */
data class RequestMode(val mode: String)
