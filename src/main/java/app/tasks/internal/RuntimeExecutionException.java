/*
 * Carries a task's failure out of getResult as an unchecked exception, so callers need not declare
 * it.
 */
package app.tasks.internal;

/** Thrown by Task.getResult() on a failed task; the cause is the task's exception. */
public class RuntimeExecutionException extends RuntimeException {
  public RuntimeExecutionException(Throwable cause) {
    super(cause);
  }
}
