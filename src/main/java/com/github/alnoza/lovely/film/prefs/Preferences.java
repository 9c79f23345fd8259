/*
 * Opens the private settings file through FilmApp's context on every call, so it throws if used
 * before FilmApp.onCreate has run.
 */
package com.github.alnoza.lovely.film.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.github.alnoza.lovely.film.FilmApp;

/**
 * The settings' SharedPreferences.
 */
final class Preferences {
    static final SharedPreferences get() {
        return FilmApp.Companion.getContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }
}
