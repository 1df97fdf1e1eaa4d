package com.calrofen.interurbanos.data.card.error;

import app.reporting.ReportException;

import qd.n_2;

/**
 * ReportException for NFC initialization failures, built from the given throwable.
 */
public final class InitNFCException extends ReportException {

    public InitNFCException(Throwable th) {
        super(th);
        n_2.x(th, "throwable");
    }
}
