// Stand-in for Remote Config's config container: a set of values with its fetch time.
package qd;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Config values and their metadata. */
public final class d_2 {
    /** The fetch time given to defaults. */
    public static final Date h = new Date(0L);
    public final JSONObject configs;
    public final Date fetchTime;

    public d_2(JSONObject configs, Date fetchTime, JSONArray experiments, JSONObject personalization, long templateVersion,
            JSONArray rollouts) throws JSONException {
        this.configs = new JSONObject(configs.toString());
        this.fetchTime = fetchTime;
    }
}
