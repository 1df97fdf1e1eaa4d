package app.ui.listeners

import com.calrofen.interurbanos.data.model.Service

/** Told of the service of a tapped row of a service search. */
typealias ItemClickListener = (Service) -> Unit
