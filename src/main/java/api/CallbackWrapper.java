/*
 * Adapts a Retrofit Callback to an ApiCallback: a successful status hands the body to onSuccess,
 * any other status is parsed into an ErrorResponse for onError, and network failures or exceptions
 * while parsing go to onFailure. A null ApiCallback drops every outcome.
 */
package api;

import com.calrofen.interurbanos.data.network.pojo.ErrorResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CallbackWrapper implements Callback {
    public final ApiCallback callback;

    public CallbackWrapper(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (callback != null) {
            callback.onFailure();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Only a 200 to 299 code counts as success, so a 404 takes the error branch even when it
        // has a body.
        if (response.raw().isSuccessful()) {
            if (callback != null) {
                Object body = response.body();
                callback.onSuccess(body);
            }
        } else {
            try {
                ErrorResponse error = ErrorResponse.getErrorResponse(response.errorBody());
                if (callback != null) {
                    callback.onError(error);
                }
            } catch (final Exception e) {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        }
    }
}
