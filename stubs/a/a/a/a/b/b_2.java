// Stand-in for the swipe gesture library: a gesture recogniser that tells its listener once per
// recognised gesture.
package a.a.a.a.b;

import android.view.MotionEvent;

public abstract class b_2 {
    private b_3 listener;
    boolean recognized;

    public b_2 a(b_3 listener) {
        this.listener = listener;
        return this;
    }

    abstract void onTouch(MotionEvent event);

    void fire() {
        recognized = true;
        if (listener != null) {
            listener.a(this);
        }
    }

    public interface b_3 {
        void a(b_2 it);
    }
}
