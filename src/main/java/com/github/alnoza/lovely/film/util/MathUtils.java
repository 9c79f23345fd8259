package com.github.alnoza.lovely.film.util;

/**
 * Maps a value linearly from one range onto another.
 */
public final class MathUtils {
    public static final MathUtils INSTANCE = new MathUtils();

    // With clamp, the result is held within the target range.
    public final double mapRange(double value, double fromMin, double fromMax, double toMin, double toMax, boolean clamp) {
        double mapped = toMin + (value - fromMin) * (toMax - toMin) / (fromMax - fromMin);
        if (clamp) {
            mapped = Math.max(Math.min(toMin, toMax), Math.min(Math.max(toMin, toMax), mapped));
        }
        return mapped;
    }

    // Applies the default of false for clamp when bit 5 of the mask is set
    public static double mapRange$default(MathUtils utils, double value, double fromMin, double fromMax, double toMin, double toMax, boolean clamp, int mask, Object handler) {
        if ((mask & 32) != 0) {
            clamp = false;
        }
        return utils.mapRange(value, fromMin, fromMax, toMin, toMax, clamp);
    }
}
