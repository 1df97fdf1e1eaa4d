// Plainest shape of Material's transient bar (the Snackbar's base), named only by app.bridge.ClickHandler's snackbar-action branches (modes 0 and 13).
package app.bridge;

public interface TransientBar {
    void dismissWithReason(int reason);
}
