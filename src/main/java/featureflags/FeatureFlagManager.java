package featureflags;

/**
 * The source of the app's feature flags.
 */
public interface FeatureFlagManager {
}
