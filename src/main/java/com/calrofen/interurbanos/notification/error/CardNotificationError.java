/*
 * Non-fatal report for a failed card notification, carrying the raw payload as
 * notification_payload.
 */
package com.calrofen.interurbanos.notification.error;

import app.reporting.ReportException;

public class CardNotificationError extends ReportException {

    public CardNotificationError(Throwable cause, String payload) {
        super(cause);
        addParam("notification_payload", payload);
    }
}
