package app.shared;

import app.work.g_2;

/**
 * Progress data recorded for a work spec.
 */
public final class WorkProgressEntry {
    public final String workSpecId;

    public final g_2 progress;

    /**
     * Both arguments go through qd.n_2.x with their names before being stored. The final fields
     * never change afterwards.
     */
    public WorkProgressEntry(String workSpecId, g_2 progress) {
        qd.n_2.x(workSpecId, "workSpecId");
        qd.n_2.x(progress, "progress");
        this.workSpecId = workSpecId;
        this.progress = progress;
    }
}
