/*
 * Continuation for the suspending card read on TtpCardReader, holding the result, label and
 * intermediate values kept across suspensions and resuming into readCard.
 */
package app.nfc;

import android.nfc.tech.IsoDep;

import com.calrofen.interurbanos.data.card.error.InitTTPCardSessionError;
import com.calrofen.interurbanos.data.card.error.NFCWriteException;

import coroutines.ContinuationBase;

import java.io.IOException;

import kotlin.coroutines.Continuation;

public final class NfcCardContinuation extends ContinuationBase {

  public Object state$0;
  public Object result;
  public int suspendState;
  public TtpCardReader session;
  public IsoDep isoDep;
  public Object cardId;
  public Object pendingValue;

  public final TtpCardReader sessionRef;

  public NfcCardContinuation(TtpCardReader sessionRef, Continuation completion) {
    super(completion);
    this.sessionRef = sessionRef;
  }

  @Override
  public final Object invokeSuspend(Object value)
      throws InitTTPCardSessionError, NFCWriteException, IOException {
    this.result = value;
    // Setting the sign bit of the label tells readCard that it is being resumed with this existing
    // continuation instead of starting a new call.
    this.suspendState |= Integer.MIN_VALUE;
    return this.sessionRef.readCard(null, this);
  }
}
