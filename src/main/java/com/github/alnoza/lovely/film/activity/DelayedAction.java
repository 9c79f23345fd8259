/*
 * Background half of AdActivity.afterDelay. doAsync calls this one-argument function with its
 * AnkoAsyncContext, and the function sleeps for delay milliseconds on the worker thread. It then
 * hands a UiAction wrapping the stored action to BackgroundTasks.runOnUiThread with that context.
 */
package com.github.alnoza.lovely.film.activity;

import com.github.alnoza.lovely.film.util.BackgroundTasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class DelayedAction extends Lambda implements Function1 {
    final long delay;
    final Function0 action;

    public final void runDelayed(AnkoAsyncContext<AdActivity> receiver) {
        try {
            Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
            // An interrupt during the sleep raises InterruptedException, which the catch rethrows
            // unchanged through sneakyThrow.
            Thread.sleep(this.delay);
            // Invokes the delayed action once control is back on the UI thread
            final class UiAction extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    run();
                    return Unit.INSTANCE;
                }

                public final void run() {
                    DelayedAction.this.action.invoke();
                }

                UiAction() {
                    super(0);
                }
            }
            BackgroundTasks.runOnUiThread(receiver, new UiAction());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object invoke(Object receiver) {
        this.runDelayed((AnkoAsyncContext) receiver);
        return Unit.INSTANCE;
    }

    DelayedAction(long delay, Function0 action) {
        // super(1) records an arity of one, matching invoke(Object).
        super(1);
        this.delay = delay;
        this.action = action;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
