/*
 * Reportable NFC-initialization error; the throwable goes to the superclass first and is then
 * null-checked.
 */
package com.calrofen.interurbanos.data.card.error;

import app.reporting.ReportException;

import kotlin.jvm.internal.Intrinsics;

public final class InitNFCException extends ReportException {

    public InitNFCException(Throwable th) {
        super(th);
        Intrinsics.checkNotNullParameter(th, "throwable");
    }
}
