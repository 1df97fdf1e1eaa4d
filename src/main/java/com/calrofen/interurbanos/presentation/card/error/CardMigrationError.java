/*
 * Declares a ReportException subclass that adds no fields or methods of its own.
 */
package com.calrofen.interurbanos.presentation.card.error;

import app.reporting.ReportException;

/**
 * Only the implicit no-argument constructor exists, and it calls ReportException's no-argument
 * constructor.
 */
public class CardMigrationError extends ReportException {

}
