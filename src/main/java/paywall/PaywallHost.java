package paywall;

/**
 * The activity a paywall result goes back to (the part of app.bridge.SharedHolder that
 * PaywallResultCallback uses).
 */
public final class PaywallHost {
    public final Object target;

    public PaywallHost(Object target) {
        this.target = target;
    }
}
