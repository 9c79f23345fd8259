/*
 * Writes a FilterItem's title into the TextView the adapter hands to action(); setupFilterRecycler
 * makes one per strip row.
 */
package com.github.alnoza.lovely.film.scenes.camera;

import android.view.View;
import android.widget.TextView;

import com.github.alnoza.lovely.film.scenes.camera.model.FilterItem;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

final class FilterTitleBinder<V extends View> implements IViewInjector.Action {
    final FilterItem item;

    public final void bindTitle(TextView title) {
        title.setText((CharSequence) this.item.getTitle());
    }

    FilterTitleBinder(FilterItem filterItem) {
        this.item = filterItem;
    }

    @Override
    public void action(View view) {
        // The view bound to R.id.title must be a TextView, or this cast throws.
        bindTitle((TextView) view);
    }
}
