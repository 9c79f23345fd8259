// Stand-in for the view animation library: moves its views to their expectations over a duration,
// with start and end listeners; the static a(...) plays several one after another.
package com.github.a.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

public class a_2 {
    private final List<c_2> views = new ArrayList<c_2>();
    private long duration = 300L;
    private com.github.a.a.b.b_2 startListener;
    private com.github.a.a.b.a_2 endListener;
    private a_2[] sequence;
    private Runnable next;

    public c_2 a(View view) {
        c_2 expectations = new c_2(this, view);
        views.add(expectations);
        return expectations;
    }

    public a_2 a(long duration) {
        this.duration = duration;
        return this;
    }

    public a_2 a(com.github.a.a.b.b_2 listener) {
        this.startListener = listener;
        return this;
    }

    public a_2 a(com.github.a.a.b.a_2 listener) {
        this.endListener = listener;
        return this;
    }

    public static a_2 a(a_2... animations) {
        a_2 sequence = new a_2();
        sequence.sequence = animations;
        return sequence;
    }

    public void a() {
        if (sequence != null) {
            for (int i = 0; i + 1 < sequence.length; i++) {
                final a_2 following = sequence[i + 1];
                sequence[i].next = following::a;
            }
            if (sequence.length > 0) {
                sequence[0].a();
            }
            return;
        }
        final a_2 self = this;
        ValueAnimator driver = ValueAnimator.ofFloat(0f, 1f);
        driver.setDuration(duration);
        driver.addUpdateListener(animator -> each((expectation, view) -> expectation.update(view, animator.getAnimatedFraction())));
        driver.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                each(com.github.a.a.a.a_2::begin);
                if (startListener != null) {
                    startListener.a(self);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                each(com.github.a.a.a.a_2::finish);
                if (endListener != null) {
                    endListener.a(self);
                }
                if (next != null) {
                    next.run();
                }
            }
        });
        driver.start();
    }

    // Applies one step to every expectation of every view.
    private void each(BiConsumer<com.github.a.a.a.a_2, View> step) {
        for (c_2 view : views) {
            for (com.github.a.a.a.a_2 expectation : view.expectations) {
                step.accept(expectation, view.view);
            }
        }
    }
}
