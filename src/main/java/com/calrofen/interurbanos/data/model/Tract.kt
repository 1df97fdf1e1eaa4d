package com.calrofen.interurbanos.data.model

/**
 * One stop of a line in one direction (a ZTRACT row joined with its ZSTOP): direction 1 or 2,
 * order along it, and the stop's code, name and lines.
 */
data class Tract(
    val direction: Int,
    val order: Int,
    val codStop: String,
    val name: String,
    val codLines: String
)
