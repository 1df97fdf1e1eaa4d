/*
 * Mutable holder of sync options with no logic; each field stays null, 0 or false until a caller
 * assigns it.
 */
package app.settings2;

import s6.l_2;

public final class SyncSettings {
    public l_2 endpoint;
    public int timeoutSeconds;
    public int retryCount;
    public boolean compressed;
    public boolean secure;
    public boolean verbose;
    public int flushIntervalSeconds;
    public int maxBatchSize;
    public boolean enabled;
}
