// Stand-in for Anko's doAsync: runs a task on a background thread with an AnkoAsyncContext.
package org.jetbrains.anko;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AsyncKt {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static <T> Future<Unit> doAsync(T receiver, final Function1<? super Throwable, Unit> exceptionHandler,
                                           final Function1<? super AnkoAsyncContext<T>, Unit> task) {
        final AnkoAsyncContext<T> context = new AnkoAsyncContext<T>(new WeakReference<T>(receiver));
        return executor.submit(() -> {
            try {
                return task.invoke(context);
            } catch (Throwable thrown) {
                if (exceptionHandler != null) {
                    exceptionHandler.invoke(thrown);
                }
                // Rethrowing fails the Future here; Anko's doAsync returns Unit after calling the
                // handler.
                throw thrown;
            }
        });
    }
}
