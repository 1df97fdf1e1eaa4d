/*
 * Converts java.sql.Date values to and from JSON strings in the "MMM d, yyyy" pattern; JSON null
 * maps to Java null in both directions.
 */
package db.sqltypes;

import app.json.JsonTokenReader;
import app.json.JsonTokenWriter;

import json.JsonConverter;
import json.JsonFormatException;

import jsonutil.StringUtils;
import jsonutil.TypeFactory;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SqlDateAdapter extends JsonConverter {
    public static final TypeFactory FACTORY = new TypeFactory(3);
    /**
     * SimpleDateFormat keeps mutable state and is not thread-safe, so every use is synchronized on
     * this adapter. The pattern uses the default locale, so month abbreviations follow it.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

    @Override
    public final Object read(JsonTokenReader reader) {
        // token kind 9 is a JSON null
        if (reader.peek() == 9) {
            reader.skipValue();
            return null;
        } else {
            String string = reader.nextString();
            try {
                java.util.Date parsedDate;
                synchronized (this) {
                    parsedDate = this.format.parse(string);
                }
                // Only the millisecond instant is kept; because the pattern has no time fields,
                // this is midnight in the default time zone.
                return new Date(parsedDate.getTime());
            } catch (ParseException cause) {
                // A parse failure becomes a JsonFormatException that names the input and the
                // reader's path, with the ParseException kept as cause.
                throw new JsonFormatException(StringUtils.concat("Failed parsing '", string, "' as SQL Date; at path ").append(reader.getPath()).toString(), cause);
            }
        }
    }

    @Override
    public final void write(JsonTokenWriter writer, Object value) {
        Date date = (Date) value;
        if (date == null) {
            writer.nullValue();
            return;
        }
        String formatted;
        synchronized (this) {
            formatted = this.format.format(date);
        }
        writer.value(formatted);
    }
}
