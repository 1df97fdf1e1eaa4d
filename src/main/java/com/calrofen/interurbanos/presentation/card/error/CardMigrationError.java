package com.calrofen.interurbanos.presentation.card.error;

import com.calrofen.interurbanos.error.InterurbanosError;

/**
 * Adds no fields or behaviour; only its type marks card migration failures.
 */
public class CardMigrationError extends InterurbanosError {

}
