// Stand-in for the view animation library: the expectations of one view in an animation.
package com.github.a.a;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class c_2 {
    private final a_2 animation;
    final View view;
    final List<com.github.a.a.a.a_2> expectations = new ArrayList<com.github.a.a.a.a_2>();

    c_2(a_2 animation, View view) {
        this.animation = animation;
        this.view = view;
    }

    public c_2 a(com.github.a.a.a.a_2... expectations) {
        this.expectations.addAll(Arrays.asList(expectations));
        return this;
    }

    // Goes on to the next view of the same animation.
    public c_2 a(View view) {
        return animation.a(view);
    }

    public a_2 j() {
        return animation;
    }
}
