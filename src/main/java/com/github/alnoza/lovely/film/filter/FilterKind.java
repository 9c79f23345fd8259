/*
 * Names the film filters; the forest, pink and sky factory classes pair many of them with command
 * strings, and the run from BW to DARKER forms the group that isBlackWhiteGroup tests.
 */
package com.github.alnoza.lovely.film.filter;

public enum FilterKind {
    ORIGIN,
    LOVELY_FOREST,
    FOREST_AUTUMN_SKY,
    FOREST_DAWN,
    FOREST_DEEP_SKY,
    FOREST_FALLEN_LEAVES,
    FOREST_LEAVES,
    FOREST_MIDNIGHT,
    FOREST_MORNING,
    FOREST_MOSS,
    FOREST_NIGHTFALL,
    FOREST_SKY,
    COOL_PINK,
    COSMOS,
    CREAM,
    DAISY,
    FLORAL,
    GIRLS,
    HI_PINK,
    LOVELY_PINK,
    PINK_ROSY,
    SKY_PINK,
    SODA,
    SUMMER_PINK,
    SUNNY,
    PINK_SUNSET,
    WARM_PINK,
    LOVELY_SKY_1,
    BLUE_SKY_1,
    BLUE_SKY_2,
    BLUE_SKY_3,
    SOFT_SKY_1,
    SOFT_SKY_2,
    SUNSET_1,
    SUNSET_2,
    CLEAR_SKY_1,
    CLEAR_SKY_2,
    CLEAR_SKY_3,
    CLEAR_SKY_4,
    SHADY_SKY_1,
    SHADY_SKY_2,
    SHADY_SKY_3,
    SHADY_SKY_4,
    CLOUDY_SKY_1,
    CLOUDY_SKY_2,
    CLOUDY_SKY_3,
    BW,
    MARV,
    N1,
    MILD,
    R1,
    R2,
    B1,
    W1,
    W2,
    DARKER;

    // True for every kind declared from BW through DARKER.
    public final boolean isBlackWhiteGroup() {
        // Membership follows declaration order, so a kind inserted between BW and DARKER joins the
        // group. For example, MILD gives true and SUNSET_1 gives false.
        return BW.ordinal() <= this.ordinal() && this.ordinal() <= DARKER.ordinal();
    }
}
