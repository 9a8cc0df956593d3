/*
 * Wraps a single-thread executor so queued work runs one task at a time, in submission order, and
 * can be suspended and continued. pause shuts the executor down, keeps the tasks that had not
 * started in taskBuffer and sets executor to null. While it is null, addTask also buffers, and
 * resume starts a fresh executor and replays the buffer in order. Every method locks on the
 * instance.
 */
package com.garrino.game.chess;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPool {

    private ExecutorService executor;
    private List<Runnable> taskBuffer;

    public ThreadPool() {

        executor = Executors.newSingleThreadExecutor();
        taskBuffer = new LinkedList<Runnable>();
    }

    public void pause() {

        synchronized (this) {
            if (executor != null) {
                // shutdownNow interrupts the running task and returns only the unstarted ones, so
                // the interrupted task is not run again on resume.
                Iterator<Runnable> it = executor.shutdownNow().iterator();
                while (it.hasNext()) {
                    taskBuffer.add(it.next());
                    it.remove();
                }
                executor = null;
            }
        }
    }

    public void resume() {
        synchronized (this) {
            // A non-null executor means not paused, so a second resume does nothing.
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor();
                Iterator<Runnable> it = taskBuffer.iterator();
                while (it.hasNext()) {
                    executor.execute(it.next());
                    it.remove();
                }
            }
        }
    }

    public void shutDown() {

        synchronized (this) {
            if (executor != null) {
                // Unlike pause, the reference is kept and unstarted tasks are dropped rather than
                // buffered.
                executor.shutdownNow();
            }
        }
    }

    public void addTask(Runnable task) {

        synchronized (this) {
            // A null executor means paused: the task waits in taskBuffer until resume.
            if (executor == null) {
                taskBuffer.add(task);
            } else {
                executor.execute(task);
            }
        }
    }
}
