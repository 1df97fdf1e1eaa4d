/*
 * Report exception carrying transport, stop code and a numeric error code as parameters, with no
 * cause attached.
 */
package com.calrofen.interurbanos.presentation.timelist.error;

import app.reporting.ReportException;

public final class IncidentsError extends ReportException {
   public IncidentsError(String transport, String stopCode, int errorCode) {
      super();
      this.addParam("transport", transport);
      this.addParam("stop_code", stopCode);
      this.addParam("error_code", errorCode);
   }
}
