/*
 * Holds a shared array of five attribute resource ids for styled-attribute lookups, indexed in
 * array order.
 */
package app.ui;

public abstract class ColorAttributes {
    public static final int[] colorAttrs = {2130968690, 2130968691, 2130968692, 2130968693, 2130968694};

}
