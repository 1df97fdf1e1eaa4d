/*
 * Reportable error for card init commands; the reason must be non-null and is kept in a field and
 * added as the "reason" parameter.
 */
package com.calrofen.interurbanos.data.card.error;

import app.reporting.ReportException;

import kotlin.jvm.internal.Intrinsics;

public final class TTPCardInitCommandsError extends ReportException {

    private final String reason;

    public TTPCardInitCommandsError(String str) {
        super();
        Intrinsics.checkNotNullParameter(str, "reason");
        this.reason = str;
        addParam("reason", str);
    }
}
