package api;

import app.favorites2.Analytics;

import app.util2.l0_2;

import io.BufferOutputStream;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.regex.Pattern;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import okhttp3.MediaType;

import okio.Buffer;

import retrofit2.Converter;

import stream.JsonWriter;

public final class RequestBodyConverter implements Converter {
    /**
     * Parsed once at class initialization and shared by every conversion.
     */
    public static final MediaType mediaType;

    public static final Charset utf8;

    static {
        // Reads a MediaType field so that class is initialized before the parse below.
        Pattern pattern = MediaType.d;
        mediaType = Analytics.toMediaType("application/json; charset=UTF-8");
        utf8 = Charset.forName("UTF-8");
    }

    public final Gson gson;
    public final TypeAdapter adapter;

    public RequestBodyConverter(Gson gson, TypeAdapter adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public l0_2 convert(Object value) throws IOException {
        Buffer buffer = new Buffer();
        // The writer encodes in UTF-8 so the bytes match the charset declared in mediaType.
        OutputStreamWriter writer = new OutputStreamWriter(new BufferOutputStream(buffer), utf8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing flushes the writer chain into the buffer. Reading before this could miss
        // buffered characters.
        jsonWriter.close();
        // Drains every buffered byte, leaving the buffer empty.
        return new l0_2(mediaType, buffer.readByteString(buffer.size));
    }
}
