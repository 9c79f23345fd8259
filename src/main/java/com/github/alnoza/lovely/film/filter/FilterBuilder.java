/*
 * Builds a filter command string of space-separated @-prefixed commands for a chosen FilterKind.
 * applyFilterType records the kind and returns a builder from one of the preset groups. The shown
 * presets return a fresh builder with a fixed string, so the returned object, not this one,
 * carries the new string. The with methods then prepend or append commands and return the same
 * builder for chaining, and build returns the string, first appending film grain when asked.
 * Builders are mutable, so each build(true) on one builder appends another grain section.
 */
package com.github.alnoza.lovely.film.filter;

import com.github.alnoza.lovely.film.util.RandomHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

public final class FilterBuilder {
    /**
     * Also steers addFilmGrain: kinds in the black-and-white group get a lighter grain plus an
     * emboss.
     */
    private FilterKind filterType;
    /**
     * Never null after construction, since the main constructor rejects null. The no-argument
     * constructor starts it with a monochrome command.
     */
    private String filterString;

    public final FilterKind getFilterType() {
        return this.filterType;
    }

    public final FilterBuilder applyFilterType(FilterKind type) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        // Set before the dispatch, so this builder keeps the new kind even though its string is
        // unchanged and the result may be another object.
        this.filterType = type;
        FilterBuilder result;
        switch(type) {
            case ORIGIN:
                result = this.origin();
                break;
            case LOVELY_FOREST:
                result = ForestFilters.lovelyForest(this);
                break;
            case FOREST_AUTUMN_SKY:
                result = ForestFilters.forestAutumnSky(this);
                break;
            // Reached only for a kind with no case of its own; it falls back to an empty ORIGIN
            // builder.
            default:
                result = this.origin();
                break;
            case FOREST_SKY:
                result = ForestFilters.forestSky(this);
                break;
            case FOREST_NIGHTFALL:
                result = ForestFilters.forestNightfall(this);
                break;
            case FOREST_MOSS:
                result = ForestFilters.forestMoss(this);
                break;
            case FOREST_MORNING:
                result = ForestFilters.forestMorning(this);
                break;
            case FOREST_MIDNIGHT:
                result = ForestFilters.forestMidnight(this);
                break;
            case FOREST_LEAVES:
                result = ForestFilters.forestLeaves(this);
                break;
            case FOREST_FALLEN_LEAVES:
                result = ForestFilters.forestFallenLeaves(this);
                break;
            case FOREST_DEEP_SKY:
                result = ForestFilters.forestDeepSky(this);
                break;
            case FOREST_DAWN:
                result = ForestFilters.forestDawn(this);
                break;
            case DARKER:
                result = FilterPresets.darkerFilter(this);
                break;
            case W2:
                result = FilterPresets.w2Filter(this);
                break;
            case W1:
                result = FilterPresets.w1Filter(this);
                break;
            case B1:
                result = FilterPresets.b1Filter(this);
                break;
            case R2:
                result = FilterPresets.r2Filter(this);
                break;
            case R1:
                result = FilterPresets.r1Filter(this);
                break;
            case MILD:
                result = FilterPresets.mildFilter(this);
                break;
            case N1:
                result = FilterPresets.n1Filter(this);
                break;
            case MARV:
                result = FilterPresets.marvFilter(this);
                break;
            case BW:
                result = FilterPresets.bwFilter(this);
                break;
            case LOVELY_PINK:
                result = PinkFilters.lovelyPink(this);
                break;
            case WARM_PINK:
                result = PinkFilters.warmPink(this);
                break;
            case PINK_SUNSET:
                result = PinkFilters.pinkSunset(this);
                break;
            case SUNNY:
                result = PinkFilters.sunny(this);
                break;
            case SUMMER_PINK:
                result = PinkFilters.summerPink(this);
                break;
            case SODA:
                result = PinkFilters.soda(this);
                break;
            case SKY_PINK:
                result = PinkFilters.skyPink(this);
                break;
            case PINK_ROSY:
                result = PinkFilters.pinkRosy(this);
                break;
            case HI_PINK:
                result = PinkFilters.hiPink(this);
                break;
            case GIRLS:
                result = PinkFilters.girls(this);
                break;
            case FLORAL:
                result = PinkFilters.floral(this);
                break;
            case DAISY:
                result = PinkFilters.daisy(this);
                break;
            case CREAM:
                result = PinkFilters.cream(this);
                break;
            case COSMOS:
                result = PinkFilters.cosmos(this);
                break;
            case COOL_PINK:
                result = PinkFilters.coolPink(this);
                break;
            case LOVELY_SKY_1:
                result = SkyFilters.lovelySky1(this);
                break;
            case BLUE_SKY_1:
                result = SkyFilters.blueSky1(this);
                break;
            case BLUE_SKY_2:
                result = SkyFilters.blueSky2(this);
                break;
            case BLUE_SKY_3:
                result = SkyFilters.blueSky3(this);
                break;
            case SOFT_SKY_1:
                result = SkyFilters.softSky1(this);
                break;
            case SOFT_SKY_2:
                result = SkyFilters.softSky2(this);
                break;
            case SUNSET_1:
                result = SkyFilters.sunset1(this);
                break;
            case SUNSET_2:
                result = SkyFilters.sunset2(this);
                break;
            case CLEAR_SKY_1:
                result = SkyFilters.clearSky1(this);
                break;
            case CLEAR_SKY_2:
                result = SkyFilters.clearSky2(this);
                break;
            case CLEAR_SKY_3:
                result = SkyFilters.clearSky3(this);
                break;
            case CLEAR_SKY_4:
                result = SkyFilters.clearSky4(this);
                break;
            case SHADY_SKY_1:
                result = SkyFilters.shadySky1(this);
                break;
            case SHADY_SKY_2:
                result = SkyFilters.shadySky2(this);
                break;
            case SHADY_SKY_3:
                result = SkyFilters.shadySky3(this);
                break;
            case SHADY_SKY_4:
                result = SkyFilters.shadySky4(this);
                break;
            case CLOUDY_SKY_1:
                result = SkyFilters.cloudySky1(this);
                break;
            case CLOUDY_SKY_2:
                result = SkyFilters.cloudySky2(this);
                break;
            case CLOUDY_SKY_3:
                result = SkyFilters.cloudySky3(this);
        }

