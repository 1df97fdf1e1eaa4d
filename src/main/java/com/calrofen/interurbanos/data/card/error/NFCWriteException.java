package com.calrofen.interurbanos.data.card.error;

import app.reporting.ReportException;

import qd.n_2;

/**
 * ReportException for NFC write failures, built from the given throwable.
 */
public final class NFCWriteException extends ReportException {

    public NFCWriteException(Throwable th) {
        super(th);
        n_2.x(th, "throwable");
    }
}
