/*
 * Associates a numeric service ID with a list of ServiceMap entries.
 */
package com.calrofen.interurbanos.data.model

import java.util.ArrayList

data class ServiceMapsData(
    val serviceId: Int,
    val maps: ArrayList<ServiceMap>
)
