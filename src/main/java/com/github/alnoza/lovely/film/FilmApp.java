/*
 * Keeps the application context in a static field once the app is created, so code with no Context
 * of its own, such as the settings store, reaches it through Companion.getContext; any call made
 * before onCreate has run throws instead of returning null.
 */
package com.github.alnoza.lovely.film;

import android.app.Application;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/**
 * The application. It keeps its context for the preferences.
 */
public final class FilmApp extends Application {
    public static final Companion Companion = new Companion();
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this.getApplicationContext();
    }

    public static final class Companion {
        public final Context getContext() {
            Context context = FilmApp.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
            }
            return context;
        }
    }
}
