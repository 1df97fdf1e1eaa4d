/*
 * Updates the add-card screen after an NFC read by branching on the response's status code. A null
 * response or an unrecognised code shows an error alert and resets the view to ready-to-scan.
 * "0000" shows the balance and then decides, from the titles the card holds and whether it is
 * already cached, whether to offer saving, hide the prompts or push the fresh balance to the
 * remote. "0008" shows the balance with an inconsistent-card warning. It touches views, so it runs
 * on the main thread, and every path that gets past the null check ends by re-enabling up
 * navigation.
 */
package app.card.ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.analytics.events.AnalyticsEvent
import app.binding.AddCardBinding
import api.CallbackWrapper as RemoteCallback
import app.card.ui.CardResultCallback as CardSyncCallback
import app.reporting.CrashReporter
import analytics.AnalyticsLogger
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.data.card.model.ttpresponse.TTPReadResponse
import com.calrofen.interurbanos.data.model.Card
import com.calrofen.interurbanos.presentation.card.AddCardFragment

fun processScannedCard(
    cardInfo: TTPReadResponse?,
    fragment: AddCardFragment
) {
    // A null response, for example when the fragment has no repository, returns early, so the up
    // navigation step at the end is skipped on this path.
    if (cardInfo == null) {
        fragment.showAlertIfAttached(R.string.error_scanning_card, null)
        return fragment.showReadyToScan()
    }

    CrashReporter.logEvent("AddCardFragment", "On card scanned")
    // The cast throws ClassCastException if the fragment's binding is of another type.
    val binding = fragment.binding as AddCardBinding
    val scanCardBinding = fragment.scanBinding
    val cardWarningBinding = fragment.warningBinding

    when (cardInfo.status.code) {
        "0000" -> {
            AnalyticsLogger.send(AnalyticsEvent(8))
            binding.cardDetailView.showBalance(cardInfo) // Bind post-scan card info (active scan card)
            binding.cardDetailView.visibility = View.VISIBLE
            scanCardBinding?.scanningCardView?.visibility = View.GONE // Hide scan footer

            // Any of the four title fields being non-null counts as having titles. The temporary
            // title is checked first because only it leads to the save or update flow.
            if (cardInfo.balance.titTemp != null ||
                cardInfo.balance.titMV1 != null || cardInfo.balance.titMV2 != null || cardInfo.balance.titMV3 != null
            ) { // Card has at least one title
                if (cardInfo.balance.titTemp != null) { // Card has a temporary title
                    // All UI changes in this branch need the warning binding, so when it is null
                    // only the balance view changes.
                    if (cardWarningBinding != null) {
                        val cardPresenter = fragment.cardPresenter
                        val cardInfoMessage = cardWarningBinding.cardInfoMessage

                        // Check if the scanned card exists on the cache
                        val cardToUpdate = cardPresenter?.cardCache?.getCards()?.find { it.code == cardInfo.balance.getCardCode() }

                        // A cache hit on the scanned card code means the card is already saved.
                        // The save prompt is then hidden, and the stored entry is refreshed on the
                        // remote instead.
                        if (cardPresenter != null && cardToUpdate != null) {
                            CrashReporter.logEvent("AddCardFragment", "Card is already present in cache")
                            binding.saveScannedCardButton.visibility = View.GONE
                            cardInfoMessage.visibility = View.GONE

                            // Update card entry on remote
                            CrashReporter.logEvent("AddCardFragment", "Updating card to remote")
                            fragment.warningBinding?.cardUpdateMessageContainer?.visibility = View.VISIBLE
                            // The presenter is read from the fragment again even though
                            // cardPresenter was already checked to be non-null above.
                            val presenter = fragment.cardPresenter
                            if (presenter != null) {
                                val balance = cardInfo.balance
                                // CardUpdateCallback is the sink for every outcome here: card not
                                // found, user not registered, or, through CardSyncCallback, the
                                // remote result.
                                val onCompleteCallback = CardUpdateCallback(fragment, cardInfo, 0)
                                // With no registered user, notifyUserNotRegistered is called and no
                                // remote call is made.
                                if (presenter.userCache.getGcmToken() != null) {
                                    // This repeats the earlier lookup, so if the cache changed in
                                    // between, onCardNotFound reports it.
                                    val cachedCard = presenter.cardCache.getCards()?.find { it.code == balance.getCardCode() }
                                    if (cachedCard == null) {
                                        onCompleteCallback.onCardNotFound()
                                    } else {
                                        // Rebuild the cached card with the scanned balance, keeping its alias and id
                                        val updatedCard = presenter.buildCard(cachedCard.alias, balance)
                                        // The cached id is copied onto the rebuilt card so that
                                        // updateCard addresses the existing remote entry.
                                        updatedCard.id = cachedCard.id
                                        val syncCallback = CardSyncCallback(presenter, onCompleteCallback, 1)
                                        val remoteRepository = presenter.api
                                        // enqueue runs the request asynchronously and reports back
                                        // through RemoteCallback to syncCallback.
                                        remoteRepository.service
                                            .updateCard("madrid", updatedCard.id, updatedCard)
                                            .enqueue(RemoteCallback(syncCallback) as retrofit2.Callback<Card>)
                                    }
                                } else {
                                    onCompleteCallback.notifyUserNotRegistered()
                                }
                            }
                        } else { // Card is not present in cache
                            // This branch is also reached when cardPresenter is null, so a
                            // fragment without a presenter always offers saving.
                            CrashReporter.logEvent("AddCardFragment", "Card is not present in cache")
                            // Show save to subscription information message
                            binding.saveScannedCardButton.visibility = View.VISIBLE
                            cardInfoMessage.visibility = View.VISIBLE
                            cardInfoMessage.setText(R.string.label_save_subscription_info)

                            // Set add card button behaviour
                            binding.saveScannedCardButton.setOnClickListener {
                                // The lambda captures this scan's cardInfo, so the add flow uses
                                // this response even if later scans happen.
                                fragment.beginAddCardFlow(cardInfo)
                            }
                        }
                    }
                } else { // Card has only monthly titles
                    // A card with only monthly titles has nothing to save, so both the button and
                    // the info message are hidden.
                    if (cardWarningBinding != null) {
                        binding.saveScannedCardButton.visibility = View.GONE
                        cardWarningBinding.cardInfoMessage.visibility = View.GONE
                    }
                }
            } else { // Show no titles invalid card placeholder and hide info warning and add card button
                // The no-titles placeholder replaces the prompts, and saving is never offered.
                CrashReporter.logEvent("AddCardFragment", "Card has no titles")
                if (cardWarningBinding != null) {
                    binding.saveScannedCardButton.visibility = View.GONE
                    cardWarningBinding.viewNoTitles.visibility = View.VISIBLE
                    cardWarningBinding.cardInfoMessage.visibility = View.GONE
                }
            }
        }

        "0008" -> {
            // Status 0008 shows the same balance view as success, but always adds the no-titles
            // view and an inconsistent-card message, and never offers saving.
            CrashReporter.logEvent("AddCardFragment", "Card with status inconsistent")
            AnalyticsLogger.send(AnalyticsEvent(8))
            binding.cardDetailView.showBalance(cardInfo) // Bind post-scan card info (active scan card)
            binding.cardDetailView.visibility = View.VISIBLE
            scanCardBinding?.scanningCardView?.visibility = View.GONE // Hide scan footer

            if (cardWarningBinding != null) {
                binding.saveScannedCardButton.visibility = View.GONE
                cardWarningBinding.viewNoTitles.visibility = View.VISIBLE
                cardWarningBinding.cardInfoMessage.let {
                    it.visibility = View.VISIBLE
                    it.setText(R.string.label_inconsistent_card)
                }
            }
        }

        else -> {
            // Show error
            fragment.showAlertIfAttached(R.string.error_scanning_card, null)

            // Post-scan view cleaning
            fragment.showReadyToScan()
        }
    }

    // Re-enable up navigation
    val toolbar = (fragment.activity as AppCompatActivity).supportActionBar
    // This is reached after every status branch, including the error one. The cast expects the
    // hosting activity to be an AppCompatActivity.
    toolbar?.setDisplayHomeAsUpEnabled(true)
}
