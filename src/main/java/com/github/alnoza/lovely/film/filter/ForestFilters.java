/*
 * Builds a FilterBuilder for each forest-themed FilterKind by pairing the kind with a fixed
 * command string. Each call creates a fresh builder, so the methods share no state and need no
 * call order. All eleven strings end with an overlay blend of a forest_*.jpg image at 30, and each
 * puts a different mix of adjust steps before it.
 */
package com.github.alnoza.lovely.film.filter;

public final class ForestFilters {
    public static final FilterBuilder lovelyForest(FilterBuilder receiver) {
        // Base chain that several siblings reuse: brightness 0.01, contrast 1.04 and a
        // colorbalance 0 0.1 0 step before the overlay.
        FilterBuilder builder = new FilterBuilder(FilterKind.LOVELY_FOREST, "@adjust brightness 0.01 @adjust contrast 1.04 @adjust colorbalance 0 0.1 0 @blend overlay forest_lovely.jpg 30");
        return builder;
    }

    public static final FilterBuilder forestAutumnSky(FilterBuilder receiver) {
        // Takes lovelyForest's steps and adds a second colorbalance 0.2 -0.1 -0.1.
        // forestFallenLeaves uses these two colorbalance steps without the brightness and contrast
        // steps.
        FilterBuilder builder = new FilterBuilder(FilterKind.FOREST_AUTUMN_SKY, "@adjust brightness 0.01 @adjust contrast 1.04 @adjust colorbalance 0 0.1 0 @adjust colorbalance 0.2 -0.1 -0.1 @blend overlay forest_autumn_sky.jpg 30");
        return builder;
    }

    public static final FilterBuilder forestDawn(FilterBuilder receiver) {
        // One of two forest chains that start with shadowhighlight, the other being
        // forestMidnight; it pairs brightness -0.5 with exposure -0.1.
        FilterBuilder builder = new FilterBuilder(FilterKind.FOREST_DAWN, "@adjust shadowhighlight -10 -10 @adjust brightness -0.5 @adjust contrast 1.04 @adjust exposure -0.1 @blend overlay forest_dawn.jpg 30");
        return builder;
    }

    public static final FilterBuilder forestDeepSky(FilterBuilder receiver) {
        FilterBuilder builder = new FilterBuilder(FilterKind.FOREST_DEEP_SKY, "@adjust brightness 0.01 @adjust contrast 1.04 @blend overlay forest_deep_sky.jpg 30");
        return builder;
    }

    public static final FilterBuilder forestFallenLeaves(FilterBuilder receiver) {
        FilterBuilder builder = new FilterBuilder(FilterKind.FOREST_FALLEN_LEAVES, "@adjust colorbalance 0 0.1 0 @adjust colorbalance 0.2 -0.1 -0.1 @blend overlay forest_fallen_leaves.jpg 30");
        return builder;
    }

    public static final FilterBuilder forestLeaves(FilterBuilder receiver) {
        // Keeps only the first colorbalance step, while forestNightfall keeps only the second.
        FilterBuilder builder = new FilterBuilder(FilterKind.FOREST_LEAVES, "@adjust colorbalance 0 0.1 0 @blend overlay forest_leaves.jpg 30");
        return builder;
    }

    public static final FilterBuilder forestMidnight(FilterBuilder receiver) {
        FilterBuilder builder = new FilterBuilder(FilterKind.FOREST_MIDNIGHT, "@adjust brightness -0.2 @adjust exposure -0.2 @adjust contrast 0.9 @adjust shadowhighlight -103 -100 @blend overlay forest_midnight.jpg 30");
        return builder;
    }

    public static final FilterBuilder forestMorning(FilterBuilder receiver) {
        FilterBuilder builder = new FilterBuilder(FilterKind.FOREST_MORNING, "@adjust brightness 0.01 @adjust contrast 1.04 @adjust colorbalance 0.1 0 0.1 @adjust hsl 0 0 0.05 @adjust colorbalance 0.15 0.15 -0.15 @blend overlay forest_morning.jpg 30");
        return builder;
    }

    public static final FilterBuilder forestMoss(FilterBuilder receiver) {
        // The only forest chain with whitebalance and saturation steps, and its contrast of 1.4 is
        // the highest in this class.
        FilterBuilder builder = new FilterBuilder(FilterKind.FOREST_MOSS, "@adjust whitebalance 0 1.08 @adjust contrast 1.4 @adjust brightness -0.4 @adjust saturation 1.4 @blend overlay forest_moss.jpg 30");
        return builder;
    }

    public static final FilterBuilder forestNightfall(FilterBuilder receiver) {
        FilterBuilder builder = new FilterBuilder(FilterKind.FOREST_NIGHTFALL, "@adjust colorbalance 0.2 -0.1 -0.1 @blend overlay forest_nightfall.jpg 30");
        return builder;
    }

    public static final FilterBuilder forestSky(FilterBuilder receiver) {
        // Shares the colorbalance 0.1 0 0.1 step with forestMorning, which adds an hsl step and a
        // third colorbalance on top.
        FilterBuilder builder = new FilterBuilder(FilterKind.FOREST_SKY, "@adjust brightness 0.01 @adjust contrast 1.04 @adjust colorbalance 0.1 0 0.1 @blend overlay forest_sky.jpg 30");
        return builder;
    }
}
