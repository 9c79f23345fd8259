/*
 * Base activity that starts Crashlytics through Fabric on creation and hides the navigation and
 * status bars on each resume. It also gives subclasses three helpers: afterDelay hands a
 * DelayedAction to Anko's doAsync, loadAd fills an AdView from a default AdRequest, and
 * findCachedView stores findViewById results by id.
 */
package com.github.alnoza.lovely.film.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.AsyncKt;

public class AdActivity extends AppCompatActivity  {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate, before any subclass code that follows its own super
        // call, so crash reporting covers the rest of the activity's life.
        Fabric.with(this, new Kit[]{new Crashlytics()});
    }


    private final void hideSystemUi() {
        View decorView = this.getWindow().getDecorView();
        int hideNavigation = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH?View.SYSTEM_UI_FLAG_HIDE_NAVIGATION:0;
        int fullscreen = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN?View.SYSTEM_UI_FLAG_FULLSCREEN:0;
        int immersiveSticky = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT?View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY:0;
        // The new flags are ORed into the current visibility, so flags already set stay on. On
        // older SDKs each missing flag adds 0.
        decorView.setSystemUiVisibility(hideNavigation | fullscreen | immersiveSticky | decorView.getSystemUiVisibility());
    }


    @Override
    protected void onResume() {
        super.onResume();
        this.hideSystemUi();
    }

    // Applies the default delay of 400 ms when bit 0 of the mask is set
    public static void afterDelay$default(AdActivity activity, long delay, Function0 action, int mask, Object handler) {
        if(handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: afterDelay");
        } else {
            if((mask & 1) != 0) {
                delay = 400L;
            }

            activity.afterDelay(delay, action);
        }
    }

    public final void afterDelay(long delay, Function0<Unit> action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        // A null action throws before anything is scheduled. The pause happens on a background
        // thread inside DelayedAction, so this call returns at once.
        AsyncKt.doAsync(this, null, new DelayedAction(delay, action));
    }

    public final void loadAd(AdView adView) {
        Intrinsics.checkParameterIsNotNull(adView, "adView");
        adView.loadAd(new AdRequest.Builder().build());
    }

    private HashMap _$_findViewCache;

    public View findCachedView(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View)_$_findViewCache.get(id);
        // A null from the map also covers ids whose earlier lookup found nothing, so those ids are
        // looked up again on each call.
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
}
