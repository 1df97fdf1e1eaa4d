/*
 * Immutable stop record holding a name, a code, coordinates and an integer style, all in final
 * fields that the constructor sets once with no checks.
 */
package app.stop.info;

public final class StopInfo {

    public final String name;
    public final String code;
    public final double latitude;
    public final double longitude;
    public final int style;

    public StopInfo(String name, String code, double latitude, double longitude, int style) {
        this.name = name;
        this.code = code;
        this.latitude = latitude;
        this.longitude = longitude;
        this.style = style;
    }
}
