/*
 * Turns a stored favorite's integer type code and its serialized text into the matching
 * FavoriteData model by choosing a target class and passing both to the shared converter. Codes
 * outside 0 to 4 are logged and produce null.
 */
package app.favorites3;

import com.calrofen.interurbanos.data.model.favorites.FavoriteData;
import com.calrofen.interurbanos.data.model.favorites.RouteFavoriteData;
import com.calrofen.interurbanos.data.model.favorites.ScheduleFavoriteData;
import com.calrofen.interurbanos.data.model.favorites.ScheduledJourneyFavoriteData;
import com.calrofen.interurbanos.data.model.favorites.ServiceMapFavoriteData;
import com.calrofen.interurbanos.data.model.favorites.StopFavoriteData;

import app.checks.NullChecks;
import app.json.JsonConverter;
import app.reporting.CrashReporter;

public final class FavoriteDataMapper {
    public final JsonConverter deserializer = new JsonConverter();

    public final FavoriteData createFavoriteData(int i, String data) {
        NullChecks.checkParameter(data, "data");
        JsonConverter converter = this.deserializer;
        // Maps the stored favorite type code to its model class.
        Class cls = i != 0 ? i != 1 ? i != 2 ? i != 3 ? i != 4 ? null : RouteFavoriteData.class : ScheduleFavoriteData.class : ScheduledJourneyFavoriteData.class : ServiceMapFavoriteData.class : StopFavoriteData.class;
        // Codes 0 to 4 select Stop, ServiceMap, ScheduledJourney, Schedule and Route data in that
        // order, so 3 gives ScheduleFavoriteData. Any other code, such as 5 or -1, leaves cls
        // null; it is logged and null is returned instead of an exception, so callers must handle
        // a null result.
        if (cls == null) {
            CrashReporter.logEvent("FavoriteDataMapper", "Unknown favorite type: " + i);
            return null;
        }
        // The cast holds because each class chosen above is a FavoriteData type, and the converter
        // does the parsing of data.
        return (FavoriteData) converter.deserialize(cls, data);
    }
}
