package com.calrofen.interurbanos.data.card.error;

import app.reporting.ReportException;

import qd.n_2;

/**
 * Card init command failure. The reason is stored and reported as the "reason" parameter.
 */
public final class TTPCardInitCommandsError extends ReportException {

    private final String reason;

    public TTPCardInitCommandsError(String str) {
        super();
        n_2.x(str, "reason");
        this.reason = str;
        addParam("reason", str);
    }
}
