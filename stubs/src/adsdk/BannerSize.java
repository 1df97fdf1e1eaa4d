// Stand-in for Google Mobile Ads' AdSize: width and height in dp.
package adsdk;

/** A banner size. */
public final class BannerSize {
    public static final BannerSize STANDARD = new BannerSize(320, 50);
    public static final BannerSize FALLBACK = new BannerSize(-1, -2);
    public final int width;
    public final int height;
    public boolean adaptive;

    public BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
