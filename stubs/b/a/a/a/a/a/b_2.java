// Stand-in for the timer library: ticks on the UI thread every interval until stopped.
package b.a.a.a.a.a;

import android.os.Handler;
import android.os.Looper;

public class b_2 {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long interval;
    private final a_2 listener;
    private boolean running;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (running) {
                handler.postDelayed(this, interval);
                listener.a(b_2.this);
            }
        }
    };

    public b_2(long interval, a_2 listener) {
        this.interval = interval;
        this.listener = listener;
    }

    public void a() {
        running = true;
        handler.postDelayed(tick, interval);
    }

    public void b() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public interface a_2 {
        void a(b_2 timer);
    }
}
