// Stand-in for the swipe gesture library: a swipe in one direction (2 left, 4 right, 8 up,
// 16 down) with a given number of fingers.
package a.a.a.a.b;

import android.content.Context;
import android.view.MotionEvent;

public class d_2 extends b_2 {
    private final float minDistance;
    private int direction;
    private int touches = 1;
    private float startX;
    private float startY;

    public d_2(Context context) {
        this.minDistance = 50 * context.getResources().getDisplayMetrics().density;
    }

    public d_2 a(int direction) {
        this.direction = direction;
        return this;
    }

    public d_2 b(int touches) {
        this.touches = touches;
        return this;
    }

    @Override
    void onTouch(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            startX = event.getX();
            startY = event.getY();
        } else if ((action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP)
                && !recognized && event.getPointerCount() == touches) {
            float dx = event.getX() - startX;
            float dy = event.getY() - startY;
            boolean horizontal = Math.abs(dx) > Math.abs(dy);
            int swiped = horizontal ? (dx < 0 ? 2 : 4) : (dy < 0 ? 8 : 16);
            if (swiped == direction && Math.max(Math.abs(dx), Math.abs(dy)) >= minDistance) {
                fire();
            }
        }
    }
}
