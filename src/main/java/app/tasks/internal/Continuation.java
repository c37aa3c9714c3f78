/*
 * Lets callers chain work after a task; then runs once the task settles and may throw.
 */
package app.tasks.internal;

/** Maps a finished task to the next result (continueWith) or to the next task (continueWithTask). */
public interface Continuation<TResult, TContinuationResult> {
  TContinuationResult then(Task<TResult> task) throws Exception;
}
