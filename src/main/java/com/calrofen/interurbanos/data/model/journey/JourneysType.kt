package com.calrofen.interurbanos.data.model.journey

/**
 * Whether the journeys of a list run straight from origin to destination or change at transfer
 * stops.
 */
enum class JourneysType {
    DIRECT,
    TRANSFER
}
