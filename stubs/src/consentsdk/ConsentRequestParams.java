// Stand-in for the consent SDK's ConsentRequestParameters.
package consentsdk;

/** Parameters of a consent info update. */
public final class ConsentRequestParams {
    public boolean enabled;
    public Object settings;
    public String origin;
}
