package androidx.datastore.preferences.protobuf;

/**
 * The transport header a screen shows in the toolbar: a title string resource, an icon drawable,
 * the title's colour resource and, when not null, the colour resource that tints the icon.
 */
public final class o_2 {
    public final int a;
    public final int b;
    public final int c;
    public final Integer d;

    public o_2(int title, int icon, int textColor, Integer tint) {
        this.a = title;
        this.b = icon;
        this.c = textColor;
        this.d = tint;
    }
}
