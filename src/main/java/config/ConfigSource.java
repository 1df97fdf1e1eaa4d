package config;

/**
 * One value read from the app's configuration.
 */
public interface ConfigSource {
    String getValue();
}
