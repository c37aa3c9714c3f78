/*
 * Called with the result of a task that succeeded.
 */
package app.tasks.internal;

public interface OnSuccessListener<TResult> {
  void onSuccess(TResult result);
}
