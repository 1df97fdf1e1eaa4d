/*
 * Reportable error built by passing only the given throwable to ReportException's constructor.
 */
package com.calrofen.interurbanos.data.analytics.error;

import app.reporting.ReportException;

public class AnalyticError extends ReportException {

    public AnalyticError(String reason, Throwable th) {
        super(th);
    }
}
