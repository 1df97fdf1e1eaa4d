// Stand-in for Google Mobile Ads' RequestConfiguration: tags (-1 when unset) and test device ids.
package adsdk;

import java.util.ArrayList;
import java.util.List;

/** Settings applied to every ad request. */
public final class RequestSettings {
    public final int primaryTag;
    public final int secondaryTag;
    public final List<String> deviceIds;

    public RequestSettings(int primaryTag, int secondaryTag, List<String> deviceIds) {
        this.primaryTag = primaryTag;
        this.secondaryTag = secondaryTag;
        this.deviceIds = new ArrayList<>(deviceIds);
    }
}
