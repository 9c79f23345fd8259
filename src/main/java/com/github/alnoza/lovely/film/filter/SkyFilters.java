package com.github.alnoza.lovely.film.filter;

/**
 * Builds a FilterBuilder for each sky-themed FilterKind from a fixed command string. No string
 * here names an image file, so every effect comes from pixblend layers of fixed colours plus
 * adjust, curve, level or colormul steps. Numbered variants of one theme share a base chain and
 * step one or more values between them. The methods hold no state, and their order in the file
 * differs from the FilterKind order, where LOVELY_SKY_1 comes first.
 */
public final class SkyFilters {
    public static final FilterBuilder blueSky1(FilterBuilder receiver) {
        // The three blue variants differ only in the third colour value of the overlay layer,
        // which doubles from 32 to 64 to 128 at a fixed strength of 50.
        FilterBuilder builder = new FilterBuilder(FilterKind.BLUE_SKY_1, "@pixblend overlay 0 0 32 255 50");
        return builder;
    }

    public static final FilterBuilder blueSky2(FilterBuilder receiver) {
        FilterBuilder builder = new FilterBuilder(FilterKind.BLUE_SKY_2, "@pixblend overlay 0 0 64 255 50");
        return builder;
    }

    public static final FilterBuilder blueSky3(FilterBuilder receiver) {
        FilterBuilder builder = new FilterBuilder(FilterKind.BLUE_SKY_3, "@pixblend overlay 0 0 128 255 50");
        return builder;
    }

    public static final FilterBuilder softSky1(FilterBuilder receiver) {
        // Compared with this, softSky2 raises the overlay strength from 25 to 35 and the white add
        // layer from 15 to 22, and both keep saturation 2.
        FilterBuilder builder = new FilterBuilder(FilterKind.SOFT_SKY_1, "@pixblend overlay 0 0 128 255 25 @pixblend add 255 255 255 255 15 @adjust saturation 2");
        return builder;
    }

    public static final FilterBuilder softSky2(FilterBuilder receiver) {
        FilterBuilder builder = new FilterBuilder(FilterKind.SOFT_SKY_2, "@pixblend overlay 0 0 128 255 35 @pixblend add 255 255 255 255 22 @adjust saturation 2");
        return builder;
    }

    public static final FilterBuilder sunset1(FilterBuilder receiver) {
        // Runs softSky1's exact chain and then adds a whitebalance 0.39 1 step.
        FilterBuilder builder = new FilterBuilder(FilterKind.SUNSET_1, "@pixblend overlay 0 0 128 255 25 @pixblend add 255 255 255 255 15 @adjust saturation 2 @adjust whitebalance 0.39 1");
        return builder;
    }

    public static final FilterBuilder sunset2(FilterBuilder receiver) {
        // Drops the white add layer and uses a colormul vec step with factors 1.2, 0.77 and 0.5
        // instead.
        FilterBuilder builder = new FilterBuilder(FilterKind.SUNSET_2, "@pixblend overlay 0 0 128 255 25 @adjust saturation 2 @colormul vec 1.2 0.77 0.5");
        return builder;
    }

    public static final FilterBuilder clearSky1(FilterBuilder receiver) {
        // Unlike clearSky2 through clearSky4, this chain ends with a level 0 0.91 0.68 step after
        // the saturation 2 boost.
        FilterBuilder builder = new FilterBuilder(FilterKind.CLEAR_SKY_1, "@pixblend overlay 0 0 128 255 25 @adjust saturation 2 @adjust level 0 0.91 0.68");
        return builder;
    }

    public static final FilterBuilder clearSky2(FilterBuilder receiver) {
        // clearSky2, clearSky3 and clearSky4 apply the same 128 overlay. Across the three,
        // contrast steps 1.1, 1.2, 1.3, brightness 0.2, 0.3, 0.4, saturation 1.1, 1.15, 1.3 and
        // exposure 0.1, 0.15, 0.2.
        FilterBuilder builder = new FilterBuilder(FilterKind.CLEAR_SKY_2, "@pixblend overlay 0 0 128 255 25 @adjust contrast 1.1 @adjust brightness 0.2 @adjust saturation 1.1 @adjust exposure 0.1");
        return builder;
    }

