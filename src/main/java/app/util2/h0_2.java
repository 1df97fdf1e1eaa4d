package app.util2;

/**
 * OkHttpClient.Builder under its short name: connect (s), read (t) and write (u) timeouts in
 * milliseconds, OkHttp's 10 s unless set, and the cache (k), none unless set.
 */
public final class h0_2 {
    public int s = 10_000;
    public int t = 10_000;
    public int u = 10_000;
    public h_2 k;
}
