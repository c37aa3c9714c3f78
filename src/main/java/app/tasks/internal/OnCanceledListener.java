/*
 * Called when a task was canceled; it receives neither a result nor an exception.
 */
package app.tasks.internal;

public interface OnCanceledListener {
  void onCanceled();
}