    public static final FilterBuilder clearSky3(FilterBuilder receiver) {
        FilterBuilder builder = new FilterBuilder(FilterKind.CLEAR_SKY_3, "@pixblend overlay 0 0 128 255 25 @adjust contrast 1.2 @adjust brightness 0.3 @adjust saturation 1.15 @adjust exposure 0.15");
        return builder;
    }

    public static final FilterBuilder clearSky4(FilterBuilder receiver) {
        FilterBuilder builder = new FilterBuilder(FilterKind.CLEAR_SKY_4, "@pixblend overlay 0 0 128 255 25 @adjust contrast 1.3 @adjust brightness 0.4 @adjust saturation 1.3 @adjust exposure 0.2");
        return builder;
    }

    public static final FilterBuilder shadySky1(FilterBuilder receiver) {
        // The four shady chains are identical except for contrast, which rises by 0.5 each time,
        // from 1.5 here to 3.0 in shadySky4.
        FilterBuilder builder = new FilterBuilder(FilterKind.SHADY_SKY_1, "@pixblend overlay 0 0 64 255 50 @pixblend darken 128 128 128 255 50 @adjust brightness -0.1 @adjust contrast 1.5");
        return builder;
    }

    public static final FilterBuilder shadySky2(FilterBuilder receiver) {
        FilterBuilder builder = new FilterBuilder(FilterKind.SHADY_SKY_2, "@pixblend overlay 0 0 64 255 50 @pixblend darken 128 128 128 255 50 @adjust brightness -0.1 @adjust contrast 2.0");
        return builder;
    }

    public static final FilterBuilder shadySky3(FilterBuilder receiver) {
        FilterBuilder builder = new FilterBuilder(FilterKind.SHADY_SKY_3, "@pixblend overlay 0 0 64 255 50 @pixblend darken 128 128 128 255 50 @adjust brightness -0.1 @adjust contrast 2.5");
        return builder;
    }

    public static final FilterBuilder shadySky4(FilterBuilder receiver) {
        FilterBuilder builder = new FilterBuilder(FilterKind.SHADY_SKY_4, "@pixblend overlay 0 0 64 255 50 @pixblend darken 128 128 128 255 50 @adjust brightness -0.1 @adjust contrast 3.0");
        return builder;
    }

    public static final FilterBuilder cloudySky1(FilterBuilder receiver) {
        // The cloudy chains drop the colour overlay and keep the darken layer of 128 128 128.
        // cloudySky2 lowers brightness from -0.1 to -0.3.
        FilterBuilder builder = new FilterBuilder(FilterKind.CLOUDY_SKY_1, "@pixblend darken 128 128 128 255 50 @adjust brightness -0.1");
        return builder;
    }

    public static final FilterBuilder cloudySky2(FilterBuilder receiver) {
        FilterBuilder builder = new FilterBuilder(FilterKind.CLOUDY_SKY_2, "@pixblend darken 128 128 128 255 50 @adjust brightness -0.3");
        return builder;
    }

    public static final FilterBuilder cloudySky3(FilterBuilder receiver) {
        // Raises the darken strength to 70 and adds a colorbw pixblend, an hsl step with negative
        // second and third values, and contrast 0.8.
        FilterBuilder builder = new FilterBuilder(FilterKind.CLOUDY_SKY_3, "@pixblend darken 128 128 128 255 70 @pixblend colorbw 0 0 0 255 30 @adjust hsl 0 -0.5 -0.2 @adjust contrast 0.8");
        return builder;
    }

    public static final FilterBuilder lovelySky1(FilterBuilder receiver) {
        // The only sky chain with a screen blend and with curves, one per R, G, B and RGB;
        // saturation 1.52 and contrast 1.24 follow.
        FilterBuilder builder = new FilterBuilder(FilterKind.LOVELY_SKY_1, "@pixblend screen 0 0 128 255 50 @curve R(0, 0)(106, 87)(255, 255)G(0, 0)(127, 121)(255, 255)B(0, 0)(119, 105)(255, 255)RGB(0, 0)(97, 119)(255, 255) @adjust saturation 1.52 @adjust contrast 1.24");
        return builder;
    }
}
