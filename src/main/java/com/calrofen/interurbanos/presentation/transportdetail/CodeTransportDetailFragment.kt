/*
 * Shows a transport network's code entry screen: the user types a stop code and is sent to its
 * time list. onCreate reads the service id and optional additional ids, then resolves the
 * TransitNetwork style from the service id. That style drives the header tints, the stop menu
 * buttons, the option buttons and how the code is formatted. submitCodeQuery runs both from the
 * button and from the keyboard's Done action. It passes the selected service first, followed by
 * the additional ones.
 */
package com.calrofen.interurbanos.presentation.transportdetail

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.view.iterator
import androidx.datastore.preferences.protobuf.o_2
import app.analytics.events.AnalyticsEvent
import app.binding.TransportDetailBinding
import navigation.findNavController
import prefs.AppPreferences
import app.reporting.CrashReporter
import app.route.LineRegistry
import app.route.TransitNetwork
import app.timelist.navigateToTimeList
import app.ui2.BaseFragment
import analytics.AnalyticsLogger
import analytics.Screen
import com.google.android.gms.internal.ads.t51
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.presentation.MainActivity
import com.calrofen.interurbanos.presentation.transportdetail.view.TransportDetailButton as CodeQueryMenuButton
import com.calrofen.interurbanos.presentation.transportdetail.view.TransportDetailButton
import menu.MenuItem2

class CodeTransportDetailFragment : BaseFragment<TransportDetailBinding>() {

    private val styleResolver = LineRegistry()
    /**
     * Stays DEFAULT_VALUE (0) when the fragment has no arguments, and style is then resolved from
     * 0.
     */
    private var service: Int = DEFAULT_VALUE
    /**
     * Starts as an empty array but is replaced from the bundle when arguments exist, and
     * getIntArray gives null if that key is absent.
     */
    private var additionalServices: IntArray? = IntArray(0)
    /**
     * Assigned in onCreate, and getTransportHeader and onViewCreated read it, so neither may run
     * before onCreate.
     */
    lateinit var style: TransitNetwork

    override fun getToolbarColor(): Int = R.color.window_background

    override fun getSubtitle(): String {
        return ""
    }

    override fun getScreenName(): String {
        return "code_query";
    }

    override fun getTransportHeader(): o_2 = style.createEntry()

    override fun createBinding(): TransportDetailBinding {
        return TransportDetailBinding.inflate(layoutInflater)
    }

    override fun isLightStatusBar(): Boolean {
        return context?.run {
            !AppPreferences.isDarkMode(this)
        } ?: true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        if (arguments != null) {
            service = requireArguments().getInt("KEY_ARGUMENT_SERVICE")
            additionalServices = requireArguments().getIntArray("KEY_ARGUMENT_ADDITIONAL_SERVICES")
        }

        style = styleResolver.getLine(service)
        CrashReporter.logEvent("CodeQuery", "Open for " + getString(style.title))
    }

    override fun onPause() {
        super.onPause()
        context?.let { t51.s(it, binding.codeEditText) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hides the free text input and shows the code card instead.
        binding.inputTextContainer.visibility = View.GONE
        binding.codeQueryCard.visibility = View.VISIBLE

        binding.headerTitleTextView?.backgroundTintList = ResourcesCompat.getColorStateList(requireContext().resources, style.strongTintColor, null)
        binding.transportMenuHeader?.backgroundTintList = ResourcesCompat.getColorStateList(requireContext().resources, style.strongTintColor, null)
        val color = ColorStateList.valueOf(ResourcesCompat.getColor(requireContext().resources, style.baseColor, null))

        val stops = style.stops as List<MenuItem2>?

        if (stops == null) {
            binding.transportMenuContainer.visibility = View.GONE
        } else {
            val it = binding.transportMenu.iterator()

            while (it.hasNext()) {
                val view = it.next() as TransportDetailButton
                val index = binding.transportMenu.indexOfChild(view)
                // Each child button takes the menu entry at its own index, and buttons past the
                // end are hidden. For example, with 2 entries and 4 buttons, children 2 and 3 are
                // hidden.
                if (index > stops.size - 1) {
                    view.isVisible = false
                    continue
                }

                view.setIcon(stops[index].icon)
                view.setTitle(stops[index].title)
                // In dark mode buttons get the lighter tint with a white icon (-1 is opaque white as an
                // ARGB int). Others get the strong tint with the base color icon.
                view.setBackgroundColors(if (context?.let { AppPreferences.isDarkMode(it) } == true) resources.getColor(style.tintColor) else resources.getColor(style.strongTintColor))
                view.setIconColor(if (context?.let { AppPreferences.isDarkMode(it) } == true) -1 else resources.getColor(style.baseColor))

                view.setOnClickListener(
                        stops[index].createClickListener((activity as MainActivity).navigator)
                )
            }
        }


        // Option buttons follow the same index rule but always take the base color icon and keep
        // their default background.
        val stopsOptions = style.createTabs() as List<MenuItem2>

        val itItems = binding.codeQueryOptionsMenu.iterator()

        while (itItems.hasNext()) {
            val view = itItems.next() as CodeQueryMenuButton
            val index = binding.codeQueryOptionsMenu.indexOfChild(view)
            if (index > stopsOptions.size - 1) {
                view.isVisible = false
                continue
            }

            view.setIcon(stopsOptions[index].icon)
            view.setTitle(stopsOptions[index].title)
            view.setIconColor(resources.getColor(style.baseColor))
            view.setOnClickListener(
                    stopsOptions[index].createClickListener((activity as MainActivity).navigator)
            )
        }

        binding.codeEditText.setOnEditorActionListener(::onEditorAction)
        binding.codeQueryButton.apply {
            setBackgroundColor(ResourcesCompat.getColor(requireContext().resources, style.baseColor, null))
            setOnClickListener {
                submitCodeQuery()
            }
        }
        // Focusing the field and asking for the soft keyboard lets the user type a code as soon as
        // the screen opens.
        binding.codeEditText.requestFocus()
        val imm: InputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.codeEditText, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun onEditorAction(
            textView: TextView,
            actionId: Int,
            event: KeyEvent?
    ): Boolean {
        // Only the Done action submits. Other actions return false, so default handling continues.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitCodeQuery()
            return true
        }

        return false
    }

    fun submitCodeQuery() {
        // Calls are ignored once the fragment is detached or being removed, so a late click or key
        // event does not navigate.
        if (!isAdded || isRemoving) {
            return
        }
        // An empty code does nothing: no analytics, no log and no navigation.
        if (binding.codeEditText.text.toString().isEmpty()) {
            return
        }
        val query = binding.codeEditText.text.toString()
        AnalyticsLogger.send(AnalyticsEvent(Screen.code_query, query, 26))
        CrashReporter.logEvent("CodeQuery", "Open timelist transport: " + getString(style.title) + " code: " + query)
        t51.s(context, binding.codeEditText)
        // The selected service goes first, followed by the additional ones
        val serviceIds = IntArray(additionalServices!!.size + 1)
        serviceIds[0] = service
        for (index in additionalServices!!.indices) {
            serviceIds[index + 1] = additionalServices!![index]
        }
        // The typed code goes through style.formatId before it is handed to the time list.
        navigateToTimeList(findNavController(), style.formatId(query), *serviceIds)
    }


    companion object {
        const val DEFAULT_VALUE = 0
    }
}
