/*
 * Shows a paged news list in a RecyclerView, with pull-to-refresh, a failure view and an optional
 * promo banner. On view creation it builds a FavoriteStyleFilter from the application's network
 * client. It then either starts the first request through loadNews or, when an adapter already
 * exists, reattaches that adapter through bindAdapter. loadNews marks the fragment as loading,
 * turns off swipe refresh and hands the response to NewsCallback, while showFailure swaps the list
 * for the failure view. Opening the screen also clears the news badge and resets the stored unread
 * count to zero.
 */
package com.calrofen.interurbanos.presentation.newslist

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.datastore.preferences.protobuf.o_2
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.NewsListBinding
import androidx.viewbinding.ViewBindings
import com.calrofen.interurbanos.InterurbanosApplication
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.presentation.MainActivity
import com.calrofen.interurbanos.presentation.promobanner.PromoBannerView
import app.ui2.BaseFragment
import app.favorites.FavoriteStyleFilter
import app.favorites.NewsCallback
import app.favorites.NewsListHolder
import listeners.RefreshListener
import app.news.NewsAdapter
import app.reporting.CrashReporter
import app.settings.PromoBannerPolicy
import ui.SpacingItemDecoration
import androidx.viewbinding.ViewBinding

class NewsListFragment : BaseFragment<NewsListBinding>() {

    var newsRepository: FavoriteStyleFilter? = null
    /**
     * Kept on the fragment across view recreation; onViewCreated treats null as the signal to
     * start a fresh load instead of rebinding.
     */
    @JvmField var adapter: NewsAdapter? = null
    @JvmField var isLoading = false
    /**
     * Page number passed to loadNews; it starts at 1 for the first request.
     */
    @JvmField var currentPage = 1

    override fun getToolbarColor(): Int {
        return R.color.top_bar
    }

    override fun getScreenName(): String {
        return "news_list"
    }

    override fun getTransportHeader(): o_2? {
        return null
    }

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_news_list, null, false)
        var id = R.id.failureView
        // Each required child is looked up in turn, and id is moved to that view before its
        // lookup, so a missing view is named in the exception; for example, a layout without the
        // promo bar ends the nesting with id still equal to R.id.promoBar.
        val failureView = ViewBindings.findChildViewById(view, R.id.failureView) as LinearLayout?
        if (failureView != null) {
            id = R.id.loadingProgress
            if (ViewBindings.findChildViewById(view, R.id.loadingProgress) as ProgressBar? != null) {
                id = R.id.newsRecyclerView
                val newsRecyclerView = ViewBindings.findChildViewById(view, R.id.newsRecyclerView) as RecyclerView?
                if (newsRecyclerView != null) {
                    id = R.id.promoBar
                    val promoBar = ViewBindings.findChildViewById(view, R.id.promoBar) as PromoBannerView?
                    if (promoBar != null) {
                        id = R.id.swipeRefreshLayout
                        val swipeRefreshLayout = ViewBindings.findChildViewById(view, R.id.swipeRefreshLayout) as SwipeRefreshLayout?
                        if (swipeRefreshLayout != null) {
                            return NewsListBinding(
                                view as RelativeLayout,
                                failureView,
                                newsRecyclerView,
                                promoBar,
                                swipeRefreshLayout
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun isLightStatusBar(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Obtain news repository
        val networkClient = (requireActivity().application as InterurbanosApplication).networkClient
        // Rebuilt on every view creation from the application's network client.
        newsRepository = FavoriteStyleFilter(networkClient)
        binding?.swipeRefreshLayout?.setColorSchemeResources(
            R.color.colorPrimary,
            R.color.colorPrimary,
            R.color.colorPrimary
        )

        binding?.swipeRefreshLayout?.setOnRefreshListener(RefreshListener(23, this))

        // Request news if necessary
        CrashReporter.logEvent("NewsListFragment", "Open")
        // Reattaching an existing adapter lets a recreated view show earlier results without
        // sending another request.
        if (adapter == null) {
            // Show loading view
            showLoading()
            // Load News
            loadNews(currentPage)
        } else {
            // Bind news in adapter
            bindAdapter()
        }

        (hostActivity as MainActivity).clearBadge(R.id.newsListScreen)

        val preferences =
            requireContext().getSharedPreferences("userSettings", Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putInt("unread_news", 0)
        // commit writes synchronously, so the zeroed unread count is stored before this method
        // goes on.
        editor.commit()

        // The promo banner is only considered on API 33 and above; otherwise promoBar keeps the
        // visibility set in its layout.
        if (Build.VERSION.SDK_INT >= 33) {
            val policy = PromoBannerPolicy(requireContext(), 1)
            if (policy.isAvailable) {
                binding?.promoBar?.bindPromo(policy)
                binding?.promoBar?.visibility = View.VISIBLE
            }
        }
    }

    fun bindAdapter() {
        // Returns without effect when the view has been destroyed.
        val binding = binding ?: return
        binding.newsRecyclerView.adapter = adapter
        binding.newsRecyclerView.addItemDecoration(
            SpacingItemDecoration(
                spacing = 1,
                context = this
            )
        )
    }

    fun loadNews(page: Int) {
        CrashReporter.logEvent("NewsListFragment", "Fetching News")
        if (binding != null) {
            // Swipe refresh stays disabled while a request is in flight; neither it nor isLoading
            // is reset in this method.
            binding!!.swipeRefreshLayout.isEnabled = false
        }
        isLoading = true
        val repository = newsRepository
        if (repository != null) {
            // The response arrives asynchronously at NewsCallback, which reaches this fragment
            // through NewsListHolder; the request asks for the given page in the "madrid" region.
            val callback = NewsCallback(NewsListHolder(this))
            repository.dataSource!!.newsService.getNews("madrid", page).enqueue(callback)
        }
    }

    companion object {
        fun showFailure(instance: NewsListFragment) {
            // Only acts while the view exists; the recycler is set to GONE so the failure view
            // takes its place.
            if (instance.binding != null && instance.binding!!.newsRecyclerView != null) {
                instance.binding!!.newsRecyclerView.visibility = View.GONE
                instance.binding!!.failureView.visibility = View.VISIBLE
            }
        }
    }
}
