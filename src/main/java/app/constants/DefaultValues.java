/*
 * Holds one shared constant, DEFAULT, with the value zero.
 */
package app.constants;

public abstract class DefaultValues {

    public static final int DEFAULT = 0;

}
