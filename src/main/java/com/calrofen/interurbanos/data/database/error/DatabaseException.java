/*
 * Wraps any Throwable as a ReportException by handing it to the superclass constructor.
 */
package com.calrofen.interurbanos.data.database.error;

import app.reporting.ReportException;

public class DatabaseException extends ReportException {

  public DatabaseException(Throwable e) {
    super(e);
  }
}
