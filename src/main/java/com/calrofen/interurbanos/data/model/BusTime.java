package com.calrofen.interurbanos.data.model;

/**
 * One coming arrival of a line at a stop, as the times endpoint sends it. time is already
 * formatted by the server ("4 min." or "14:05"); platform is null where the network has none.
 */
public class BusTime {
  String line;
  String destination;
  String time;
  String platform;

  public String getLine() {
    return line;
  }

  public String getDestination() {
    return destination;
  }

  public String getTime() {
    return time;
  }

  public String getPlatform() {
    return platform;
  }
}
