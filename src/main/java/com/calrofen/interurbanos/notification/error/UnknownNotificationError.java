/*
 * Non-fatal report for a failed notification whose type could not be classified, with
 * notification_payload attached.
 */
package com.calrofen.interurbanos.notification.error;

import app.reporting.ReportException;

public class UnknownNotificationError extends ReportException {

    public UnknownNotificationError(Throwable cause, String payload) {
        super(cause);
        addParam("notification_payload", payload);
    }
}
