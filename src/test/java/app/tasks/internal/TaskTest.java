/*
 * Checks Task and TaskCompletionSource under Robolectric, always with the main-thread executor.
 * Listeners and continuations therefore run only when idle drains the main looper. listen records
 * each callback as a string in events, so a test can assert both which callbacks fired and their
 * order. The three tests cover plain outcomes, mapping with continueWith, and chaining with
 * continueWithTask.
 */
package app.tasks.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskTest {

  private final Executor main = TaskExecutors.mainThread;
  private final List<String> events = new ArrayList<>();

  /**
   * Adds success, failure, cancel and complete listeners, each appending a tagged line, and
   * returns the task the last add gives back.
   */
  private <T> Task<T> listen(Task<T> task) {
    return task.addOnSuccessListener(main, r -> events.add("success " + r))
        .addOnFailureListener(main, e -> events.add("failure " + e.getMessage()))
        .addOnCanceledListener(main, () -> events.add("canceled"))
        .addOnCompleteListener(main, t -> events.add("complete"));
  }

  /**
   * Runs every task queued on the main looper; in these tests nothing posted to the main-thread
   * executor runs until this is called.
   */
  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void eachOutcomeReachesItsListenersOnTheExecutor() {
    TaskCompletionSource<String> ok = new TaskCompletionSource<>();
    listen(ok.getTask());
    ok.setResult("done");
    assertTrue(events.isEmpty()); // delivered on the executor, not inline
    idle();
    // The outcome's own listener fires first and the complete listener after it.
    assertEquals(List.of("success done", "complete"), events);

    events.clear();
    TaskCompletionSource<String> failed = new TaskCompletionSource<>();
    failed.setException(new IllegalStateException("boom"));
    listen(failed.getTask()); // added after completion: fires at once
    idle();
    assertEquals(List.of("failure boom", "complete"), events);

    events.clear();
    TaskCompletionSource<String> canceled = new TaskCompletionSource<>();
    listen(canceled.getTask());
    canceled.setCanceled();
    idle();
    assertEquals(List.of("canceled", "complete"), events);
    // A canceled task counts as complete but not successful.
    assertFalse(canceled.getTask().isSuccessful());
  }

  @Test
  public void continueWithMapsTheResultAndUnwrapsAFailure() {
    TaskCompletionSource<Integer> source = new TaskCompletionSource<>();
    // 41 becomes "n=42": the continuation reads the settled result and adds one.
    Task<String> mapped = source.getTask().continueWith(main, t -> "n=" + (t.getResult() + 1));
    source.setResult(41);
    idle();
    assertEquals("n=42", mapped.getResult());

    TaskCompletionSource<Integer> failing = new TaskCompletionSource<>();
    Exception cause = new IllegalArgumentException("bad");
    failing.setException(cause);
    // The continuation calls getResult on a failed task, which throws; the task it yields fails
    // with that same cause object, not a wrapper around it.
    Task<String> after = failing.getTask().continueWith(main, t -> "n=" + t.getResult());
    idle();
    assertFalse(after.isSuccessful());
    assertSame(cause, after.getException());
  }

  @Test
  public void continueWithTaskSettlesFromTheReturnedTask() {
    TaskCompletionSource<String> next = new TaskCompletionSource<>();
    TaskCompletionSource<Integer> source = new TaskCompletionSource<>();
    // source settles with 1, but chained follows next, the task the continuation returns, so it
    // stays pending until next settles.
    Task<String> chained = listen(source.getTask().continueWithTask(main, t -> next.getTask()));
    source.setResult(1);
    idle();
    assertTrue(events.isEmpty()); // waits for the returned task
    next.setResult("second");
    idle();
    assertEquals(List.of("success second", "complete"), events);
    assertEquals("second", chained.getResult());

    TaskCompletionSource<String> failedNext = new TaskCompletionSource<>();
    failedNext.setException(new RuntimeException("next failed"));
    // source has already settled with 1, so these three continuations all run on the next idle.
    Task<String> failed = source.getTask().continueWithTask(main, t -> failedNext.getTask());
    TaskCompletionSource<String> canceledNext = new TaskCompletionSource<>();
    canceledNext.setCanceled();
    Task<String> canceled = source.getTask().continueWithTask(main, t -> canceledNext.getTask());
    // A continuation that returns null leaves its task failed with a NullPointerException.
    Task<String> nullTask = source.getTask().continueWithTask(main, t -> null);
    idle();
    assertEquals("next failed", failed.getException().getMessage());
    assertTrue(canceled.isCanceled());
    assertTrue(nullTask.getException() instanceof NullPointerException);
  }
}
