package com.calrofen.interurbanos.presentation.favorites.error;

import app.reporting.ReportException;

/**
 * Thrown when a favorite cannot be inserted.
 */
public final class InsertFavoriteError extends ReportException {
    /**
     * Wraps the cause only and adds no parameters of its own.
     */
    public InsertFavoriteError(Throwable cause) {
        super(cause);
    }
}
