/*
 * Maps a response with an error code, BusTime entries and a Stop read from the busStop key; absent
 * keys leave 0 or null.
 */
package com.calrofen.interurbanos.data.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TimeList {
  @SerializedName("error")
  int error;

  @SerializedName("times")
  List<BusTime> times;

  @SerializedName("busStop")
  Stop stop;

  public int getError() {
    return error;
  }

  public Stop getStop() {
    return stop;
  }

  public List<BusTime> getTimes() {
    return times;
  }
}
