package app.shared;

import app.work.g_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Progress data recorded for a work spec.
 */
public final class WorkProgressEntry {
    public final String workSpecId;

    public final g_2 progress;

    /**
     * Both arguments go through Intrinsics.checkNotNullParameter with their names before being stored. The final fields
     * never change afterwards.
     */
    public WorkProgressEntry(String workSpecId, g_2 progress) {
        Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
        Intrinsics.checkNotNullParameter(progress, "progress");
        this.workSpecId = workSpecId;
        this.progress = progress;
    }
}
