package adsapi;

import callbacks.Initializer;

/**
 * The app's ads: started once, then asked for banners and app-open ads.
 */
public interface AdsProvider extends Initializer {
}
