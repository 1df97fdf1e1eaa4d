/*
 * Reportable error for unclassified failures; the throwable goes to the superclass first and is
 * then null-checked.
 */
package com.calrofen.interurbanos.data.card.error;

import app.reporting.ReportException;

import kotlin.jvm.internal.Intrinsics;

public final class TTPUnknownError extends ReportException {

    public TTPUnknownError(Throwable th) {
        super(th);
        Intrinsics.checkNotNullParameter(th, "throwable");
    }
}
