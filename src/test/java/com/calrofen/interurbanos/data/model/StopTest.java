/*
 * Checks Stop's JSON form. A stop written by toJSONObject and parsed back from that text keeps its
 * name, its lines, its coordinates as strings, its code and its style. A JSON object without the
 * code key makes the constructor throw JSONException.
 */
package com.calrofen.interurbanos.data.model;

import static org.junit.Assert.assertEquals;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StopTest {

    @Test
    public void stopIsReadBackFromTheJsonItWrites() throws JSONException {
        Stop stop = new Stop("Plaza de Castilla", "150,151", "40.4669", "-3.6889", "08241", 4);

        // Going through toString and a new JSONObject tests the written text, not just the same
        // object handed back.
        Stop read = new Stop(new JSONObject(stop.toJSONObject().toString()));

        assertEquals("Plaza de Castilla", read.getName());
        assertEquals("150,151", read.getLines());
        assertEquals("40.4669", read.getLatitude());
        assertEquals("-3.6889", read.getLongitude());
        assertEquals("08241", read.getCode());
        assertEquals(4, read.getStyle());
    }

    @Test(expected = JSONException.class)
    public void aStopWithoutItsCodeIsRefused() throws JSONException {
        JSONObject json = new Stop("Sol", "1", "40.4", "-3.7", "1", 5).toJSONObject();
        // Only the code key is removed, so the expected exception can come from no other missing
        // field.
        json.remove("code");
        new Stop(json);
    }
}
