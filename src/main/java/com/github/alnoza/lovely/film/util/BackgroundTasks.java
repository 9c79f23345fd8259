package com.github.alnoza.lovely.film.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.AnkoAsyncContext;

/**
 * Hands work from a background task to the UI thread.
 */
public final class BackgroundTasks {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    // Runs the action on the UI thread while the task's receiver is still there.
    public static final <T> boolean runOnUiThread(final AnkoAsyncContext<T> $receiver, final Function0<Unit> action) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(action, "action");
        if ($receiver.getWeakRef().get() == null) {
            return false;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if ($receiver.getWeakRef().get() != null) {
                    action.invoke();
                }
            }
        });
        return true;
    }

    // Runs the action on the UI thread: at once when called there, else posted.
    public static final void runOnUiThread(Context $receiver, final Function0<Unit> action) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(action, "action");
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.invoke();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    action.invoke();
                }
            });
        }
    }
}
