/*
 * Activity that plays a slide-in transition pair when created and a slide-out pair when it
 * finishes, on top of AdActivity's behaviour.
 */
package com.github.alnoza.lovely.film.activity;

import android.os.Bundle;
import android.view.View;

import com.github.alnoza.lovely.film.R;

import java.util.HashMap;

public class SlideActivity extends AdActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.overridePendingTransition(R.anim.start_slide_in_enter,R.anim.start_slide_in_exit);
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish so this pair replaces the default closing animation.
        this.overridePendingTransition(R.anim.end_slide_in_enter,R.anim.end_slide_in_exit);
    }

    private HashMap _$_findViewCache;

    /**
     * Uses its own map, so AdActivity's cache stays unused for these instances.
     */
    @Override
    public View findCachedView(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View)_$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
}
