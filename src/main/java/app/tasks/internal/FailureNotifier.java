/*
 * Calls the listener with the task's exception under the holder's lock; if getException returns
 * null, requireNonNull throws NullPointerException before the listener runs.
 */
package app.tasks.internal;

final class FailureNotifier implements Runnable {

  final FailureListenerHolder holder;
  final Task task;

  FailureNotifier(FailureListenerHolder holder, Task task) {
    this.holder = holder;
    this.task = task;
  }

  @Override
  public final void run() {
    synchronized (holder.lock) {
      if (holder.listener != null) {
        OnFailureListener listener = holder.listener;
        Exception exception = task.getException();
        java.util.Objects.requireNonNull(exception);

        listener.onFailure(exception);
      }
    }
  }
}
