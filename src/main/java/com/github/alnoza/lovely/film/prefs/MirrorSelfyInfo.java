/*
 * Keeps the selfie mirroring flag under mirror_selfy in the settings store, the same way as the
 * geotag flag: false until saved, then written with apply.
 */
package com.github.alnoza.lovely.film.prefs;

/**
 * Whether a selfie is mirrored. Off by default.
 */
public final class MirrorSelfyInfo {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final boolean load() {
            return Preferences.get().getBoolean("mirror_selfy", false);
        }

        public final void save(boolean value) {
            Preferences.get().edit().putBoolean("mirror_selfy", value).apply();
        }
    }
}
