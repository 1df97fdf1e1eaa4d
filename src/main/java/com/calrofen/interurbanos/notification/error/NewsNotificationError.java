/*
 * Non-fatal report for a failed news notification, carrying the raw payload as
 * notification_payload.
 */
package com.calrofen.interurbanos.notification.error;

import app.reporting.ReportException;

public class NewsNotificationError extends ReportException {

    public NewsNotificationError(Throwable cause, String payload) {
        super(cause);
        addParam("notification_payload", payload);
    }
}
