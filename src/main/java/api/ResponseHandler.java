package api;

import androidx.emoji2.text.m_2;

import com.calrofen.interurbanos.data.network.pojo.ErrorResponse;

import app.net.adapter.q_2;

import java.util.concurrent.CompletableFuture;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import app.sessions.TransportHelper;

/**
 * Callback whose kind decides whether it notifies an {@link ApiCallback}, completes a future
 * or hands the result on to another callback through an executor.
 */
public final class ResponseHandler implements Callback {
    public final Object owner;
    public final Object target;
    /**
     * kind decides how target is cast: 0 is an ApiCallback, 1 and 2 are CompletableFutures, and
     * any other value is a Callback run on owner's executor. A target of the wrong type fails with
     * ClassCastException only when a result arrives.
     */
    public final int kind;

    public ResponseHandler(Object owner, int kind, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        switch (kind) {
            case 0:
                ((ApiCallback) target).onFailure();
                return;
            // Kinds 1 and 2 both fail the future with the transport exception.
            case 1:
                ((CompletableFuture) target).completeExceptionally(t);
                return;
            case 2:
                ((CompletableFuture) target).completeExceptionally(t);
                return;
            default: {
                // owner is read only on this path and must be a q_2.
                var executor = ((q_2) owner).B;
                var future = (Callback) target;
                executor.execute(new m_2(this, future, t, 15));
                return;
            }
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (kind) {
            // Kind 0 parses the error body into an ErrorResponse. A missing body, an unparseable
            // body or any exception while reading it ends in onFailure instead of onError.
            case 0:
                if (response.raw().isSuccessful()) {
                    ((ApiCallback) target).onSuccess(response.body());
                } else {
                    var errorBody = response.errorBody();

                    if (errorBody != null) {
                        try {
                            String errorBodyString = errorBody.string();
                            ErrorResponse errorResponse =
                                ErrorResponse.getErrorResponse(TransportHelper.decryptPayload(errorBodyString));
                            if (errorResponse != null) {
                                ((ApiCallback) target).onError(errorResponse);
                            } else {
                                new IllegalArgumentException("Could not deserialize error body");
                                ((ApiCallback) target).onFailure();
                            }
                        } catch (Exception e) {
                            ((ApiCallback) target).onFailure();
                        }
                    } else {
                        new IllegalArgumentException("Error body is empty");
                        ((ApiCallback) target).onFailure();
                    }
                }
                return;
            case 1:
                // Kind 1 gives the body only for a successful status. An HTTP error fails the
                // future with an HttpException built from the response.
                if (response.raw().isSuccessful()) {
                    ((CompletableFuture) target).complete(response.body());
                } else {
                    ((CompletableFuture) target)
                        .completeExceptionally(new HttpException(response));
                }
                return;
            // Kind 2 completes with the whole Response even for HTTP errors, so the caller must
            // check the status.
            case 2:
                ((CompletableFuture) target).complete(response);
                return;
            default: {
                var executor = ((q_2) owner).B;
                var future = (Callback) target;
                executor.execute(new m_2(this, future, response, 14));
            }
        }
    }
}
