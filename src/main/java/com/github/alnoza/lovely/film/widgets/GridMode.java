package com.github.alnoza.lovely.film.widgets;

/**
 * The grid over the camera preview. SIZE is no mode: its value is the count of modes.
 */
public enum GridMode {
    NONE(0),
    GRID_3X3(1),
    GRID_4X4(2),
    SIZE(3);

    public static final Companion Companion = new Companion();
    private final int value;

    GridMode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static final class Companion {
        public final GridMode fromIndex(int index) {
            for (GridMode mode : GridMode.values()) {
                if (mode.value == index) {
                    return mode;
                }
            }
            return NONE;
        }
    }
}
