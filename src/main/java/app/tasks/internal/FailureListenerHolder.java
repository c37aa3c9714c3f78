/*
 * Delivers a failure to its listener through the given executor; a task counts as failed only when
 * it is neither successful nor canceled, so canceled tasks never reach this listener, and a
 * cleared listener stops the call both before and after FailureNotifier is queued.
 */
package app.tasks.internal;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

final class FailureListenerHolder<TResult> implements CompletionHandler<TResult> {

  final Object lock;

  private final Executor executor;

  @Nullable
  @GuardedBy("lock")
  OnFailureListener listener;

  public FailureListenerHolder(Executor executor, OnFailureListener listener) {
    this.lock = new Object();
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public final void onComplete(Task<TResult> task) {
    if (!task.isSuccessful() && !task.isCanceled()) {
      synchronized (lock) {
        if (listener == null) {
          return;
        }
      }

      executor.execute(new FailureNotifier(this, task));
    }
  }
}
