// Stand-in for the swipe gesture library: hands each touch to its recognisers and tells its
// callback of every gesture recognised.
package a.a.a.a.b;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    private final List<b_2> recognizers = new ArrayList<b_2>();
    private a_2 callback;

    public c_2(Context context) {
    }

    public void a(a_2 callback) {
        this.callback = callback;
    }

    public void a(b_2 recognizer) {
        recognizers.add(recognizer);
    }

    // True while the gesture under way has been recognised, up to and with its last touch.
    public boolean a(View view, MotionEvent event) {
        boolean recognized = false;
        for (b_2 recognizer : recognizers) {
            boolean before = recognizer.recognized;
            recognizer.onTouch(event);
            if (recognizer.recognized && !before && callback != null) {
                callback.a(recognizer);
            }
            recognized |= recognizer.recognized;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            for (b_2 recognizer : recognizers) {
                recognizer.recognized = false;
            }
        }
        return recognized;
    }

    public interface a_2 {
        void a(b_2 recognizer);
    }
}
