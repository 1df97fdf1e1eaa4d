/*
 * Receives an NFC tag discovered by the device for further handling.
 */
package app.card.ui;

import android.nfc.Tag;

public interface NfcTagListener
{

    void onTagDiscovered(Tag tag);
}
