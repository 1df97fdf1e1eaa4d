package com.calrofen.interurbanos.presentation.initialization.error;

import app.reporting.ReportException;

/**
 * Thrown when the "Stops" database cannot be updated.
 */
public class UpdateStopsDatabaseError extends ReportException {
    /**
     * Wraps the cause only and adds no parameters of its own.
     */
    public UpdateStopsDatabaseError(Throwable cause) {
        super(cause);
    }
}
