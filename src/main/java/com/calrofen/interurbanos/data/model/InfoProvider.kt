package com.calrofen.interurbanos.data.model

/**
 * A transport provider shown on the about screen: its logo, name and description resources.
 */
data class InfoProvider(val icon: Int, val title: Int, val description: Int)