        return result;
    }

    public final FilterBuilder reapply() {
        // Dispatches again on the stored kind and returns whatever applyFilterType returns. For
        // ORIGIN and the FilterPresets kinds that is a new builder, so strings added to this one
        // by the with methods are not in it.
        return this.applyFilterType(this.filterType);
    }

    private final FilterBuilder origin() {
        // ORIGIN maps to an empty command string here, while the no-argument constructor uses a
        // monochrome command.
        return new FilterBuilder(FilterKind.ORIGIN, "");
    }

    public final FilterBuilder withContrast(double contrast) {
        // Prepends, so the contrast command comes before everything already in the string; for
        // example a string X with contrast 1.2 becomes "@adjust contrast 1.2 X".
        this.filterString = "@adjust contrast " + contrast + " " + this.filterString;
        return this;
    }

    public final FilterBuilder withExposure(double exposure) {
        // Prepends like withContrast, so calling withContrast and then withExposure puts the
        // exposure command first.
        this.filterString = "@adjust exposure " + exposure + " " + this.filterString;
        return this;
    }

    public final FilterBuilder withVignette(boolean add) {
        if (add) {
            // Appends, unlike contrast and exposure. false leaves the string unchanged, and
            // calling with true twice adds two vignette commands.
            this.filterString += " @vigblend mix 0 0 0 255 100 0.13 1 0.5 0.5 3";
        }

        return this;
    }

    public final FilterBuilder withBeautify(double level) {
        // Levels of 0.25 or less add nothing; a level of 0.5 appends "@beautify face 0.5 720
        // 1280".
        if (level > 0.25D) {
            this.filterString += " @beautify face " + level + " 720 1280";
        }

        return this;
    }

    private final FilterBuilder addEmboss() {
        // Each value is a RandomHelper draw from the given IntRange, scaled down. For example a
        // draw of 200 gives strength 0.2, and a draw of 400 gives stride 4.0.
        double strength = RandomHelper.random(new IntRange(50, 401)) / 1000.0D;
        double stride = RandomHelper.random(new IntRange(300, 501)) / 100.0D;
        double angle = RandomHelper.random(new IntRange(300, 501)) / 100.0D;
        // Appended after the grain command that addFilmGrain has just added, so emboss and blur
        // follow the grain in the string.
        this.filterString += " @style emboss " + strength + " " + stride + " " + angle + " @adjust blur 0.1 1.5";
        return this;
    }

    private final FilterBuilder addFilmGrain() {
        // Random values are drawn, but the film parameters below are fixed
        double grainIntensity = RandomHelper.random(new IntRange(0, 1001)) / 100.0D;
        double grainSize = RandomHelper.random(new IntRange(0, 1001)) / 100.0D;
        if(this.filterType.isBlackWhiteGroup()) {
            this.filterString += " @film 0.1 0.05 5";
            this.addEmboss();
        } else {
            this.filterString += " @film 0.25 0.05 5";
        }

        return this;
    }

    // Applies the default of false for includeRandomEffect when bit 0 of the mask is set
    public static String build$default(FilterBuilder builder, boolean includeRandomEffect, int mask, Object handler) {
        if((mask & 1) != 0) {
            includeRandomEffect = false;
        }

        return builder.build(includeRandomEffect);
    }

    public final String build(boolean includeRandomEffect) {
        if(includeRandomEffect) {
            // Changes filterString before returning it, so a second build(true) on the same
            // builder returns a string with two grain sections.
            this.addFilmGrain();
        }

        return this.filterString;
    }

    public final String buildRandom() {
        // Works on a new ORIGIN builder with an empty string, so this builder is left unchanged.
        // The result holds only the grain commands and begins with a space.
        return this.origin().build(true);
    }

    public FilterBuilder(FilterKind currentFilterType, String filterString) {
        Intrinsics.checkParameterIsNotNull(currentFilterType, "currentFilterType");
        Intrinsics.checkParameterIsNotNull(filterString, "filterString");
        this.filterType = currentFilterType;
        this.filterString = filterString;
    }

    // Fills in the defaults for the parameters whose bits are set in the mask
    public FilterBuilder(FilterKind filterType, String filterString, int mask, DefaultConstructorMarker marker) {
        // The no-argument constructor passes mask 3, so both defaults apply and the nulls it
        // passes never reach the null checks.
        this((mask & 1) != 0 ? FilterKind.ORIGIN : filterType,
                (mask & 2) != 0 ? "@adjust monochrome 0 0 0 0 0 0" : filterString);
    }

    public FilterBuilder() {
        this((FilterKind)null, (String)null, 3, (DefaultConstructorMarker)null);
    }
}
