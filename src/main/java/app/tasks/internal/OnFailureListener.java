/*
 * Called with the exception of a task that failed.
 */
package app.tasks.internal;

public interface OnFailureListener {
  void onFailure(Exception exception);
}
