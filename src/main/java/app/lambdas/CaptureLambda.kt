/*
 * Runs one-argument callbacks that are selected by an integer kind. invoke casts the argument and
 * the captured object to the types each kind needs. It then either acts directly or forwards to a
 * typed helper (onError, onStopSelected, buildDescriptor, describeElement or accept). Each helper
 * switches on kind again, so the kinds that invoke routes to a helper must match that helper's
 * branches, or its casts throw ClassCastException. Kinds that only have effects return Unit, and
 * the rest return the value they compute.
 */
package app.lambdas

import analytics.AnalyticsLogger
import analytics.Screen
import android.net.Uri
import android.os.Bundle
import bj.d0_2
import bj.g1_2
import bj.t1
import bj.v1_2
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.data.model.NewsItem
import com.calrofen.interurbanos.data.model.Service
import com.calrofen.interurbanos.data.model.Stop
import com.calrofen.interurbanos.data.model.Tract
import com.calrofen.interurbanos.presentation.MainActivity
import com.calrofen.interurbanos.presentation.map.MapFragment
import com.calrofen.interurbanos.presentation.newslist.NewsListFragment
import com.calrofen.interurbanos.presentation.searchbyline.SearchServiceAutocompleteFragment
import com.calrofen.interurbanos.presentation.servicemap.servicemaplist.ServiceMapListFragment
import com.calrofen.interurbanos.presentation.servicemap.transportlist.ServiceMapTransportListFragment
import com.calrofen.interurbanos.presentation.timetable.statics.StaticTimetableSearchFragment
import com.calrofen.interurbanos.presentation.timetables.SearchTractAutocompleteFragment
import com.calrofen.interurbanos.presentation.transportdetail.StopListTransportDetailFragment
import app.analytics.events.AnalyticsEvent as AnalyticsEventData
import app.favorites2.Analytics
import navigation.NavigationHelper
import app.lambdas.d_2
import app.lambdas.r_2
import app.lambdas.t_2
import servicemaps.ServiceMapViewState
import w1.f0_2
import w1.w0_2
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda

/**
 * Function of one argument whose behaviour is chosen by [kind].
 *
 * [captured] holds the state the function closes over.
 */
