/*
 * Throwable base type that carries key-value parameters, which CrashReporter.recordNonFatal copies
 * onto the tracker when the error is reported.
 */
package app.reporting;

import java.util.HashMap;

public abstract class ReportException extends Throwable {

    private HashMap<String, Object> params = new HashMap<>();

    public ReportException() {
    }

    public ReportException(Throwable throwable) {
        super(throwable);
    }

    public final void addParam(String key, Object value) {
        params.put(key, value);
    }

    public HashMap<String, Object> getParams() {
        return params;
    }
}
