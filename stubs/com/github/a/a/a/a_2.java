// Stand-in for the view animation library: one expectation on a view (its scale, alpha, rotation or
// visibility), moved from the view's value at the start to the expected value at the end.
package com.github.a.a.a;

import android.view.View;

public class a_2 {
    static final int SCALE = 0, ALPHA = 1, ROTATION = 2, VISIBLE = 3, GONE = 4;
    private final int kind;
    private final float x;
    private final float y;
    private float fromX;
    private float fromY;

    a_2(int kind, float x, float y) {
        this.kind = kind;
        this.x = x;
        this.y = y;
    }

    public void begin(View view) {
        if (kind == SCALE) {
            fromX = view.getScaleX();
            fromY = view.getScaleY();
        } else if (kind == ALPHA) {
            fromX = view.getAlpha();
        } else if (kind == ROTATION) {
            fromX = view.getRotation();
        } else if (kind == VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void update(View view, float fraction) {
        if (kind == SCALE) {
            view.setScaleX(between(fromX, x, fraction));
            view.setScaleY(between(fromY, y, fraction));
        } else if (kind == ALPHA) {
            view.setAlpha(between(fromX, x, fraction));
        } else if (kind == ROTATION) {
            view.setRotation(between(fromX, x, fraction));
        }
    }

    private static float between(float from, float to, float fraction) {
        return fraction >= 1.0f ? to : from + (to - from) * fraction;
    }

    public void finish(View view) {
        update(view, 1.0f);
        if (kind == GONE) {
            view.setVisibility(View.GONE);
        }
    }
}
