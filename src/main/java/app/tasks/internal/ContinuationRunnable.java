/*
 * Runs a continuation on a finished task, then ties its completion source to the task the
 * continuation returns.
 */
package app.tasks.internal;

final class ContinuationRunnable implements Runnable {

  final ContinueWithTaskCompletion runner;
  final Task task;

  ContinuationRunnable(ContinueWithTaskCompletion runner, Task task) {
    this.runner = runner;
    this.task = task;
  }

  @Override
  public final void run() {
    final Task nextTask;
    try {
      nextTask = (Task) this.runner.continuation.then(task);
    } catch (RuntimeExecutionException e) {
      // Unwrap the original failure where there is one
      if (e.getCause() instanceof Exception) {
        // For example, a wrapper whose cause is an IOException fails the source with that
        // IOException; a cause that is an Error, or no cause at all, fails it with the wrapper.
        runner.completionSource.setException((Exception) e.getCause());
      } else {
        runner.completionSource.setException(e);
      }
      return;
    } catch (Exception e) {
      runner.completionSource.setException(e);
      return;
    }

    if (nextTask == null) {
      runner.onFailure(new NullPointerException("Continuation returned null"));
      return;
    }

    // Whatever outcome nextTask reaches is copied into the same completion source, with the
    // forwarding run through TaskExecutors.mainThread.
    nextTask.addOnSuccessListener(TaskExecutors.mainThread,
        runner);
    nextTask.addOnFailureListener(TaskExecutors.mainThread,
        runner);
    nextTask.addOnCanceledListener(TaskExecutors.mainThread,
        runner);
  }
}
