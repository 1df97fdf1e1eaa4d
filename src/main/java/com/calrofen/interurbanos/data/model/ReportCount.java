/*
 * Maps the JSON value key to reportCount; codStop and city are bound by field name but have no
 * getters.
 */
package com.calrofen.interurbanos.data.model;

import com.google.gson.annotations.SerializedName;

public class ReportCount {
    @SerializedName("value")
    int reportCount;

    String codStop;

    String city;

    public int getReportCount() {
        return reportCount;
    }

}
