/*
 * Delivers every finished task, whatever its outcome, to a completion listener through the given
 * executor: onComplete returns early if the listener is cleared, and otherwise queues a
 * CompleteNotifier that checks the listener again under the same lock.
 */
package app.tasks.internal;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

final class CompleteListenerHolder<TResult> implements CompletionHandler<TResult> {

  final Object lock;

  private final Executor executor;

  @Nullable
  @GuardedBy("lock")
  OnCompleteListener<TResult> listener;

  public CompleteListenerHolder(Executor executor, OnCompleteListener<TResult> listener) {
    this.lock = new Object();
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public final void onComplete(Task<TResult> task) {
    synchronized (lock) {
      if (listener == null) {
        return;
      }
    }

    executor.execute(new CompleteNotifier(this, task));
  }
}
