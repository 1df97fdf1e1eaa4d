package com.calrofen.interurbanos.presentation.initialization.error;

import app.reporting.ReportException;

/**
 * Thrown when the "Stops" database cannot be installed.
 */
public class InstallStopsDatabaseError extends ReportException {
    /**
     * Wraps the cause only and adds no parameters of its own.
     */
    public InstallStopsDatabaseError(Throwable cause) {
        super(cause);
    }
}
