/*
 * Describes a saved journey between two coded stops, tied to one service id, with the stop names
 * kept for display. Unlike the route favorite it has no per-stop style, and its key has three
 * parts instead of four.
 */
package com.calrofen.interurbanos.data.model.favorites;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduledJourneyFavoriteData extends FavoriteData {

    private final String destinationStopCode;
    private final String destinationStopName;
    private final String originStopCode;
    private final String originStopName;
    private final int serviceId;

    public ScheduledJourneyFavoriteData(String originStopCode, String originStopName, String destinationStopCode, String destinationStopName, int serviceId) {
        // Passes 2 to FavoriteData, where the sibling subclasses shown pass 3 and 4.
        super(2, null);
        Intrinsics.checkNotNullParameter(originStopCode, "originStopCode");
        Intrinsics.checkNotNullParameter(originStopName, "originStopName");
        Intrinsics.checkNotNullParameter(destinationStopCode, "destinationStopCode");
        Intrinsics.checkNotNullParameter(destinationStopName, "destinationStopName");
        this.originStopCode = originStopCode;
        this.originStopName = originStopName;
        this.destinationStopCode = destinationStopCode;
        this.destinationStopName = destinationStopName;
        this.serviceId = serviceId;
    }

    public final String getOriginStopCode() {
        return this.originStopCode;
    }

    public final String getOriginStopName() {
        return this.originStopName;
    }

    public final String getDestinationStopCode() {
        return this.destinationStopCode;
    }

    public final String getDestinationStopName() {
        return this.destinationStopName;
    }

    public final int getServiceId() {
        return this.serviceId;
    }

    @Override
    public String getKey() {
        // Stop names stay out of the key. For example, codes "A1" and "B2" with service 7 give
        // "A1|B2|7".
        return this.originStopCode + '|' + this.destinationStopCode + '|' + this.serviceId;
    }

    @Override
    public String getLabel() {
        // The label is built the same way as the route favorite's, from origin and destination
        // stop names.
        return this.originStopName + " - " + this.destinationStopName;
    }

    @Override
    public String getSegmentationName() {
        return "scheduled_journey";
    }
}
