package runner;

import android.os.Handler;

import java.util.List;

import app.init.steps.InitStep;

/**
 * Runs the startup steps in list order and sends each step's result message to the handler, then
 * a message with what = doneWhat once the list has run.
 */
public final class TaskListRunnable implements Runnable {
    public final List<?> tasks;
    public final Handler handler;
    public final int doneWhat;

    public TaskListRunnable(List<?> tasks, Handler handler, int doneWhat) {
        this.tasks = tasks;
        this.handler = handler;
        this.doneWhat = doneWhat;
    }

    @Override
    public void run() {
        for (Object task : tasks) {
            handler.sendMessage(((InitStep) task).execute());
        }
        handler.sendEmptyMessage(doneWhat);
    }
}
