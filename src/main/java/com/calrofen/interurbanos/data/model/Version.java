/*
 * Maps city, platform and two version numbers, with min_version and target_version bound to
 * camelCase fields; a missing key leaves its int at 0.
 */
package com.calrofen.interurbanos.data.model;

import com.google.gson.annotations.SerializedName;

public class Version {
    String city;
    String platform;

    @SerializedName("min_version")
    int minVersion;

    @SerializedName("target_version")
    int targetVersion;

    public String getCity() {
        return city;
    }

    public int getMinVersion() {
        return minVersion;
    }

    public String getPlatform() {
        return platform;
    }

    public int getTargetVersion() {
        return targetVersion;
    }
}
