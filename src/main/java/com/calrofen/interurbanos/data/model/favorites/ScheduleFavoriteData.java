/*
 * Describes a saved schedule, identified by a schedule code, a direction and a service id. The
 * service name and the origin and destination text travel along for display. The four strings must
 * be non-null.
 */
package com.calrofen.interurbanos.data.model.favorites;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduleFavoriteData extends FavoriteData {

    private final String destination;
    private final int direction;
    private final String origin;
    private final String scheduleCode;
    private final String serviceName;
    private final int serviceId;

    public ScheduleFavoriteData(String serviceName, String scheduleCode, String origin, String destination, int direction, int serviceId) {
        // Passes 3 to FavoriteData, where the sibling subclasses shown pass 2 and 4.
        super(3, null);
        Intrinsics.checkNotNullParameter(serviceName, "serviceName");
        Intrinsics.checkNotNullParameter(scheduleCode, "scheduleCode");
        Intrinsics.checkNotNullParameter(origin, "origin");
        Intrinsics.checkNotNullParameter(destination, "destination");
        this.serviceName = serviceName;
        this.scheduleCode = scheduleCode;
        this.origin = origin;
        this.destination = destination;
        this.direction = direction;
        this.serviceId = serviceId;
    }

    public final String getServiceName() {
        return this.serviceName;
    }

    public final String getScheduleCode() {
        return this.scheduleCode;
    }

    public final String getOrigin() {
        return this.origin;
    }

    public final String getDestination() {
        return this.destination;
    }

    public final int getDirection() {
        return this.direction;
    }

    public final int getServiceId() {
        return this.serviceId;
    }

    @Override
    public String getKey() {
        // Only the code, direction and service id form the key, so the name or endpoint text never
        // changes it. For example, code "L5", direction 1 and service 42 give "L5|1|42".
        return this.scheduleCode + '|' + this.direction + '|' + this.serviceId;
    }

    @Override
    public String getLabel() {
        // The label uses origin and destination, not serviceName.
        return this.origin + " - " + this.destination;
    }

    @Override
    public String getSegmentationName() {
        return "schedule";
    }
}
