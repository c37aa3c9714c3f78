/*
 * Delivers a task's cancellation to a listener through the given executor: onComplete skips tasks
 * that were not canceled and a cleared listener, then queues a CanceledNotifier, which checks the
 * listener again under the same lock.
 */
package app.tasks.internal;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

final class CancelListenerHolder<TResult> implements CompletionHandler<TResult> {

  final Object lock;

  private final Executor executor;

  @Nullable
  @GuardedBy("lock")
  OnCanceledListener listener;

  public CancelListenerHolder(Executor executor, OnCanceledListener listener) {
    this.lock = new Object();
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public final void onComplete(Task<TResult> task) {
    if (task.isCanceled()) {
      synchronized (lock) {
        if (listener == null) {
          return;
        }
      }

      executor.execute(new CanceledNotifier(this));
    }
  }
}
