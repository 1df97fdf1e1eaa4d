/*
 * Gson type token that keeps the ArrayList<Card> element type at runtime for list deserialization.
 */
package com.calrofen.interurbanos.data.cache;

import com.google.gson.reflect.TypeToken;
import com.calrofen.interurbanos.data.model.Card;

import java.util.ArrayList;

public final class CardListTypeToken extends TypeToken<ArrayList<Card>> {
}
