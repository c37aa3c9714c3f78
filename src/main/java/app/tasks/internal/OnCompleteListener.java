/*
 * Called once a task settles in any state, with the task to inspect.
 */
package app.tasks.internal;

public interface OnCompleteListener<TResult> {
  void onComplete(Task<TResult> task);
}
