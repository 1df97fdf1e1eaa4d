// Stand-in for Google Mobile Ads' RequestConfiguration.Builder.
package adsconfig;

import java.util.ArrayList;
import java.util.List;

import adsdk.RequestSettings;

/** Builds request settings. */
public final class SettingsBuilder {
    public final List<String> deviceIds = new ArrayList<>();
    private final int kind;

    public SettingsBuilder(int kind) {
        this.kind = kind;
    }

    public RequestSettings build() {
        return new RequestSettings(-1, -1, deviceIds);
    }
}
