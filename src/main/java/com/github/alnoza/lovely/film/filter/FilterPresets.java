/*
 * Fixed filter presets used by FilterBuilder.applyFilterType. Each method takes a builder as
 * receiver and only checks that it is not null. It returns a new FilterBuilder pairing its
 * FilterKind with a constant command string, so the receiver's kind and string play no part in the
 * result. The returned builder can still be changed through the with methods before build.
 */
package com.github.alnoza.lovely.film.filter;

import kotlin.jvm.internal.Intrinsics;

public final class FilterPresets {
    public static final FilterBuilder bwFilter(FilterBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // Same string as the one the no-argument FilterBuilder constructor starts with, but tagged
        // BW rather than ORIGIN.
        return new FilterBuilder(FilterKind.BW, "@adjust monochrome 0 0 0 0 0 0");
    }

    public static final FilterBuilder marvFilter(FilterBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        return new FilterBuilder(FilterKind.MARV, "@adjust monochrome 0 0 0 0 0 0 @adjust contrast 1.8 @adjust exposure 0.6 @adjust hsl 0.01 0 -0.23");
    }

    public static final FilterBuilder n1Filter(FilterBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        return new FilterBuilder(FilterKind.N1, "@adjust monochrome 0 0 0 0 0 1 @adjust shadowhighlight -100 -5 @adjust hsl 0 0 0.4");
    }

    public static final FilterBuilder mildFilter(FilterBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        return new FilterBuilder(FilterKind.MILD, "@adjust monochrome 0 0 0 0 0 0 @adjust shadowhighlight -100 -5 @pixblend screen 255 255 255 255 20");
    }

    public static final FilterBuilder r1Filter(FilterBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // R1 and B1 differ only in the colour values of the screen blend.
        return new FilterBuilder(FilterKind.R1, "@adjust monochrome 0 0 0 0 0 1 @adjust shadowhighlight -100 -5 @pixblend screen 255 0 0 128 10");
    }

    public static final FilterBuilder r2Filter(FilterBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // Extends the N1 string with a screen blend and a vignette blend.
        return new FilterBuilder(FilterKind.R2, "@adjust monochrome 0 0 0 0 0 1 @adjust shadowhighlight -100 -5 @adjust hsl 0 0 0.4 @pixblend screen 255 0 0 255 20 @vigblend screen 255 255 255 255 30 0.15 0.52 0.5 0.5 3");
    }

    public static final FilterBuilder b1Filter(FilterBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        return new FilterBuilder(FilterKind.B1, "@adjust monochrome 0 0 0 0 0 1 @adjust shadowhighlight -100 -5 @pixblend screen 0 0 255 128 10");
    }

    public static final FilterBuilder w1Filter(FilterBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // W1 and W2 differ only in the first whitebalance value: 0.1 here and 0.2 in w2Filter.
        return new FilterBuilder(FilterKind.W1, "@adjust monochrome 0 0 0 0 0 0 @adjust brightness 0.1 @adjust contrast 1.0 @adjust whitebalance 0.1 1");
    }

    public static final FilterBuilder w2Filter(FilterBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        return new FilterBuilder(FilterKind.W2, "@adjust monochrome 0 0 0 0 0 0 @adjust brightness 0.1 @adjust contrast 1.0 @adjust whitebalance 0.2 1");
    }

    public static final FilterBuilder darkerFilter(FilterBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // Holds two contrast commands: 2 before the darkercolor blend and 1.5 after it.
        return new FilterBuilder(FilterKind.DARKER, "@adjust monochrome 0 0 0 0 0 0 @adjust brightness 0.05 @adjust contrast 2 @pixblend darkercolor 0 0 0 255 40 @adjust contrast 1.5");
    }
}
