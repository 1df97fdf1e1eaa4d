package app.util2;

import java.io.File;

import okhttp3.Cache;

/**
 * OkHttp's disk cache under its short name: a directory and a size in bytes.
 */
public final class h_2 {
    public final Cache cache;

    public h_2(File directory, long maxSize) {
        cache = new Cache(directory, maxSize);
    }
}
