/*
 * Reportable error that carries either a raw response string, stored as the "response" parameter,
 * or a wrapped cause.
 */
package com.calrofen.interurbanos.presentation.initialization.error;

import app.reporting.ReportException;

public class UserError extends ReportException {

    public UserError(String response) {
        addParam("response", response);
    }

    public UserError(Throwable cause) {
        super(cause);
    }
}
