/*
 * Abstract MapDelegate base on p9.a_2, built with null and 0; CODE is always 0.
 */
package app.marker;

public abstract class MapDelegateStub extends p9.a_2 implements MapDelegate {
    public static final int CODE;

    static {
        CODE = 0;
    }

    protected MapDelegateStub() {
        super(null, 0);
    }
}
