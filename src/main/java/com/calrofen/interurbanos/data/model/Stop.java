/*
 * Holds one stop's name, lines, coordinates, code and style, and converts it to and from org.json
 * objects with the same six keys, so the JSONObject constructor can read back what toJSONObject
 * writes.
 */
package com.calrofen.interurbanos.data.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Stop {

  private String name;
  private String lines;
  /**
   * Coordinates stay as the strings they were read in, with no numeric parsing here.
   */
  private String latitude;
  private String longitude;
  private String code;
  private int style;

  public Stop(
      final String name,
      final String lines,
      final String latitude,
      final String longitude,
      final String code,
      final int style) {
    this.name = name;
    this.lines = lines;
    this.latitude = latitude;
    this.longitude = longitude;
    this.code = code;
    this.style = style;
  }

  /**
   * getString and getInt throw JSONException when a key is absent, so all six keys must be
   * present.
   */
  public Stop(final JSONObject busStopJson) throws JSONException {
    name = busStopJson.getString("name");
    lines = busStopJson.getString("lines");
    latitude = busStopJson.getString("latitude");
    longitude = busStopJson.getString("longitude");
    code = busStopJson.getString("code");
    style = busStopJson.getInt("style");
  }

  public JSONObject toJSONObject() throws JSONException {
    final JSONObject busStop = new JSONObject();
    busStop.put("name", name);
    busStop.put("lines", lines);
    busStop.put("latitude", latitude);
    busStop.put("longitude", longitude);
    busStop.put("code", code);
    busStop.put("style", style);
    return busStop;
  }

  public String getCode() {
    return code;
  }

  public String getLatitude() {
    return latitude;
  }

  public String getLines() {
    return lines;
  }

  public String getLongitude() {
    return longitude;
  }

  public String getName() {
    return name;
  }

  public int getStyle() {
    return style;
  }
}
