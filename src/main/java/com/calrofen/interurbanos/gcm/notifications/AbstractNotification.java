/*
 * Base type for notifications: create ignores its type argument and always builds an
 * AbonoNotification from the JSON object, and getMessage returns the stored message.
 */
package com.calrofen.interurbanos.gcm.notifications;

import org.json.JSONObject;

public abstract class AbstractNotification {
    String message;

    /**
     * Define los tipos de notificaciones (códigos)
     */
    public enum NOTIFICATION_TYPE {
        ABONO
    }

    public static AbstractNotification create(NOTIFICATION_TYPE type, JSONObject jsonObject) {
        return new AbonoNotification(jsonObject);
    }

    public String getMessage() {
        return message;
    }
}
