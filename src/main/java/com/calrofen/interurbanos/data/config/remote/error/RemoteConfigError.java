/*
 * Subclasses ReportException with no added fields, constructors or behaviour.
 */
package com.calrofen.interurbanos.data.config.remote.error;

import app.reporting.ReportException;

public final class RemoteConfigError extends ReportException {
}
