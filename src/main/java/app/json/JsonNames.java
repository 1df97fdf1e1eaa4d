/*
 * Turns the next object member name into a readable value. A tree reader gets the entry from the
 * iterator on its stack; any other reader has its peeked token code rewritten.
 */
package app.json;

import app.jsontree.TreeJsonReader;

import com.google.android.gms.internal.ads.vg1;

import java.util.Iterator;
import java.util.Map;

import com.google.gson.JsonPrimitive;

public final class JsonNames {

    public static JsonNames instance;

    public static void promoteNameToValue(FavoriteStore store) {
        if (store instanceof TreeJsonReader) {
            TreeJsonReader jsonTreeReader = ((TreeJsonReader) store);

            jsonTreeReader.expect(5);
            Iterator i = (Iterator) jsonTreeReader.peekStack();
            Map.Entry entry = (Map.Entry) i.next();

            // The value is pushed before the key, so the key, as a JsonPrimitive, sits on top and
            // is read first.
            jsonTreeReader.push(entry.getValue());
            jsonTreeReader.push(new JsonPrimitive((String) entry.getKey()));
        } else {
            int searchGoal = 13;
            int peeked = store.peekedToken;
            // A zero peeked token means none is cached yet, so one is computed before the
            // comparison.
            if (peeked == 0) {
                peeked = store.computePeek();
            }

            int p;

            if (peeked == searchGoal) {

                p = 9;

            } else if (peeked == 12) {

                p = 8;

            } else if (peeked == 14) {

                p = 10;

            } else {
                throw new IllegalStateException("Expected a name but was " + vg1.F(store.peekToken()) + store.locationSuffix());
            }

            store.peekedToken = p;
        }

    }
}
