/*
 * Shows the transports that have service maps in a RecyclerView. showRoutes runs on the fragment:
 * it hides the loading state, gives the presenter its selection callback and installs a
 * TransportAdapter. Each row of that adapter takes its icon and name from a LineRegistry looked up
 * by service id, and passes taps back to the same presenter along with the row's ServiceMapsData.
 */
package com.calrofen.interurbanos.presentation.servicemap.transportlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.route.LineRegistry
import app.bridge.ClickHandler
import app.lambdas.CaptureLambda
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.data.model.ServiceMapsData
import presenter.TransportListPresenter

/** Lists the transports that have service maps; a tap opens that transport's list of maps. */
fun ServiceMapTransportListFragment.showRoutes(
    context: Context,
    routes: List<ServiceMapsData>,
    recyclerView: RecyclerView
) {
    hideLoading()
    recyclerView.layoutManager = LinearLayoutManager(context)
    // The callback is set before the adapter exists, so the first tap already finds it; the
    // double-bang throws if the fragment has no presenter yet.
    transportListPresenter!!.onServiceSelected = CaptureLambda(10, this)
    recyclerView.adapter = TransportAdapter(routes, transportListPresenter!!)
}

/** One row per transport: its icon and name from the line registry; a tap goes to the presenter. */
class TransportAdapter(
    private val routes: List<ServiceMapsData>,
    private val presenter: TransportListPresenter
) : RecyclerView.Adapter<TransportAdapter.Holder>() {
    /**
     * One registry per adapter, reused by every bind.
     */
    private val registry = LineRegistry()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.serviceIconImageView)
        val name: TextView = view.findViewById(R.id.serviceNameTextView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_service_transport, parent, false))

    override fun getItemCount() = routes.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val serviceId = routes[position].serviceId
        val style = registry.getLine(serviceId)
        holder.icon.setImageResource(style.lineIcon)
        holder.name.setText(style.name)
        // Set on every bind because holders are recycled; a row shown again at another position
        // would otherwise keep the previous route.
        holder.itemView.setOnClickListener(ClickHandler(presenter, 12, routes[position]))
    }
}
