package maplist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.data.model.ServiceMap
import com.squareup.picasso.Picasso
import servicemaps.ServiceMapViewState
import java.util.Locale

/** Rows of service maps (each with its transport): the map's name in the device language and its thumbnail. */
class ServiceMapListAdapter(
    private val maps: List<ServiceMapViewState>,
    private val onClick: (ServiceMapViewState) -> Any?
) : RecyclerView.Adapter<ServiceMapListAdapter.Holder>() {
    private var picasso: Picasso? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val container: View = view.findViewById(R.id.serviceMapContainer)
        val name: TextView = view.findViewById(R.id.serviceMapTextView)
        val image: ImageView = view.findViewById(R.id.serviceMapImageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        if (picasso == null) picasso = shared ?: Picasso.Builder(parent.context.applicationContext).build().also { shared = it }
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_service_map, parent, false))
    }

    override fun getItemCount() = maps.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val map = maps[position].serviceMap
        holder.name.text = titleOf(map)
        picasso!!.load(map.thumbUrl).into(holder.image)
        holder.container.setOnClickListener { onClick(maps[position]) }
    }

    companion object {
        /** One image loader for every list shown, tied to the application context. */
        private var shared: Picasso? = null

        /** The name in the device language, else the English one. */
        fun titleOf(map: ServiceMap): String =
            (map.name.get(Locale.getDefault().language) ?: map.name.get("en")).asString
    }
}
