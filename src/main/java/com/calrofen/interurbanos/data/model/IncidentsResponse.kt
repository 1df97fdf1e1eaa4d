package com.calrofen.interurbanos.data.model

/**
 * The incidents endpoint's answer: the incidents that touch the asked stop, possibly none.
 */
data class IncidentsResponse(val incidents: List<Incident>)
