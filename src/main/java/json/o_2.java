package json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * GsonBuilder under its short name: g is the date pattern (none unless set), a() creates the Gson.
 */
public final class o_2 {
    public String g;

    public Gson a() {
        GsonBuilder builder = new GsonBuilder();
        if (g != null) {
            builder.setDateFormat(g);
        }
        return builder.create();
    }
}
