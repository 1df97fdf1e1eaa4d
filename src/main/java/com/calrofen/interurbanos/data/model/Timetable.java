/*
 * Holds a service code, name and style fixed at construction, and a direction that stays null
 * until setDirection is called.
 */
package com.calrofen.interurbanos.data.model;

import routes.Route;

public class Timetable {

    private String serviceCode;

    private String serviceName;

    private int style;

    /**
     * The constructor does not take this, so callers must set it separately before relying on
     * getDirection.
     */
    private Route.Direction direction;

    public Timetable(String serviceCode, String serviceName, int style) {
        this.serviceCode = serviceCode;
        this.serviceName = serviceName;
        this.style = style;
    }

    public Route.Direction getDirection() {
        return direction;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServiceName() {
        return serviceName;
    }

    public int getStyle() {
        return style;
    }

    public void setDirection(Route.Direction direction) {
        this.direction = direction;
    }
}
