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

/**
 * Shows the scanning footer first and then reads the tag on IO. It touches views, so the caller
 * must be on the main thread.
 */
suspend fun startCardScan(
    fragment: AddCardFragment,
    tag: Tag?
) {
    CrashReporter.logEvent("AddCardFragment", "Scanning card")
    val binding = fragment.binding as AddCardBinding
    binding.cardInfo.visibility = View.GONE

    // Show scan footer
    val scanCardBinding = fragment.scanBinding
    if (scanCardBinding != null) {
        scanCardBinding.root.visibility = View.VISIBLE
        scanCardBinding.itemContainer.visibility = View.GONE
        // Resets the icon rotation over 400 ms and enlarges the container to 1.2 over 200 ms while
        // the reading animation loads.
        scanCardBinding.serviceIconBackground.animate().rotation(0f).duration = 400
        scanCardBinding.serviceIconImageView.animate().rotation(0f).duration = 400
        scanCardBinding.servicesContainer.animate().scaleX(1.2f).scaleY(1.2f).duration = 200
        Glide.with(scanCardBinding.servicesContainer).load(R.drawable.nfc_reading_animation).into(scanCardBinding.servicesContainer)

        scanCardBinding.stopCodeTextView.text = fragment.getString(R.string.label_scanning_card)
        scanCardBinding.originStopNameTextView.text = fragment.getString(R.string.label_scanning_dont_remove_card)
    }

    // Results come back to Main inside readCardFromTag.
    withContext(Dispatchers.IO) {
        readCardFromTag(fragment, tag)
    }
}
