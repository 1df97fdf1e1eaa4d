package favorites

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.AdapterHolder
import app.favorites.FavoriteStyleFilter
import app.favorites.ui.FavoriteListState
import app.favorites.ui.FavoritesActionModeCallback
import app.favorites.ui2.FavoriteListItem
import app.favorites.ui2.FavoritesAdapter
import app.route.LineRegistry
import com.calrofen.interurbanos.data.model.favorites.Favorite
import com.calrofen.interurbanos.presentation.favorites.FavoritesFragment

/**
 * Receives the saved favourites for the favourites screen (kind 0): lists them (creating the list's
 * adapter and drag helper the first time), shows the empty title when there are none, fetches the
 * bike stations' dock counts and refreshes the recent items.
 */
class FavoritesLoadCallback(private val fragment: FavoritesFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val binding = fragment.binding ?: return
        @Suppress("UNCHECKED_CAST")
        val favorites = result as List<Favorite>
        val adapter = fragment.favoritesAdapter ?: FavoritesAdapter().also {
            it.styleResolver = LineRegistry()
            it.actionCallback = FavoritesActionModeCallback(fragment)
            fragment.favoritesAdapter = it
            fragment.concatAdapter = AdapterHolder(FavoriteListState(it))
        }
        val recyclerView = binding.favouritesRecyclerView
        if (recyclerView.adapter !== adapter) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = adapter
            fragment.concatAdapter.attachToRecyclerView(recyclerView)
        }
        adapter.items.clear()
        favorites.mapTo(adapter.items) { FavoriteListItem(it) }
        adapter.refresh()
        binding.emptyFavoritesTitle.visibility = if (favorites.isEmpty()) View.VISIBLE else View.GONE
        fragment.activity?.invalidateOptionsMenu()
        fragment.fetchFavoritesInfo(ArrayList(favorites.filter { FavoriteStyleFilter.isStopMobybist(it) }))
        FavoritesFragment.updateRecentItems(fragment, false)
    }
}
