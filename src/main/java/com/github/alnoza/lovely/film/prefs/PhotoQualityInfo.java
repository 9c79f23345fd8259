/*
 * Three quality levels, stored in the settings store by constant name under photo_quality, with
 * HIGH when nothing has been saved.
 */
package com.github.alnoza.lovely.film.prefs;

import kotlin.jvm.internal.Intrinsics;

/**
 * The photo quality, HIGH by default.
 */
public enum PhotoQualityInfo {
    HIGH,
    MEDIUM,
    LOW;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final PhotoQualityInfo load() {
            // valueOf throws IllegalArgumentException for a stored name that no constant has, so
            // renaming a constant breaks loading a value saved under the old name.
            return PhotoQualityInfo.valueOf(Preferences.get().getString("photo_quality", HIGH.name()));
        }

        public final void save(PhotoQualityInfo quality) {
            Intrinsics.checkParameterIsNotNull(quality, "quality");
            Preferences.get().edit().putString("photo_quality", quality.name()).apply();
        }
    }
}
