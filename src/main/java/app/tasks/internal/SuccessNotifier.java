/*
 * Reads the task's result and passes it to the holder's listener, doing both under the holder's
 * lock and only while the listener is still set.
 */
package app.tasks.internal;

final class SuccessNotifier implements Runnable {

  final SuccessListenerHolder holder;
  final Task task;

  SuccessNotifier(SuccessListenerHolder holder, Task task) {
    this.holder = holder;
    this.task = task;
  }

  @Override
  public final void run() {
    synchronized (holder.lock) {
      if (holder.listener != null) {
        Object result = task.getResult();
        holder.listener.onSuccess(result);
      }
    }
  }
}
