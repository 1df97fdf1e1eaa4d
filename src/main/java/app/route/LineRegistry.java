/*
 * Holds one instance of each transit line as public fields and gives two ways to reach them: a
 * freshly built list for iteration and a lookup by index.
 */
package app.route;

import java.util.ArrayList;

public final class LineRegistry {
    public final TransitNetwork line0 = new TransitNetwork(0);
    public final TransitNetwork line1 = new TransitNetwork(1);
    public final TransitNetwork line2 = new TransitNetwork(2);
    public final TransitNetwork line3 = new TransitNetwork(3);
    public final TransitNetwork line4 = new TransitNetwork(4);
    public final TransitNetwork line5 = new TransitNetwork(5);
    public final TransitNetwork line6 = new TransitNetwork(6);
    public final MetroLigeroLine metroLigero = new MetroLigeroLine(5);

    /**
     * Builds a new list on every call, so a caller's changes never reach the registry; the list
     * holds seven lines in a fixed order beginning with line3.
     */
    public final ArrayList getAllLines() {
        ArrayList lines = new ArrayList();
        lines.add(this.line3);
        lines.add(this.line4);
        lines.add(this.line6);
        lines.add(this.line5);
        lines.add(this.metroLigero);
        lines.add(this.line1);
        lines.add(this.line0);
        return lines;
    }

    /**
     * Maps an index to a line field; for example 6 returns metroLigero and 7 returns line1, while
     * an index without its own case, such as 2 or 9, falls through to line2.
     */
    public final TransitNetwork getLine(int i) {
        switch (i) {
            case 0:
                return line4;
            case 1:
                return this.line6;
            case 3:
                return this.line3;
            case 4:
                return this.line4;
            case 5:
                return this.line5;
            case 6:
                return this.metroLigero;
            case 7:
                return this.line1;
            case 8:
                return this.line0;
            default:
                return this.line2;
        }
    }
}
