/*
 * Runs each command at once on the calling thread, so its exceptions reach the caller of execute.
 */
package app.util.concurrent;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public static final DirectExecutor INSTANCE = new DirectExecutor();

    @Override
    public final void execute(Runnable command) {
        command.run();
    }
}
