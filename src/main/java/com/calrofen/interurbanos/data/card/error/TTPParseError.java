/*
 * Reportable parse error carrying three non-null strings, each checked before being stored. The
 * constructor order is errorUUID, userId, then responseString, so callers pass the user id second.
 * All three become report parameters, with the raw response added first under the name "response".
 */
package com.calrofen.interurbanos.data.card.error;

import app.reporting.ReportException;

import kotlin.jvm.internal.Intrinsics;

public final class TTPParseError extends ReportException {

    private final String errorUUID;
    private final String responseString;
    private final String userId;

    public TTPParseError(String str, String str2, String str3) {
        super();
        Intrinsics.checkNotNullParameter(str, "errorUUID");
        Intrinsics.checkNotNullParameter(str2, "userId");
        Intrinsics.checkNotNullParameter(str3, "responseString");
        this.errorUUID = str;
        this.userId = str2;
        this.responseString = str3;
        addParam("response", str3);
        addParam("errorUUID", str);
        addParam("userId", str2);
    }
}
