/*
 * Calls the holder's listener with the task on the executor's thread, and skips the call if the
 * listener was cleared after scheduling.
 */
package app.tasks.internal;

final class CompleteNotifier implements Runnable {

  final CompleteListenerHolder holder;
  final Task task;

  CompleteNotifier(CompleteListenerHolder holder, Task task) {
    this.holder = holder;
    this.task = task;
  }

  @Override
  public final void run() {
    synchronized (holder.lock) {
      if (holder.listener != null) {
        holder.listener.onComplete(task);
      }
    }
  }
}
