package billing;

/**
 * Whether the user holds the "Premium" entitlement, which turns the ads off.
 */
public final class BoundaryReflection {
    public static volatile boolean premium;

    private BoundaryReflection() {
    }
}
