/*
 * Delivers a successful task's result to its listener through the given executor: onComplete
 * ignores unsuccessful tasks, returns early if the listener is cleared, and otherwise queues a
 * SuccessNotifier that checks the listener again under the same lock.
 */
package app.tasks.internal;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

final class SuccessListenerHolder<TResult> implements CompletionHandler<TResult> {

  final Object lock;

  private final Executor executor;

  @Nullable
  @GuardedBy("lock")
  OnSuccessListener<? super TResult> listener;

  public SuccessListenerHolder(final Executor executor,
      final OnSuccessListener<? super TResult> listener) {
    this.lock = new Object();
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public final void onComplete(Task<TResult> task) {
    if (task.isSuccessful()) {
      synchronized (lock) {
        if (listener == null) {
          return;
        }
      }

      executor.execute(new SuccessNotifier(this, task));
    }
  }
}
