package timelist.format;

import timelist.FavoriteStore;

import com.calrofen.interurbanos.data.model.BusTime;

/**
 * Moves a clockwise or anticlockwise direction from the platform text into the destination label.
 */
public final class DirectionLabelFormatter extends BusLabelFormatter {

    @Override
    public final String getDestinationLabel(FavoriteStore route){
        // Append the direction given by the platform of the first time
        if (((BusTime) route.times.get(0)).getPlatform() !=null) {
            String chars = ((BusTime) route.times.get(0)).getPlatform();
            // The check is case-sensitive. "Antihorario" does not contain "Horario" because its h
            // is lowercase.
            if(chars.contains("Horario")){

                return (super.getDestinationLabel(route) + " (Sentido Horario)");

            }
            else if(chars.contains("Antihorario")){

                return (super.getDestinationLabel(route) + " (Sentido Antihorario)");

            }
        }
        return super.getDestinationLabel(route);
    }




    /**
     * Get user friendly platform name
     */
    @Override
    public final String getPlatformLabel(BusTime busTime) {
        String chars = busTime.getPlatform();
            // A platform that names a direction yields no platform label, because the direction is
            // shown with the destination instead.
            if(chars != null && (chars.contains("Horario")||chars.contains("Antihorario"))){

                return null;

            }
        else return busTime.getPlatform();
    }

    /**
     * @param curBusTime current {@link BusTime} for the interator
     * @return service and directions to identify a user friendly orientation to certain
     * combination
     */
    @Override
    public final String buildRouteKey(BusTime curBusTime) {
       // The platform is prefixed to the base key, so times with different platforms get different
       // keys.
       if(curBusTime.getPlatform() !=null) {
           return curBusTime.getPlatform() + super.buildRouteKey(curBusTime);
       }
       else{
           return super.buildRouteKey(curBusTime);
       }
    }
}
