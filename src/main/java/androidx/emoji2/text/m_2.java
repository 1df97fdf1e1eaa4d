package androidx.emoji2.text;

import api.ResponseHandler;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * Plainest shape of Retrofit's delivery runnable, named by ResponseHandler's hand-on kinds: kind 14
 * hands a response on to the callback, kind 15 a failure.
 */
public final class m_2 implements Runnable {
    public final ResponseHandler handler;
    public final Callback callback;
    public final Object result;
    public final int kind;

    public m_2(ResponseHandler handler, Callback callback, Object result, int kind) {
        this.handler = handler;
        this.callback = callback;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 14) {
            callback.onResponse(null, (Response) result);
        } else {
            callback.onFailure(null, (Throwable) result);
        }
    }
}
