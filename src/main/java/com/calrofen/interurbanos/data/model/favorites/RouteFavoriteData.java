/*
 * Describes a saved origin-to-destination stop pair, where each stop carries a code, a display
 * name and an integer style. getKey builds an identity string from the codes and styles, getLabel
 * builds a readable name from the stop names, and getSegmentationName returns a fixed tag.
 */
package com.calrofen.interurbanos.data.model.favorites;

import kotlin.jvm.internal.Intrinsics;

public final class RouteFavoriteData extends FavoriteData {

    private final String destinationStopCode;
    private final String destinationStopName;
    private final int destinationStopStyle;
    private final String originStopCode;
    private final String originStopName;
    private final int originStopStyle;

    public RouteFavoriteData(String originStopCode, String originStopName, int originStopStyle, String destinationStopCode, String destinationStopName, int destinationStopStyle) {
        // Passes 4 to FavoriteData, where the sibling subclasses shown pass 3 and 2. Only the code
        // and name strings are null-checked; the styles are primitive ints.
        super(4, null);
        Intrinsics.checkNotNullParameter(originStopCode, "originStopCode");
        Intrinsics.checkNotNullParameter(originStopName, "originStopName");
        Intrinsics.checkNotNullParameter(destinationStopCode, "destinationStopCode");
        Intrinsics.checkNotNullParameter(destinationStopName, "destinationStopName");
        this.originStopCode = originStopCode;
        this.originStopName = originStopName;
        this.originStopStyle = originStopStyle;
        this.destinationStopCode = destinationStopCode;
        this.destinationStopName = destinationStopName;
        this.destinationStopStyle = destinationStopStyle;
    }

    public final String getOriginStopCode() {
        return this.originStopCode;
    }

    public final String getOriginStopName() {
        return this.originStopName;
    }

    public final int getOriginStopStyle() {
        return this.originStopStyle;
    }

    public final String getDestinationStopCode() {
        return this.destinationStopCode;
    }

    public final String getDestinationStopName() {
        return this.destinationStopName;
    }

    public final int getDestinationStopStyle() {
        return this.destinationStopStyle;
    }

    @Override
    public String getKey() {
        // Stop names are left out, so renaming a stop does not change the key, while the same
        // codes with different styles give different keys. For example, codes "A1" and "B2" with
        // styles 0 and 1 give "A1|B2|0|1".
        return this.originStopCode + '|' + this.destinationStopCode + '|' + this.originStopStyle + '|' + this.destinationStopStyle;
    }

    @Override
    public String getLabel() {
        // An origin named "X" and a destination named "Y" give "X - Y".
        return this.originStopName + " - " + this.destinationStopName;
    }

    @Override
    public String getSegmentationName() {
        return "route";
    }
}
