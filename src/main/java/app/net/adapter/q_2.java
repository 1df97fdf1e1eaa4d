package app.net.adapter;

import java.util.concurrent.Executor;

/**
 * Plainest shape of Retrofit's executor-backed call, named by ResponseHandler's hand-on kinds:
 * the executor B that delivers results.
 */
public final class q_2 {
    public Executor B;
}
