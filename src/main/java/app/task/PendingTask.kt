package app.task

/** A task whose result can be awaited. */
interface PendingTask {
    suspend fun await(): Any?
}
