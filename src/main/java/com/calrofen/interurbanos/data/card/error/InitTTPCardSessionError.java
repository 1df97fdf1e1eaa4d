/*
 * Reportable session-start error whose reason string is stored and added as the "reason" report
 * parameter.
 */
package com.calrofen.interurbanos.data.card.error;

import app.reporting.ReportException;

public final class InitTTPCardSessionError extends ReportException {

    private final String reason;

    public InitTTPCardSessionError(String str) {
        this.reason = str;
        addParam("reason", str);
    }
}
