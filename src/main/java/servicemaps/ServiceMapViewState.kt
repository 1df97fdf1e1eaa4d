package servicemaps

import app.route.LineInfo
import com.calrofen.interurbanos.data.model.ServiceMap

/** A service map with the transport it belongs to, as a row of the service map list. */
class ServiceMapViewState(val serviceMap: ServiceMap, val style: LineInfo)
