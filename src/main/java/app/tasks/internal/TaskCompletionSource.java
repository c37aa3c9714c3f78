/*
 * Owns one TaskImpl, handing out its read side through getTask and settling it through the three
 * setters; a second setter call throws IllegalStateException.
 */
package app.tasks.internal;

/**
 * The producer side of a Task: the work settles it once with a result, an exception or a cancel.
 */
public class TaskCompletionSource<TResult> {

  private final TaskImpl<TResult> task = new TaskImpl<>();

  public Task<TResult> getTask() {
    return task;
  }

  public void setResult(TResult result) {
    task.setResult(result);
  }

  public void setException(Exception exception) {
    task.setException(exception);
  }

  public void setCanceled() {
    task.setCanceled();
  }
}
