// Stand-in for RevenueCat's error: a message.
package com.revenuecat.purchases;

/** An error from the purchases client. */
public final class PurchasesError {
    private final String message;

    public PurchasesError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
