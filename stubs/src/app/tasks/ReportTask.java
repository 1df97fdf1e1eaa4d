// Stand-in for a Crashlytics worker task that runs a queued report.
package app.tasks;

import app.dispatch.Dispatcher;

/** Runs a report on the worker. */
public final class ReportTask implements Runnable {
    private final Dispatcher worker;
    private final Runnable report;
    private final int kind;

    public ReportTask(Dispatcher worker, Runnable report, int kind) {
        this.worker = worker;
        this.report = report;
        this.kind = kind;
    }

    @Override
    public void run() {
        report.run();
    }
}
