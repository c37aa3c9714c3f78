/*
 * Defers a continuation until a task finishes: onComplete hands this forwarder and the finished
 * task to a ForwardRunnable on the given executor, whatever the task's outcome.
 */
package app.tasks.internal;

import java.util.concurrent.Executor;

final class TaskContinuationForwarder<TResult, TContinuationResult>
  implements CompletionHandler<TResult> {

  private final Executor executor;
  /**
   * Package-visible, unlike the executor, so classes in this package that hold the forwarder can
   * read them.
   */
  final Continuation<TResult, TContinuationResult> continuation;
  final TaskCompletionSource<TContinuationResult> completionSource;

  public TaskContinuationForwarder(final Executor executor,
      final Continuation<TResult, TContinuationResult> continuation,
      final TaskCompletionSource<TContinuationResult> completionSource) {
    this.executor = executor;
    this.continuation = continuation;
    this.completionSource = completionSource;
  }

  @Override
  public final void onComplete(final Task<TResult> task) {
    executor.execute(new ForwardRunnable(this, task));
  }
}
