/*
 * Chains a continuation that itself returns a task: onComplete runs the continuation through
 * ContinuationRunnable on the given executor, and the three listener callbacks then copy the
 * returned task's result, failure or cancellation into completionSource.
 */
package app.tasks.internal;

import java.util.concurrent.Executor;

final class ContinueWithTaskCompletion<TResult, TContinuationResult> implements
    OnSuccessListener<TContinuationResult>, OnFailureListener, OnCanceledListener,
    CompletionHandler {

  private final Executor executor;
  /**
   * Package-visible so ContinuationRunnable can call the continuation and settle the source
   * directly.
   */
  final Continuation<TResult, Task<TContinuationResult>> continuation;
  final TaskCompletionSource<TContinuationResult> completionSource;

  public ContinueWithTaskCompletion(final Executor executor,
      final Continuation<TResult, Task<TContinuationResult>> continuation,
      final TaskCompletionSource<TContinuationResult> completionSource) {
    this.executor = executor;
    this.continuation = continuation;
    this.completionSource = completionSource;
  }

  @Override
  public final void onComplete(final Task task) {
    executor.execute(new ContinuationRunnable(this, task));
  }

  @Override
  public final void onCanceled() {
    completionSource.setCanceled();
  }

  @Override
  public final void onFailure(final Exception exception) {
    completionSource.setException(exception);
  }

  @Override
  public final void onSuccess(final TContinuationResult result) {
    completionSource.setResult(result);
  }
}
