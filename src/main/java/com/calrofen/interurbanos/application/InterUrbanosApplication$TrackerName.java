/*
 * Keys for the application's tracker cache; only APP_TRACKER is ever stored there.
 */
package com.calrofen.interurbanos.application;

public enum InterUrbanosApplication$TrackerName {
  APP_TRACKER,
  GLOBAL_TRACKER,
  ECOMMERCE_TRACKER,
}
