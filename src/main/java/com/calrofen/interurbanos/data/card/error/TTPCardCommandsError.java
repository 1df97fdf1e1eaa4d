package com.calrofen.interurbanos.data.card.error;

import app.reporting.ReportException;

import qd.n_2;

/**
 * Card command failure. The reason is stored and reported as the "reason" parameter.
 */
public final class TTPCardCommandsError extends ReportException {

    private final String reason;

    public TTPCardCommandsError(String str) {
        super();
        n_2.x(str, "reason");
        this.reason = str;
        addParam("reason", str);
    }
}
