/*
 * An immutable value that pairs a drawable resource id, a FilterKind and a display title for one
 * filter entry; it is built once and read through getters.
 */
package com.github.alnoza.lovely.film.scenes.camera.model;

import com.github.alnoza.lovely.film.filter.FilterKind;

import kotlin.jvm.internal.Intrinsics;

/**
 * One entry of a filter strip: its icon, its kind and its title.
 */
public final class FilterItem {
    private final int iconRes;
    private final FilterKind filterKind;
    private final String title;

    public FilterItem(int iconRes, FilterKind filterKind, String title) {
        // A null kind or title throws at once; iconRes is a plain int and is not checked, so 0 is
        // accepted.
        Intrinsics.checkParameterIsNotNull(filterKind, "filterKind");
        Intrinsics.checkParameterIsNotNull(title, "title");
        this.iconRes = iconRes;
        this.filterKind = filterKind;
        this.title = title;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final FilterKind getFilterKind() {
        return this.filterKind;
    }

    public final String getTitle() {
        return this.title;
    }
}
