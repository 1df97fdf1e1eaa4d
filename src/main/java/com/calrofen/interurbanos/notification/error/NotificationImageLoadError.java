/*
 * Non-fatal report wrapping a notification image failure, with the image URL recorded as
 * image_url.
 */
package com.calrofen.interurbanos.notification.error;

import app.reporting.ReportException;

public class NotificationImageLoadError extends ReportException {

    public NotificationImageLoadError(Throwable cause, String imageUrl) {
        super(cause);
        addParam("image_url", imageUrl);
    }
}
