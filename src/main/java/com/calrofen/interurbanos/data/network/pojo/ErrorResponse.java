/*
 * Models an error body with a numeric code, a description and an extra string, filled by Gson. Two
 * static factories build it, one from a JSON string and one from an OkHttp ResponseBody. When
 * reading or parsing fails, both log the failure to CrashReporter, record a non-fatal, and return
 * null instead of throwing, so callers must check for null.
 */
package com.calrofen.interurbanos.data.network.pojo;

import app.reporting.CrashReporter;
import app.reporting.ReportException;

import okhttp3.ResponseBody;

import java.io.IOException;

import com.google.gson.Gson;

public class ErrorResponse {

    private static final String LOGTAG = "ErrorResponse";
    private String description;
    private int errorCode;
    private String extra;

    /**
     * Wraps the caught exception so the non-fatal report carries the original cause.
     */
    public static class DeserializeErrorResponseException extends ReportException {
        public DeserializeErrorResponseException(Exception exc) {
            super(exc);
        }
    }

    public static ErrorResponse getErrorResponse(String str) {
        Gson gson = new Gson();
        try {
            // A null str makes Gson return null directly, without reaching the catch.
            return (ErrorResponse) gson.fromJson(str, ErrorResponse.class);
        } catch (Exception e) {
            CrashReporter.logEvent(LOGTAG, "Error deserializing response: " + e.getMessage());
            CrashReporter.logEvent(LOGTAG, "Response was: " + str);
            CrashReporter.recordNonFatal(new DeserializeErrorResponseException(e));
            return null;
        }
    }

    public static ErrorResponse getErrorResponse(ResponseBody responseBody) {
        Gson gson = new Gson();
        try {
            // string() reads the whole body, so the caller cannot read this body again afterwards.
            String string = responseBody.string();
            try {
                return (ErrorResponse) gson.fromJson(string, ErrorResponse.class);
            } catch (Exception e) {
                CrashReporter.logEvent(LOGTAG, "Error deserializing response: " + e.getMessage());
                CrashReporter.logEvent(LOGTAG, "Response was: " + string);
                CrashReporter.recordNonFatal(new DeserializeErrorResponseException(e));
                return null;
            }
        } catch (IOException e) {
            CrashReporter.logEvent(LOGTAG, "Error getting string from response: " + e.getMessage());
            CrashReporter.recordNonFatal(new DeserializeErrorResponseException(e));
            return null;
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("ErrorResponse{errorCode=");
        stringBuilder.append(errorCode);
        stringBuilder.append(", description='");
        return stringBuilder.append(description).append("'}").toString();
    }
}
