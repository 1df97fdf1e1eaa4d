/*
 * Maps a JSON station whose properties object fills bikeStationInfo, while id and name bind by
 * field name.
 */
package com.calrofen.interurbanos.data.model;

import com.google.gson.annotations.SerializedName;

public class BikeStation {

  @SerializedName("properties")
  BikeStationInfo bikeStationInfo;

  int id;
  String name;

  public BikeStationInfo getBikeStationInfo() {
    return bikeStationInfo;
  }

  public int getId() {
    return id;
  }

  public String getName() {
    return name;
  }
}
