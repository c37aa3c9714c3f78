/*
 * Keeps a task's state under one lock. add either queues a handler or, once the task is complete,
 * runs it at once on the calling thread. settle flips the state, takes a snapshot of the queue and
 * runs each queued handler after leaving the lock. Because complete is set under the same lock
 * that add checks, every handler runs exactly once, whether it was queued before settling or added
 * after.
 */
package app.tasks.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The Task behind a TaskCompletionSource. Handlers added before completion wait in a queue that is
 * flushed once when the task settles; handlers added afterwards fire at once.
 */
final class TaskImpl<TResult> extends Task<TResult> {

  private final Object lock = new Object();
  private final List<CompletionHandler<TResult>> handlers = new ArrayList<>();
  private boolean complete;
  /**
   * A cancel is recorded with both result and exception null, so isSuccessful reports false and
   * getResult returns null.
   */
  private boolean canceled;
  private TResult result;
  private Exception exception;

  @Override
  public boolean isSuccessful() {
    synchronized (lock) {
      // An unsettled task is not successful, nor is a canceled or failed one.
      return complete && !canceled && exception == null;
    }
  }

  @Override
  public boolean isCanceled() {
    synchronized (lock) {
      return canceled;
    }
  }

  @Override
  public Exception getException() {
    synchronized (lock) {
      return exception;
    }
  }

  @Override
  public TResult getResult() {
    synchronized (lock) {
      // Only a failure throws; an unsettled or canceled task returns null here.
      if (exception != null) {
        throw new RuntimeExecutionException(exception);
      }
      return result;
    }
  }

  @Override
  public Task<TResult> addOnSuccessListener(Executor executor,
      OnSuccessListener<? super TResult> listener) {
    return add(new SuccessListenerHolder<>(executor, listener));
  }

  @Override
  public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
    return add(new FailureListenerHolder<>(executor, listener));
  }

  @Override
  public Task<TResult> addOnCanceledListener(Executor executor, OnCanceledListener listener) {
    return add(new CancelListenerHolder<>(executor, listener));
  }

  @Override
  public Task<TResult> addOnCompleteListener(Executor executor,
      OnCompleteListener<TResult> listener) {
    return add(new CompleteListenerHolder<>(executor, listener));
  }

  @Override
  public <TContinuationResult> Task<TContinuationResult> continueWith(Executor executor,
      Continuation<TResult, TContinuationResult> continuation) {
    TaskCompletionSource<TContinuationResult> source = new TaskCompletionSource<>();
    add(new TaskContinuationForwarder<>(executor, continuation, source));
    return source.getTask();
  }

  @Override
  @SuppressWarnings("unchecked")
  public <TContinuationResult> Task<TContinuationResult> continueWithTask(Executor executor,
      Continuation<TResult, Task<TContinuationResult>> continuation) {
    TaskCompletionSource<TContinuationResult> source = new TaskCompletionSource<>();
    add(new ContinueWithTaskCompletion<>(executor, continuation, source));
    return source.getTask();
  }

  void setResult(TResult value) {
    settle(value, null, false);
  }

  void setException(Exception e) {
    settle(null, e, false);
  }

  void setCanceled() {
    settle(null, null, true);
  }

  private Task<TResult> add(CompletionHandler<TResult> handler) {
    synchronized (lock) {
      if (!complete) {
        handlers.add(handler);
        return this;
      }
    }
    // Runs outside the lock, so other threads are not held out while the handler works.
    handler.onComplete(this);
    return this;
  }

  private void settle(TResult value, Exception e, boolean cancel) {
    List<CompletionHandler<TResult>> waiting;
    synchronized (lock) {
      // Settling twice throws, whichever setter is used, so the first outcome always stands.
      if (complete) {
        throw new IllegalStateException("Task is already complete");
      }
      complete = true;
      result = value;
      exception = e;
      canceled = cancel;
      // The copy and clear empty the queue under the lock; the handlers then run in the order they
      // were added.
      waiting = new ArrayList<>(handlers);
      handlers.clear();
    }
    for (CompletionHandler<TResult> handler : waiting) {
      handler.onComplete(this);
    }
  }
}
