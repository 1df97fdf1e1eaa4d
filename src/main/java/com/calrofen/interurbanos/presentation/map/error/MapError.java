/*
 * Final ReportException subclass that only forwards a wrapped cause to its parent.
 */
package com.calrofen.interurbanos.presentation.map.error;

import app.reporting.ReportException;

public final class MapError extends ReportException {
    public MapError(Throwable cause) {
        super(cause);
    }
}
