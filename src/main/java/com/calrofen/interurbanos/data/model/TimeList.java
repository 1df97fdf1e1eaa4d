package com.calrofen.interurbanos.data.model;

import java.util.List;

import json.JsonKey;

/**
 * Maps the error code, times list and busStop object of one response.
 */
public class TimeList {
  @JsonKey("error")
  int error;

  @JsonKey("times")
  List<BusTime> times;

  @JsonKey("busStop")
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
