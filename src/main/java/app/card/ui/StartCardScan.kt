/*
 * Puts the add-card screen into its scanning state and then reads the tag on the IO dispatcher.
 * The view changes before withContext run on the caller's dispatcher, so the caller must be on the
 * main thread.
 */
package app.card.ui

import android.nfc.Tag
import android.view.View
import app.binding.AddCardBinding
import com.bumptech.glide.Glide
import com.calrofen.interurbanos.R
import com.calrofen.interurbanos.presentation.card.AddCardFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.reporting.CrashReporter

suspend fun startCardScan(
    fragment: AddCardFragment,
    tag: Tag
) {
    CrashReporter.logEvent("AddCardFragment", "Scanning card")
    val binding = fragment.binding as AddCardBinding
    binding.cardDetailView.visibility = View.GONE

    // Show scan footer
    val scanCardBinding = fragment.scanBinding
    if (scanCardBinding != null) {
        scanCardBinding.scanningCardView.visibility = View.VISIBLE
        scanCardBinding.enableNFCButton.visibility = View.GONE
        // Both sample card images rotate back to zero over 400 ms while the scanning icon grows to
        // 1.2 times its size over 200 ms.
        scanCardBinding.imageCardPersonalSample.animate().rotation(0f).duration = 400
        scanCardBinding.imageCardSampleMulti.animate().rotation(0f).duration = 400
        scanCardBinding.scanningIcon.animate().scaleX(1.2f).scaleY(1.2f).duration = 200
        Glide.with(scanCardBinding.scanningIcon).load(R.drawable.nfc_reading_animation).into(scanCardBinding.scanningIcon)

        scanCardBinding.cardScanTitle.text = fragment.getString(R.string.label_scanning_card)
        scanCardBinding.cardLabel2.text = fragment.getString(R.string.label_scanning_dont_remove_card)
    }

    // readCardFromTag does the read here and switches back to Main itself for the UI updates and
    // error handling.
    withContext(Dispatchers.IO) {
        readCardFromTag(fragment, tag)
    }
}
