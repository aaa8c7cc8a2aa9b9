/*
 * Runs a Task and returns its value; the interface is marked for worker-thread use.
 */
package app.worker;

import androidx.annotation.WorkerThread;

@WorkerThread
public interface WorkerTaskRunner {
   <T> T executeTask(WorkerTaskRunner.Task<T> task);

   public interface Task<T> {
      T execute();
   }
}
