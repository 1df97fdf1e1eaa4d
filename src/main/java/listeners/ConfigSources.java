package listeners;

import config.ConfigSource;

/**
 * The path segment of each transport's endpoints, read by ApiClient.getEndpoint: interurban
 * buses (types 0 and 4), urban buses (1), EMT (3), metro (5), light rail (6), rail (7); any other
 * type has none.
 */
public final class ConfigSources {
    public final int kind;
    public final ConfigSource screenHelper = () -> "interurbanos";
    public final ConfigSource secondScreenHelper = () -> "urbanos";
    public final ConfigSource analytics = () -> "emt";
    public final ConfigSource helper = () -> "metro";
    public final ConfigSource secondAnalytics = () -> "metroligero";
    public final ConfigSource thirdScreenHelper = () -> "cercanias";
    public final ConfigSource secondHelper = () -> "";

    public ConfigSources(int kind) {
        this.kind = kind;
    }
}
