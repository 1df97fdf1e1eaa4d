/*
 * Single shared grid option instance that holds no state.
 */
package app.util;

public final class Defaults implements GridOption {
    public static final Defaults INSTANCE = new Defaults();
}
