/*
 * Reuses a java.util.Date converter for java.sql.Timestamp. Reads go through the delegate and are
 * rewrapped as a Timestamp with the same milliseconds. Writes hand the Timestamp, itself a Date,
 * straight to the delegate.
 */
package db.sqltypes;

import app.json.JsonTokenReader;
import app.json.JsonTokenWriter;

import json.JsonConverter;

import jsonutil.TypeFactory;

import java.sql.Timestamp;
import java.util.Date;

public final class SqlTimestampAdapter extends JsonConverter {
    public static final TypeFactory FACTORY = new TypeFactory(5);
    public final JsonConverter delegate;

    public SqlTimestampAdapter(JsonConverter typeAdapter) {
        this.delegate = typeAdapter;
    }

    @Override
    public final Object read(JsonTokenReader reader) {
        Date dateRead = (Date) this.delegate.read(reader);
        // Null stays null. Only milliseconds pass through, so no precision finer than that
        // survives a round trip.
        return dateRead != null ? new Timestamp(dateRead.getTime()) : null;
    }

    @Override
    public final void write(JsonTokenWriter writer, Object value) {
        Timestamp timestamp = (Timestamp) value;
        this.delegate.write(writer, timestamp);
    }
}
