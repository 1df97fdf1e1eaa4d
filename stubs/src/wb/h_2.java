// Stand-in for Firebase's direct executor: runs each task on the calling thread.
package wb;

import java.util.concurrent.Executor;

/** Runs tasks at once. */
public enum h_2 implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
