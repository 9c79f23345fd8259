package com.github.alnoza.lovely.film.filter;

/**
 * Builds a FilterBuilder for each pink-themed FilterKind from a fixed command string. Fourteen of
 * the fifteen strings run the same chain and then add an overlay blend of an image at 40, so those
 * kinds differ only by that image file. The chain is an R curve through (0, 0), (89, 130), (249,
 * 249) and (255, 255), a pixblend overlay of 255 225 249 255 at 20, brightness 0.01 and contrast
 * 1.04. Every literal repeats the chain, so changing it means editing each method that carries it.
 */
public final class PinkFilters {
    public static final FilterBuilder coolPink(FilterBuilder receiver) {
        // The image name drops the kind's underscore (COOL_PINK loads coolpink.jpg). Image names
        // don't follow one pattern, so check the asset file for each method rather than deriving
        // it from the kind.
        FilterBuilder builder = new FilterBuilder(FilterKind.COOL_PINK, "@curve R(0, 0)(89, 130)(249, 249)(255, 255) @pixblend overlay 255 225 249 255 20 @adjust brightness 0.01 @adjust contrast 1.04 @blend overlay coolpink.jpg 40");
        return builder;
    }

    public static final FilterBuilder cosmos(FilterBuilder receiver) {
        // Identical to coolPink apart from cosmos.jpg, and the same holds for every method down to
        // warmPink except pinkRosy.
        FilterBuilder builder = new FilterBuilder(FilterKind.COSMOS, "@curve R(0, 0)(89, 130)(249, 249)(255, 255) @pixblend overlay 255 225 249 255 20 @adjust brightness 0.01 @adjust contrast 1.04 @blend overlay cosmos.jpg 40");
        return builder;
    }

    public static final FilterBuilder cream(FilterBuilder receiver) {
        FilterBuilder builder = new FilterBuilder(FilterKind.CREAM, "@curve R(0, 0)(89, 130)(249, 249)(255, 255) @pixblend overlay 255 225 249 255 20 @adjust brightness 0.01 @adjust contrast 1.04 @blend overlay cream.jpg 40");
        return builder;
    }

    public static final FilterBuilder daisy(FilterBuilder receiver) {
        FilterBuilder builder = new FilterBuilder(FilterKind.DAISY, "@curve R(0, 0)(89, 130)(249, 249)(255, 255) @pixblend overlay 255 225 249 255 20 @adjust brightness 0.01 @adjust contrast 1.04 @blend overlay daisy.jpg 40");
        return builder;
    }

    public static final FilterBuilder floral(FilterBuilder receiver) {
        FilterBuilder builder = new FilterBuilder(FilterKind.FLORAL, "@curve R(0, 0)(89, 130)(249, 249)(255, 255) @pixblend overlay 255 225 249 255 20 @adjust brightness 0.01 @adjust contrast 1.04 @blend overlay floral.jpg 40");
        return builder;
    }

    public static final FilterBuilder girls(FilterBuilder receiver) {
        FilterBuilder builder = new FilterBuilder(FilterKind.GIRLS, "@curve R(0, 0)(89, 130)(249, 249)(255, 255) @pixblend overlay 255 225 249 255 20 @adjust brightness 0.01 @adjust contrast 1.04 @blend overlay girls.jpg 40");
        return builder;
    }

    public static final FilterBuilder hiPink(FilterBuilder receiver) {
        // HI_PINK loads hipink.jpg, following the no-underscore pattern.
        FilterBuilder builder = new FilterBuilder(FilterKind.HI_PINK, "@curve R(0, 0)(89, 130)(249, 249)(255, 255) @pixblend overlay 255 225 249 255 20 @adjust brightness 0.01 @adjust contrast 1.04 @blend overlay hipink.jpg 40");
        return builder;
    }

    public static final FilterBuilder lovelyPink(FilterBuilder receiver) {
        // Unlike most siblings, this image name keeps the underscore: lovely_pink.jpg.
        FilterBuilder builder = new FilterBuilder(FilterKind.LOVELY_PINK, "@curve R(0, 0)(89, 130)(249, 249)(255, 255) @pixblend overlay 255 225 249 255 20 @adjust brightness 0.01 @adjust contrast 1.04 @blend overlay lovely_pink.jpg 40");
        return builder;
    }

    public static final FilterBuilder pinkRosy(FilterBuilder receiver) {
        // The one pink chain with no image blend. It raises the pixblend strength from 20 to 40
        // instead, so its look comes only from the curve, the colour layer and the two adjust
        // steps.
        FilterBuilder builder = new FilterBuilder(FilterKind.PINK_ROSY, "@curve R(0, 0)(89, 130)(249, 249)(255, 255) @pixblend overlay 255 225 249 255 40 @adjust brightness 0.01 @adjust contrast 1.04");
        return builder;
    }

    public static final FilterBuilder skyPink(FilterBuilder receiver) {
        FilterBuilder builder = new FilterBuilder(FilterKind.SKY_PINK, "@curve R(0, 0)(89, 130)(249, 249)(255, 255) @pixblend overlay 255 225 249 255 20 @adjust brightness 0.01 @adjust contrast 1.04 @blend overlay skypink.jpg 40");
        return builder;
    }

    public static final FilterBuilder soda(FilterBuilder receiver) {
        FilterBuilder builder = new FilterBuilder(FilterKind.SODA, "@curve R(0, 0)(89, 130)(249, 249)(255, 255) @pixblend overlay 255 225 249 255 20 @adjust brightness 0.01 @adjust contrast 1.04 @blend overlay soda.jpg 40");
        return builder;
    }

    public static final FilterBuilder summerPink(FilterBuilder receiver) {
        // SUMMER_PINK loads summerpink.jpg, again without the underscore.
        FilterBuilder builder = new FilterBuilder(FilterKind.SUMMER_PINK, "@curve R(0, 0)(89, 130)(249, 249)(255, 255) @pixblend overlay 255 225 249 255 20 @adjust brightness 0.01 @adjust contrast 1.04 @blend overlay summerpink.jpg 40");
        return builder;
    }

    public static final FilterBuilder sunny(FilterBuilder receiver) {
        FilterBuilder builder = new FilterBuilder(FilterKind.SUNNY, "@curve R(0, 0)(89, 130)(249, 249)(255, 255) @pixblend overlay 255 225 249 255 20 @adjust brightness 0.01 @adjust contrast 1.04 @blend overlay sunny.jpg 40");
        return builder;
    }

    public static final FilterBuilder pinkSunset(FilterBuilder receiver) {
        FilterBuilder builder = new FilterBuilder(FilterKind.PINK_SUNSET, "@curve R(0, 0)(89, 130)(249, 249)(255, 255) @pixblend overlay 255 225 249 255 20 @adjust brightness 0.01 @adjust contrast 1.04 @blend overlay pinksunset.jpg 40");
        return builder;
    }

    public static final FilterBuilder warmPink(FilterBuilder receiver) {
        // The image name drops the second word entirely: WARM_PINK loads warm.jpg.
        FilterBuilder builder = new FilterBuilder(FilterKind.WARM_PINK, "@curve R(0, 0)(89, 130)(249, 249)(255, 255) @pixblend overlay 255 225 249 255 20 @adjust brightness 0.01 @adjust contrast 1.04 @blend overlay warm.jpg 40");
        return builder;
    }
}
