/*
 * Shows a confirmation or edit dialog for a card, depending on the action type fixed at
 * construction. Action type 0 asks whether to delete the card and hands the OK press to
 * DialogClickHandler. Any other value shows a text field prefilled with the card's alias and hands
 * the field to DialogClickListener on save. Because the handler is a function value, it can be
 * passed wherever a (Card) -> Unit callback is expected.
 */
package app.card.ui

import android.text.InputType
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.data.model.Card
import com.calrofen.interurbanos.presentation.card.CardFragment
import app.ui2.DialogClickHandler
import app.ui2.DialogClickHandler2
import app.alerts.DialogBuilder

/**
 * actionType selects the dialog: 0 means delete, and every other value falls through to the alias
 * input dialog.
 */
class CardActionHandler(
    private val fragment: CardFragment,
    private val actionType: Int
) : (Card) -> Unit {

    override fun invoke(card: Card) {
        when (actionType) {
            0 -> {
                // Delete card
                val message = if (card.alias != null) {
                    fragment.resources.getString(
                        R.string.dialog_message_delete_card, card.alias
                    )
                } else {
                    // Without an alias, the card is named by the last four characters of its code.
                    // For example, code 123456789 gives 6789, and takeLast returns the whole code
                    // if it is shorter than four.
                    fragment.resources.getString(
                        R.string.dialog_message_delete_card_no_alias,
                        card.code.takeLast(4)
                    )
                }
                val builder = DialogBuilder(fragment.requireActivity())
                builder.setTitle(fragment.getString(R.string.dialog_title_delete_card))
                builder.setMessage(message)
                builder.setPositiveButton(
                    android.R.string.ok,
                    DialogClickHandler(fragment, 1, card)
                )
                // Cancel is given no listener.
                builder.setNegativeButton(android.R.string.cancel, null)
                builder.show()
            }
            else -> {
                // Add card
                val builder = DialogBuilder(fragment.requireContext())
                builder.setTitle(R.string.dialog_title_add_card)
                builder.setMessage(R.string.dialog_message_add_card)
                // The EditText is wrapped in a FrameLayout so that the margins set through
                // FrameLayout.LayoutParams below apply inside the dialog.
                val wrapper = FrameLayout(fragment.requireContext())
                val editText = EditText(fragment.context).apply {
                    inputType = InputType.TYPE_CLASS_TEXT
                    hint = fragment.getString(R.string.hint_save_card)
                    setText(card.alias)
                    textSize = 14f

                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.CENTER
                        // These margins are raw pixel values, not dp, so their visible size
                        // depends on screen density.
                        topMargin = 40
                        bottomMargin = 40
                        leftMargin = 64
                        rightMargin = 72
                    }
                }
                wrapper.addView(editText)
                builder.setView(wrapper)
                // The listener receives the EditText itself rather than its text, so it reads
                // whatever the user has typed at click time.
                builder.setPositiveButton(
                    R.string.save,
                    DialogClickListener(editText, card, fragment, 1)
                )
                builder.setNegativeButton(
                    android.R.string.cancel,
                    DialogClickHandler2(2)
                )
                builder.show()
            }
        }
    }
}
