/*
 * A compound view that lets the user pick a stop by typing in an autocomplete field, then shows
 * the chosen stop as a summary with its name, line icon and services. showInputField and
 * showStopView swap between the two modes. selectedStop is the shared state that every selection
 * path writes and updateStopViews reads. A stop is selected by setStop, by the editor action, or
 * by clicking a suggestion; the last two work only when the adapter holds exactly one row whose
 * name matches the typed text. Instance state keeps just the stop's code and style, and restore
 * rebuilds the Stop through StopCursorMapper.
 */
package com.calrofen.interurbanos.presentation.stopinput.view

import android.content.Context
import android.database.Cursor
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.CursorAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.addTextChangedListener
import com.google.android.material.textfield.TextInputLayout
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.data.model.Stop
import com.calrofen.interurbanos.ui.view.ClearableAutocompleteTextView
import com.calrofen.interurbanos.view.ServicesFlowLayout
import java.text.Collator
import state.SavedState
import stops.StopCursorMapper
import app.route.LineRegistry

/*
inputEditTextContainer es visible y y stopView oculto: No hay ninguna parada seleccionada.
inputEditTextContainer está oculto y stopView es visible: Hay rellena una parada.
*/
class StopInputView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Used only when restoring state, to rebuild a Stop from its saved code and style.
     */
    private val stopRepository = StopCursorMapper(context.contentResolver)

    var inputEditTextContainer: TextInputLayout? = null
    var stopView: LinearLayout? = null
    var inputEditText: ClearableAutocompleteTextView? = null
    var originStopNameTextView: TextView? = null
    var serviceImageView: ImageView? = null
    var servicesContainerList: ServicesFlowLayout? = null

    var selectedStop: Stop? = null

    /**
     * Called only from selectMatchingSuggestion. setStop and the suggestion click never call it.
     */
    var onStopSelectedListener: ((Stop) -> Unit)? = null

    init {
        View.inflate(context, R.layout.view_stop_input, this)
        inputEditTextContainer = findViewById(R.id.inputEditTextContainer)
        stopView = findViewById(R.id.stopView)
        inputEditText = findViewById(R.id.inputEditText)
        originStopNameTextView = findViewById(R.id.originStopNameTextView)
        serviceImageView = findViewById(R.id.serviceImageView)
        servicesContainerList = findViewById(R.id.servicesContainerList)

        // Tapping the summary goes back to typing mode but leaves selectedStop as it was.
        stopView?.setOnClickListener {
            showInputField()
        }

        // Returning true marks the editor action as handled, whether or not a stop was matched.
        inputEditText?.setOnEditorActionListener { textView, _, _ ->
            selectMatchingSuggestion(textView)
            true
        }

        inputEditText?.addTextChangedListener {
            inputEditText?.displayClearButton(it)
        }

        inputEditText?.onFocusChangeListener = OnFocusChangeListener { view, hasFocus ->
            if (!hasFocus)
                inputEditText?.unDisplayRemoveButton()
        }
        inputEditText?.setOnItemClickListener { adapterView, view, i, l ->
            if (inputEditText?.adapter != null && inputEditText?.adapter?.count == 1) {
                val cursor = inputEditText?.adapter?.getItem(0) as Cursor
                val stop = StopCursorMapper.map(cursor)
                val originalTypedValue = inputEditText?.text.toString()
                val destinationValue = stop.name
                val collator = Collator.getInstance()
                // PRIMARY strength compares base letters only, so typed "plaza" matches a stop
                // named "Plaza".
                collator.setStrength(Collator.PRIMARY)

                if (collator.compare(originalTypedValue, destinationValue) == 0) {
                    this.setStop(stop)
                }
            }
        }
    }

    fun updateStopViews() {
        selectedStop?.apply {
            // The stop's style selects the line info. That info supplies the icon and, with the
            // stop's lines, fills the services list.
            val lineInfo = LineRegistry().getLine(style)
            originStopNameTextView?.text = name
            serviceImageView?.setImageResource(lineInfo.getLineIcon())
            servicesContainerList?.apply {
                // Clearing first keeps repeated calls from adding services on top of those from an
                // earlier stop.
                removeAllViews()
                visibility = View.VISIBLE
                serviceTextRightMargin = 16
                serviceTextBottomMargin = 16
                minWidth = this@StopInputView.context.resources.getDimensionPixelSize(R.dimen.timelist_stop_list_service_text_width)
                setLines(lineInfo, lines, 4)
            }
        }
    }

    // Selects the only suggestion when the typed text matches its name, ignoring case and accents
    fun selectMatchingSuggestion(view: View?) {
        val textView = view as ClearableAutocompleteTextView
        val adapter = textView.adapter
        if (adapter != null && adapter.count == 1) {
            val cursor = textView.adapter.getItem(0) as Cursor
            val stop = StopCursorMapper.map(cursor)
            val collator = Collator.getInstance()
            collator.setStrength(Collator.PRIMARY)

            if (collator.compare(textView.text.toString(), stop.name) == 0) {
                // Stored before updateStopViews, which reads selectedStop to fill the summary.
                selectedStop = stop
                showStopView()
                selectedStop?.let {
                    updateStopViews()
                    onStopSelectedListener?.invoke(it)
                }
            }
        }
    }

    fun showInputField() {
        stopView?.visibility = View.GONE
        inputEditTextContainer?.visibility = View.VISIBLE
        inputEditText?.requestFocus()
    }

    fun showStopView() {
        stopView?.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the input's space in the layout while the summary is
        // shown.
        inputEditTextContainer?.visibility = View.INVISIBLE
    }

    fun setAdapter(adapter: CursorAdapter) {
        inputEditText?.setAdapter(adapter)
    }

    fun setStop(stop: Stop) {
        // Writing the name back into the field means showInputField later reopens it showing the
        // selected stop's name.
        inputEditText?.setText(stop.name)
        selectedStop = stop
        updateStopViews()
        showStopView()
    }

    fun setHint(resId: Int) {
        inputEditTextContainer?.setHint(resId)
    }

    public override fun onRestoreInstanceState(state: Parcelable?) {
        // Any state that is not a SavedState makes this cast throw.
        val savedState = state as SavedState
        super.onRestoreInstanceState(savedState.superState)
        val code = savedState.code
        // A null code means no stop is restored.
        if (code != null) {
            val stop = stopRepository.mapStop(
                code,
                *intArrayOf(savedState.style)
            )
            this.setStop(stop)
            this.showStopView()
        }
    }

    public override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val savedState = SavedState(superState!!)
        // With no selected stop, code and style are not written.
        selectedStop?.let {
            savedState.code = it.code
            savedState.style = it.style
        }
        return savedState
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>?) {
        // Only this view's own state is thawed, not its children's. The field's text comes back
        // through setStop instead of through the framework.
        this.dispatchThawSelfOnly(container)
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>?) {
        // Freezing self only keeps children, such as the input field, from saving their own state
        // under their IDs, so only code and style are stored.
        this.dispatchFreezeSelfOnly(container)
    }

    companion object {
        @JvmField
        val defaultFlags = 0
    }
}
