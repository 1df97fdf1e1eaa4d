package app.card.ui

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.InputFilter
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import app.alerts.DialogBuilder
import app.reporting.CrashReporter
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.data.card.model.ttpresponse.TTPReadResponse
import com.calrofen.interurbanos.presentation.card.AddCardFragment
import com.calrofen.interurbanos.presentation.permission.NotificationPermissionActivity

/**
 * Save button of a scanned card (app.bridge.ClickHandler's save-card branch): asks for the
 * notification permission where needed, then for the card's name, and saves it.
 */
class SaveCardClickListener(
    val fragment: AddCardFragment,
    val card: TTPReadResponse
) : View.OnClickListener {

    override fun onClick(v: View?) {
        CrashReporter.logEvent("AddCardFragment", "Save card clicked")
        // On API 33 and up, notifications can be switched off at runtime, so the
        // permission screen opens first. startActivity does not block, so the save dialog
        // below still shows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val manager = fragment.requireContext()
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (!manager.areNotificationsEnabled()) {
                val context = fragment.requireContext()
                context.startActivity(Intent(context, NotificationPermissionActivity::class.java))
            }
        }
        val builder = DialogBuilder(fragment.requireContext())
        builder.setTitle(R.string.dialog_title_add_card)
        builder.setMessage(R.string.dialog_message_add_card)
        val container = FrameLayout(fragment.requireContext())
        val edit = EditText(fragment.context)
        edit.inputType = InputType.TYPE_CLASS_TEXT
        edit.hint = fragment.getString(R.string.hint_save_card)
        edit.textSize = 14f
        // Card names are capped at 50 characters.
        edit.filters = arrayOf(InputFilter.LengthFilter(50))
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        // Margins given as raw ints are pixels, not dp.
        params.topMargin = 40
        params.bottomMargin = 40
        params.leftMargin = 64
        params.rightMargin = 72
        edit.layoutParams = params
        container.addView(edit)
        builder.setView(container)
        builder.setPositiveButton(
            R.string.save,
            DialogClickListener(edit, fragment, card, 0)
        )
        builder.setNegativeButton(
            android.R.string.cancel,
            app.ui2.DialogClickHandler2(1)
        )
        builder.show()
    }
}
