/*
 * Provides a shared Executor that runs task callbacks on the main thread; its one Handler is
 * created when the class first loads.
 */
package app.tasks.internal;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

/** Executors for task callbacks. */
public final class TaskExecutors {

  /** Posts to the main looper. */
  public static final Executor mainThread = new Handler(Looper.getMainLooper())::post;

  private TaskExecutors() {}
}
