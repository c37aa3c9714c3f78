/*
 * Defines the consumer side of an asynchronous result: state queries, and listeners for success,
 * failure, cancel or any completion. continueWith and continueWithTask each return a new task that
 * settles from the continuation's outcome. Each add method returns the same task, so calls can be
 * chained.
 */
package app.tasks.internal;

import java.util.concurrent.Executor;

/**
 * The outcome of a piece of work that finishes later: it succeeds with a result, fails with an
 * exception or is canceled. Listeners and continuations run on the executor given with them.
 */
public abstract class Task<TResult> {

  public abstract boolean isSuccessful();

  public abstract boolean isCanceled();

  /** The failure of a failed task, else null. */
  public abstract Exception getException();

  /** The result of a successful task; a failed task throws RuntimeExecutionException. */
  public abstract TResult getResult();

  public abstract Task<TResult> addOnSuccessListener(Executor executor,
      OnSuccessListener<? super TResult> listener);

  public abstract Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener);

  public abstract Task<TResult> addOnCanceledListener(Executor executor,
      OnCanceledListener listener);

  public abstract Task<TResult> addOnCompleteListener(Executor executor,
      OnCompleteListener<TResult> listener);

  public abstract <TContinuationResult> Task<TContinuationResult> continueWith(Executor executor,
      Continuation<TResult, TContinuationResult> continuation);

  /**
   * The continuation itself returns a task, and the result type is that inner task's result, not a
   * Task of a Task.
   */
  public abstract <TContinuationResult> Task<TContinuationResult> continueWithTask(
      Executor executor, Continuation<TResult, Task<TContinuationResult>> continuation);
}
