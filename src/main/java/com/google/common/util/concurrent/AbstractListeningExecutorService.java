/*
 * Implements submit and the invoke methods on top of the subclass's execute. Each task is wrapped
 * in a ListenableFutureTask and handed to execute, and the task itself is returned as the future.
 * The submit overloads forward to the matching a overloads, and invokeAny forwards to
 * MoreExecutors.invokeAnyImpl with a flag saying whether a deadline applies. Both invokeAll
 * methods keep one rule: unless every future finishes within the call, the finally block cancels
 * all of them with interruption.
 */
package com.google.common.util.concurrent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Abstract {@code ListeningExecutorService} implementation that wraps provided {@code Runnable}s
 * and {@code Callable}s in {@code ListenableFutureTask}s and runs them through {@code execute}.
 *
 **/
abstract class AbstractListeningExecutorService implements ListeningExecutorService {

    @Override
    public Future submit(Runnable task) {
        return a(task);
    }

    @Override
    public Future submit(Runnable task, Object result) {
        return a(task, result);
    }

    @Override
    public Future submit(Callable task) {
        return (ListenableFuture) a(task);
    }

    public ListenableFuture a(java.lang.Runnable runnable) {
        // The null result is what get returns once the runnable completes.
        ListenableFutureTask task = ListenableFutureTask.create(runnable, (Object) null);
        execute(task);
        return task;
    }

    public ListenableFuture a(java.lang.Runnable runnable, Object o) {
        ListenableFutureTask task = ListenableFutureTask.create(runnable, (Object) o);
        execute(task);
        return task;
    }

    @Override
    public ListenableFuture a(java.util.concurrent.Callable callable) {
        ListenableFutureTask task = ListenableFutureTask.create(callable);
        execute(task);
        return task;
    }

    @Override
    public Object invokeAny(Collection tasks) throws InterruptedException, ExecutionException {
        try {
            return MoreExecutors.invokeAnyImpl(this,tasks,false,0);
        } catch (TimeoutException e) {
            throw new AssertionError(); //should be never thrown because the bolean controls the Exception
        }
    }

    @Override
    public Object invokeAny(Collection tasks, long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return MoreExecutors.invokeAnyImpl(this, tasks, true , unit.toNanos(timeout));
    }

    @Override
    public List invokeAll(Collection tasks) throws InterruptedException {
        if (tasks == null) {
            throw new NullPointerException();
        }
        // Each element is cast to Callable; a ClassCastException or an exception from execute
        // leaves done false, so the futures already added are cancelled.
        List futures = new ArrayList(tasks.size());
        boolean done = false;
        try {
            for (Object t : tasks) {
                ListenableFuture f = ListenableFutureTask.create((Callable<Object>)t);
                futures.add(f);
                execute((Runnable) f);
            }
            // Waits for each unfinished future in order. Cancellation and task failures are
            // ignored because they stay visible in the returned futures, while an
            // InterruptedException escapes and triggers the cancellation below.
            for (Object f : futures) {
                if (!((Future)f).isDone()) {
                    try {
                        ( (Future) f ).get();
                    } catch (CancellationException ignore) {
                    } catch (ExecutionException ignore) {
                    }
                }
            }
            done = true;
            return futures;
        } finally {
            // Calling cancel on a future that already finished has no effect, so only pending
            // tasks are interrupted.
            if (!done)
                for (Object f : futures) {
                    ( (Future) f ).cancel(true);
                }
        }
    }

    @Override
    public List invokeAll(Collection tasks, long timeout, TimeUnit unit) throws InterruptedException {
        if (tasks == null || unit == null) {
            throw new NullPointerException();
        }
        long nanos = unit.toNanos(timeout);
        List futures = new ArrayList(tasks.size());
        boolean done = false;
        try {
            for (Object t : tasks) {
                // All futures are built before any is executed, so a bad element fails before any
                // task starts.
                futures.add(ListenableFutureTask.create((Callable<Object>) t));
            }
            long lastTime = System.nanoTime();
            // Interleave time checks and calls to execute in case
            // executor doesn't have any/much parallelism.
            Iterator it = futures.iterator();
            while (it.hasNext()) {
                execute((Runnable) (it.next()));
                long now = System.nanoTime();
                // Elapsed time is charged after every execute call. For example, with a 100 ms
                // budget and an executor that runs each task inline for 30 ms, the remaining time
                // goes 70, 40, 10, then -20, and the method returns after the fourth task.
                nanos -= now - lastTime;
                lastTime = now;
                // Returning here leaves done false, so the finally block cancels every future,
                // including ones never executed.
                if (nanos <= 0)
                    return futures;
            }
            for (Object f : futures) {
                if (!( (Future) f).isDone()) {
                    if (nanos <= 0)
                        return futures;
                    // Waits at most the remaining budget; a timeout returns at once and the
                    // finally block cancels the rest.
                    try {
                        ( (Future) f ).get(nanos, TimeUnit.NANOSECONDS);
                    } catch (CancellationException ignore) {
                    } catch (ExecutionException ignore) {
                    } catch (TimeoutException toe) {
                        return futures;
                    }
                    // Time is deducted only after waiting on an unfinished future; futures that
                    // are already done cost nothing.
                    long now = System.nanoTime();
                    nanos -= now - lastTime;
                    lastTime = now;
                }
            }
            done = true;
            return futures;
        } finally {
            if (!done)
                for (Object f : futures) {
                    ( (Future) f ).cancel(true);
                }
        }
    }
}
