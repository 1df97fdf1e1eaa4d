/*
 * Report exception for a stop code, tagged STOP_CODE only when the code is non-null.
 */
package com.calrofen.interurbanos.presentation.timelist;

import app.reporting.ReportException;

public final class StopNotFoundError extends ReportException {
   public StopNotFoundError(String stopCode) {
      super();
      if (stopCode != null) {
         this.addParam("STOP_CODE", stopCode);
      }

   }
}
