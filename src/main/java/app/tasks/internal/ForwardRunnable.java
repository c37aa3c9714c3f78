/*
 * Executes one continueWith step and settles the downstream task from its outcome.
 */
package app.tasks.internal;

/**
 * Runs a plain-result continuation on the forwarder's executor and settles its completion source
 * with the value, or with the failure the continuation threw.
 */
final class ForwardRunnable implements Runnable {

  final TaskContinuationForwarder forwarder;
  final Task task;

  ForwardRunnable(TaskContinuationForwarder forwarder, Task task) {
    this.forwarder = forwarder;
    this.task = task;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final void run() {
    final Object result;
    try {
      result = forwarder.continuation.then(task);
    } catch (RuntimeExecutionException e) {
      if (e.getCause() instanceof Exception) {
        forwarder.completionSource.setException((Exception) e.getCause());
      } else {
        forwarder.completionSource.setException(e);
      }
      return;
    } catch (Exception e) {
      forwarder.completionSource.setException(e);
      return;
    }
    // Kept outside the try, so that a failure inside setResult is not turned into setException.
    forwarder.completionSource.setResult(result);
  }
}
