/*
 * Turns a request value into a JSON RequestBody by writing it with a Gson TypeAdapter into an
 * in-memory buffer.
 */
package api;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.regex.Pattern;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import okhttp3.MediaType;

import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

import com.google.gson.stream.JsonWriter;

public final class RequestBodyConverter implements Converter {
    public static final MediaType mediaType;

    public static final Charset utf8;

    static {
        // Every body this converter makes carries this JSON content type.
        mediaType = MediaType.get("application/json; charset=UTF-8");
        utf8 = Charset.forName("UTF-8");
    }

    public final Gson gson;
    public final TypeAdapter adapter;

    public RequestBodyConverter(Gson gson, TypeAdapter adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(Object value) throws IOException {
        Buffer buffer = new Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), utf8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing flushes the JsonWriter and the underlying writer into the buffer; reading the
        // bytes earlier could give a truncated body.
        jsonWriter.close();
        // The buffer is read out whole, so the body has a fixed length.
        return RequestBody.create(mediaType, buffer.readByteString());
    }
}
