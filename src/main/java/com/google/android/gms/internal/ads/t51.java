package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

import tasks.Task;

/**
 * Small helpers under one short name: Play services' Tasks.call and Tasks.forResult, hiding the
 * keyboard, and Kotlin's listOf.
 */
public final class t51 {
    private t51() {
    }

    /**
     * Tasks.call: runs the callable on the executor and waits for it, as the finished task holds
     * its result or its failure.
     */
    public static Task g(Callable<?> callable, Executor executor) {
        FutureTask<Object> future = new FutureTask<>(callable::call);
        executor.execute(future);
        try {
            return new Task(future.get(), null);
        } catch (Exception e) {
            return new Task(null, e);
        }
    }

    /** Tasks.forResult. */
    public static Task l(Object result) {
        return new Task(result, null);
    }

    /** Hides the soft keyboard shown for the view. */
    public static void s(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @SafeVarargs
    public static <T> List<T> b(T... items) {
        return Arrays.asList(items);
    }
}
