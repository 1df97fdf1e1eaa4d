/*
 * Holds one property's id, description and activeProperty value, all as strings.
 */
package com.calrofen.interurbanos.data.model.journey

data class Property(val propertyId: String, val propertyDescription: String, val activeProperty: String)
