/*
 * Concrete ApiClient; construction runs all of ApiClient's setup unchanged.
 */
package api;

import android.content.Context;

public class DefaultApiClient extends ApiClient {
    public DefaultApiClient(Context context) {
        super(context);
    }
}
