/*
 * Reads the card from the NFC tag through the fragment's repository on the caller's dispatcher,
 * then switches to the main thread to show the result or the error. ReportException goes to
 * ScanErrorCoroutine, and any other exception goes to ScanUnknownErrorCoroutine.
 */
package app.card.ui

import android.nfc.Tag
import app.reporting.ReportException
import com.calrofen.interurbanos.presentation.card.AddCardFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun readCardFromTag(fragment: AddCardFragment, tag: Tag) {
    try {
        val cardInfo = fragment.cardRepository?.readCard(tag)

        withContext(Dispatchers.Main) {
            processScannedCard(cardInfo, fragment)
        }

    } catch (e: ReportException) {
        withContext(Dispatchers.Main) {
            ScanErrorCoroutine(e, fragment, null).invoke(this, null)
        }

    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            ScanUnknownErrorCoroutine(e, fragment, null).invoke(this, null)
        }
    }
}
