package com.github.alnoza.lovely.film.util;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

public final class RandomHelper {
    private static final Random random = new Random();

    // Draws from the range's start, inclusive, to its end, exclusive.
    public static final int random(IntRange $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        return random.nextInt($receiver.getLast() - $receiver.getFirst()) + $receiver.getFirst();
    }
}
