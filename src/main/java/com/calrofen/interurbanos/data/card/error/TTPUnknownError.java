package com.calrofen.interurbanos.data.card.error;

import app.reporting.ReportException;

import qd.n_2;

/**
 * ReportException for card failures without a specific type, built from the throwable.
 */
public final class TTPUnknownError extends ReportException {

    public TTPUnknownError(Throwable th) {
        super(th);
        n_2.x(th, "throwable");
    }
}
