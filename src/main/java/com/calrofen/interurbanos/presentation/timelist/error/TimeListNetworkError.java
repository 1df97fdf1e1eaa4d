/*
 * Report exception that wraps an underlying cause and tags transport and stop code, with no error
 * code.
 */
package com.calrofen.interurbanos.presentation.timelist.error;

import app.reporting.ReportException;

public final class TimeListNetworkError extends ReportException {
   public TimeListNetworkError(String transport, String stopCode, Throwable cause) {
      super(cause);
      this.addParam("transport", transport);
      this.addParam("stop_code", stopCode);
   }
}
