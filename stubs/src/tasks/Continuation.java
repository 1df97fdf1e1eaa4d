// Stand-in for Play services' SuccessContinuation: maps a task's result to the next task.
package tasks;

/** Turns a successful result into the next task. */
public interface Continuation {
    Task then(Object value);
}
