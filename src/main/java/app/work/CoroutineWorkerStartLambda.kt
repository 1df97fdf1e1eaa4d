package app.work

import androidx.work.CoroutineWorker
import app.work.l_2

internal suspend fun coroutineWorkerStartLambda(resultHolder: l_2, worker: CoroutineWorker) {
    // Always fails, so the holder is never completed.
    val result: Any = throw IllegalStateException("Not implemented")
    resultHolder.B.j(result)
}
