package com.calrofen.interurbanos.data.model;

import json.JsonKey;

/**
 * The JSON key value fills reportCount; only the count has a getter.
 */
public class ReportCount {
    @JsonKey("value")
    int reportCount;

    String codStop;

    String city;

    public int getReportCount() {
        return reportCount;
    }

}
