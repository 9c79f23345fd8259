/*
 * Keeps the geotag flag as the boolean geo_tag in the settings store; load gives false until save
 * has run, and save writes through apply, off the calling thread.
 */
package com.github.alnoza.lovely.film.prefs;

/**
 * Whether photos are geotagged. Off by default.
 */
public final class GeoTagInfo {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final boolean load() {
            return Preferences.get().getBoolean("geo_tag", false);
        }

        public final void save(boolean value) {
            Preferences.get().edit().putBoolean("geo_tag", value).apply();
        }
    }
}
