/*
 * Runs on the holder's executor and calls onCanceled only if the holder's listener is still set,
 * holding the holder's lock for the whole call.
 */
package app.tasks.internal;

final class CanceledNotifier implements Runnable {

  final CancelListenerHolder listenerHolder;

  CanceledNotifier(CancelListenerHolder listenerHolder) {
    this.listenerHolder = listenerHolder;
  }

  @Override
  public final void run() {
    synchronized (this.listenerHolder.lock) {
      if (this.listenerHolder.listener != null) {
        this.listenerHolder.listener.onCanceled();
      }
    }
  }
}
