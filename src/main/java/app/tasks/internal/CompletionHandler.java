/*
 * Gives TaskImpl one callback type to queue and fire for every kind of handler.
 */
package app.tasks.internal;

/** What a Task calls once it has settled: the listener holders and continuation runners. */
interface CompletionHandler<TResult> {
  void onComplete(Task<TResult> task);
}