class CaptureLambda(
    @JvmField val kind: Int,
    @JvmField val captured: Any?
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Builds "name: value" for one element position, so index must be valid for the arrays it
     * reads. Kind 23 takes the name from f[index] and calls b() on g[index]. Any other kind (25
     * from invoke) uses e[index] and i(index) instead. For example, index 1 under kind 23 yields
     * f[1], then ": ", then g[1].b().
     */
    fun describeElement(index: Int): String {
        return when (kind) {
            23 -> {
                val descriptor = captured as zi.h_2
                "${descriptor.f[index]}: ${descriptor.g[index].b()}"
            }
            else -> {
                val descriptor = captured as g1_2
                "${descriptor.e[index]}: ${descriptor.i(index).b()}"
            }
        }
    }

    /**
     * Kind 27 hands the node to M together with a string obtained from B0(a). Any other kind (28
     * from invoke) stores the node in field B, replacing whatever it held.
     */
    fun accept(node: cj.l_2) {
        when (kind) {
            27 -> with(captured as dj.c_2) {
                M(vh.p_2.B0(a) as String, node)
            }
            else -> {
                (captured as kotlin.jvm.internal.x_2).B = node
            }
        }
    }

    /**
     * Kind 6 re-centres the map on the chosen stop, and any other kind (13 from invoke) forwards
     * the stop to the detail fragment.
     */
    fun onStopSelected(stop: Stop) {
        when (kind) {
            6 -> with(captured as MapFragment) {
                resetSearch()
                val latitude = stop.latitude.toDouble()
                val longitude = stop.longitude.toDouble()
                // mapState must be non-null here, because !! throws otherwise.
                mapState!!.clear()
                loadedStopCodes.clear()
                // The pending stop code and flag are recorded before the camera moves to the stop
                // at zoom 17.
                pendingStopCode = stop.code
                hasPendingStop = true
                moveCamera(latitude, longitude, 17f, false)
            }
            else -> with(captured as StopListTransportDetailFragment) {
                openStop(stop)
            }
        }
    }

    /**
     * Handles a completion signal where a null Throwable means no error occurred.
     */
    fun onError(e: Throwable?) {
        when (kind) {
            3 -> {
                // Reports the error only when one exists, but the path removal below runs in both
                // cases.
                if (e != null) (captured as n3.j0_2).g.k(n3.j_2(e))
                val lock = n3.j0_2.k
                val store = captured as n3.j0_2
                // The removal from the shared static collection j happens while holding the static
                // lock k of the same class.
                synchronized(lock) {
                    n3.j0_2.j.remove(store.c().absolutePath)
                }
            }
            4 -> with(captured as i5.l_2) {
                if (e == null) {
                    // A null error means B must already be finished, otherwise require throws
                    // IllegalArgumentException.
                    require(B.isDone)
                } else if (e is CancellationException) {
                    B.cancel(true)
                } else {
                    // Passes the cause when there is one, so a wrapper around an IOException
                    // passes the IOException, and an exception without a cause passes itself.
                    B.k(e.cause ?: e)
                }
            }
            // Resumes with Unit whether or not an error was given.
            19 -> (captured as Continuation<Unit>).resume(Unit)
            20 -> (captured as wi.j_2).b()
            else -> {
                ae.w_2.B(captured)
                throw NullPointerException()
            }
        }
    }

    /**
     * Fills a descriptor builder, where the element names given to zi.a_2.a depend on kind.
     */
    fun buildDescriptor(builder: zi.a_2) {
        when (kind) {
            22 -> {
                zi.a_2.a(builder, "type", t1.b)
                val serializer = captured as yi.e_2
                // The value element gets a name built from the class name returned by b(), for
                // example "Shape" gives "kotlinx.serialization.Polymorphic<Shape>".
                zi.a_2.a(
                    builder,
                    "value",
                    zd.d_2.i(
                        "kotlinx.serialization.Polymorphic<" + (serializer.a as kotlin.jvm.internal.e_2).b() + ">",
                        zi.l_2.a,
                        arrayOf<zi.g_2>(),
                        zi.k_2.B
                    )
                )
                builder.a = serializer.b
            }
            24 -> {
                builder.a = (captured as d0_2).d
            }
            else -> with(captured as v1_2) {
                // Kinds other than 22 and 24 (26 from invoke) add first, second and third from the
                // three captured serializers, in that order.
                zi.a_2.a(builder, "first", a.descriptor)
                zi.a_2.a(builder, "second", b.descriptor)
                zi.a_2.a(builder, "third", c.descriptor)
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                r_2.b(p1 as t_2, (captured as d_2).a)
                Unit
            }
            1 -> {
                val request = p1 as w0_2
                val resolver = captured as w1.x_2
                // Re-issues the request with its first field set to null and the other four fields
                // copied, and returns the result's value.
                resolver.a(w0_2(null, request.b, request.c, request.d, request.e)).value
            }
            2 -> {
                // Formats as quote, c(), quote, space, b(), so c() "x" and b() "1" give 'x' 1.
                val setting = p1 as f0_2
                "'" + setting.c() + "' " + setting.b()
            }
            3, 4, 19, 20 -> {
                onError(p1 as Throwable?)
                Unit
            }
            5 -> {
                (captured as z5.h_2).L = true
                Unit
            }
            6, 13 -> {
                onStopSelected(p1 as Stop)
                Unit
            }
            7 -> {
                val newsItem = p1 as NewsItem
                // A null last path segment fails the !!, and any exception from parsing or logging
                // is swallowed, so navigation still runs.
                try {
                    val lastPathSegment = Uri.parse(newsItem.url).lastPathSegment
                    AnalyticsLogger.send(AnalyticsEventData(Screen.news_list, lastPathSegment!!, 12))
                } catch (_: Exception) {
                }
                val navController = ((captured as NewsListFragment).activity as MainActivity).navController
                val url = newsItem.url
                // Without a nav controller, nothing navigates and the callback returns quietly.
                if (navController != null) {
                    val bundle = Bundle()
                    bundle.putString("RESOURCE_URL", url)
                    NavigationHelper.navigate(navController, R.id.actionToNewsDetail, bundle)
                }
                Unit
            }
            8 -> {
                (captured as SearchServiceAutocompleteFragment).showServiceDialog(p1 as Service)
                Unit
            }
            9 -> {
                val serviceMapViewModel = p1 as ServiceMapViewState
                val fragment = captured as ServiceMapListFragment
                // Uses the language code of the first configured locale as the key into the name
                // map.
                val language = fragment.requireContext().resources.configuration.locales.get(0).language
                val serviceMap = serviceMapViewModel.serviceMap
                // Falls back to the English name when there is none for the device language
                val name = (
                    if (serviceMap.name.get(language) != null) serviceMap.name.get(language)
                    else serviceMap.name.get("en")
                    ).asString
                val style = serviceMapViewModel.style
                AnalyticsLogger.send(
                    AnalyticsEventData(Screen.service_map_list, style.label, name)
                )
                val activity = fragment.activity as MainActivity
                Analytics.openServiceMap(
                    activity.navController,
                    style.type,
                    name,
                    serviceMap.imgUrl,
                    serviceMap.iconUrl
                )
                Unit
            }
            10 -> {
                // Wraps the single position in an array because openServiceMapList takes an array
                // of positions.
                val positions = intArrayOf((p1 as Number).toInt())
                val activity = (captured as ServiceMapTransportListFragment).activity as MainActivity
                ServiceMapListFragment.openServiceMapList(activity.navController, positions)
                Unit
            }
            11 -> {
                (captured as StaticTimetableSearchFragment).showServiceDialog(p1 as Service)
                Unit
            }
            12 -> {
                (captured as SearchTractAutocompleteFragment).openStopsList(p1 as Tract)
                Unit
            }
            // The identity check prints a placeholder when the collection contains itself, which
            // avoids endless recursion in toString.
            14 -> if (p1 === (captured as vh.a_2<*>)) "(this Collection)" else p1.toString()
            15 -> {
                val entry = p1 as Map.Entry<*, *>
                val map = captured as vh.e_2<*, *>
                val builder = StringBuilder()
                val key = entry.key
                // Renders the entry as key=value and replaces self-references with "(this Map)",
                // so key "a" with value 1 gives "a=1".
                val keyPart = builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                keyPart.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
            16 -> {
                ae.w_2.B(p1)
                throw NullPointerException()
            }
            // Returns whatever I0 computes from the captured text and the argument.
            18 -> ni.o_2.I0(captured as CharSequence, p1 as ki.g_2)
            22, 24, 26 -> {
                buildDescriptor(p1 as zi.a_2)
                Unit
            }
            // Converts the numeric argument to an Int index before describing the element.
            23, 25 -> describeElement((p1 as Number).toInt())
            27, 28 -> {
                accept(p1 as cj.l_2)
                Unit
            }
            else -> captured as yi.b_2
        }
    }
}
