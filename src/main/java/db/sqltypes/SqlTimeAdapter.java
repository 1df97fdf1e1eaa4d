/*
 * Converts java.sql.Time values to and from JSON strings in the 12-hour "hh:mm:ss a" pattern,
 * mapping JSON null to Java null and back.
 */
package db.sqltypes;

import app.json.JsonTokenReader;
import app.json.JsonTokenWriter;

import json.JsonConverter;
import json.JsonFormatException;

import jsonutil.StringUtils;
import jsonutil.TypeFactory;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class SqlTimeAdapter extends JsonConverter {
    public static final TypeFactory FACTORY = new TypeFactory(4);
    /**
     * Shared and not thread-safe, so each parse and format below holds the lock on this adapter.
     * AM/PM markers follow the default locale.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");

    @Override
    public final Object read(JsonTokenReader reader) {
        // token kind 9 is a JSON null
        if (reader.peek() == 9) {
            reader.skipValue();
            return null;
        }
        String string = reader.nextString();
        try {
            synchronized (this) {
                Date parsedDate = this.format.parse(string);
                // The pattern has no date part, so the Time carries the time of day on the epoch
                // day in the default time zone.
                return new Time(parsedDate.getTime());
            }
        } catch (ParseException cause) {
            // Unparseable input fails with the offending string, the reader's path and the
            // original ParseException.
            throw new JsonFormatException(StringUtils.concat("Failed parsing '", string, "' as SQL Time; at path ").append(reader.getPath()).toString(), cause);
        }
    }

    @Override
    public final void write(JsonTokenWriter writer, Object value) {
        Time time = (Time) value;
        if (time == null) {
            writer.nullValue();
            return;
        }
        String formatted;
        synchronized (this) {
            formatted = this.format.format(time);
        }
        writer.value(formatted);
    }
}
