/*
 * Renders a TTP card read result as a header showing the code and card type, plus one card view
 * for each contract in the balance, stacked in contractsContainer. showBalance empties the
 * container first, so calling it again replaces the previous contracts instead of appending to
 * them. A time-based title yields one SubscriptionCardView with its end date and remaining days.
 * Each of up to three trip-count titles yields an MvTitleCardView filled by bindTitleMv.
 */
package com.calrofen.interurbanos.presentation.card.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.ui.cards.MvTitleCardView
import app.ui.cards.SubscriptionCardView
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.data.card.model.ttpresponse.TTPReadResponse
import com.calrofen.interurbanos.data.card.model.ttpresponse.TTPTitleMV
import com.calrofen.interurbanos.presentation.card.error.CardError
import databinding.CardDetailBinding
import app.reporting.CrashReporter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

class CardDetailView : FrameLayout {

	/**
	 * Inflates the layout into this view itself and binds it at once, so the lateinit binding is
	 * set before showBalance can be called.
	 */
	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		LayoutInflater.from(context).inflate(R.layout.view_card_detail, this)
		binding = CardDetailBinding.bind(this)
	}

	lateinit var binding: CardDetailBinding
	val isoDateFormat = SimpleDateFormat("yyyy-MM-dd")
	/**
	 * Uses the default locale, so weekday and month names follow the device language: full weekday
	 * name, unpadded day, full month name, then the year.
	 */
	val displayDateFormat = SimpleDateFormat("EEEE d MMMM yyyy")

	fun showBalance(ttpReadResponse: TTPReadResponse) {

		with(binding) {
			contractsContainer.removeAllViews()

			val code = ttpReadResponse.balance.getCardCode()
			// A null card code shows the DESFire serial with the multi-card label and hides
			// editing; otherwise the formatted code is shown, the serial label is hidden and the
			// personal-card label is used.
			if (code == null) {
				cardCodeNumberTextView.text = ttpReadResponse.balance.desfireSerial
				cardTypeText.setText(R.string.label_multi_card)
				editCardButton.isVisible = false
			} else {
				cardCodeNumberTextView.text = ttpReadResponse.balance.getDisplayCode()
				binding.cardSerialNumberLabel.isVisible = false
				cardTypeText.setText(R.string.label_personal_card)
			}

			val ttpBalance = ttpReadResponse.balance
			if (ttpBalance.titTemp != null) {
				val titTemp = ttpBalance.titTemp
				contractsContainer.addView(SubscriptionCardView(context).apply {
					setName(titTemp.name)
					setValidAreas(titTemp.validityZones)

					val currentTempContract = titTemp.getCurrentTempContract()
					val finishDate = currentTempContract.finishDate
					if (finishDate != null) {
						try {
							// Capitalises only the first character, using Locale.ROOT, so
							// lowercase weekday names from some locales start with a capital; the
							// empty check avoids indexing an empty string.
							var longFormatDate = displayDateFormat.format(finishDate)
							if (longFormatDate.isNotEmpty())
								longFormatDate = longFormatDate[0].toString()
									.uppercase(Locale.ROOT) + longFormatDate.substring(1)
							setFinishChargeDate(longFormatDate)
							// A started day counts as a whole remaining day
							setRemainingDays((currentTempContract.finishDate?.let { ms ->
								val diff = ms.time - Calendar.getInstance().timeInMillis
								// Worked case: 2.5 days left gives toDays 2 and a positive
								// remainder, so 3; exactly 2 days leaves remainder 0 and stays 2;
								// a past date gives a negative diff, so the count truncated toward
								// zero is used.
								val diffInDays: Int = TimeUnit.MILLISECONDS.toDays(diff).toInt()
								if (diff % (24 * 60 * 60 * 1000.0) > 0) diffInDays + 1 else diffInDays
							})!!)
						} catch (e: Exception) {
							// Any failure in formatting or in the day count falls back to the
							// title's raw finishChargeDate value.
							setFinishChargeDate(titTemp.finishChargeDate)
							CrashReporter.recordNonFatal(CardError(e))
						}
					} else {
						// The explicit receiver selects this view's own binding inside the apply
						// block; there, the end-date text is hidden and a not-available label is
						// set.
						this@CardDetailView.binding.finishDateText.isVisible = false
						setFinishChargeDate(context.getString(R.string.label_card_end_date_not_available))
					}
				})
			}

			// Each non-null trip title adds one card, in the order 1, 2, 3.
			if (ttpBalance.titMV1 != null) {
				contractsContainer.addView(
					MvTitleCardView(context).apply { bindTitleMv(ttpBalance.titMV1, this) })
			}
			if (ttpBalance.titMV2 != null) {
				contractsContainer.addView(
					MvTitleCardView(context).apply { bindTitleMv(ttpBalance.titMV2, this) })
			}
			if (ttpBalance.titMV3 != null) {
				contractsContainer.addView(
					MvTitleCardView(context).apply { bindTitleMv(ttpBalance.titMV3, this) })
			}
		}
	}

	companion object {
		/**
		 * Kept in the companion so it can fill any MvTitleCardView; copies the title's name,
		 * validity zones and trip count into it.
		 */
		fun bindTitleMv(titleMV: TTPTitleMV, it: MvTitleCardView) {
			it.setName(titleMV.name)
			it.setValidAreas(titleMV.validityZones)
			it.setRemainingTrips(titleMV.trips)
		}
	}
}
