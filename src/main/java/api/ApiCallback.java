/*
 * Callbacks for the three outcomes of an API request.
 */
package api;

import com.calrofen.interurbanos.data.network.pojo.ErrorResponse;

public interface ApiCallback {
    void onSuccess(Object object);

    void onError(ErrorResponse response);

    void onFailure();
}
