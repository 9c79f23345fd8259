/*
 * Puts a FilterItem's icon resource into the CircleImageView the adapter hands to action();
 * setupFilterRecycler makes one per strip row.
 */
package com.github.alnoza.lovely.film.scenes.camera;

import android.view.View;

import com.github.alnoza.lovely.film.scenes.camera.model.FilterItem;

import de.hdodenhof.circleimageview.CircleImageView;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

final class FilterImageBinder<V extends View> implements IViewInjector.Action {
    final FilterItem item;

    public final void bindImage(CircleImageView image) {
        image.setImageResource(this.item.getIconRes());
    }

    FilterImageBinder(FilterItem filterItem) {
        this.item = filterItem;
    }

    @Override
    public void action(View view) {
        // A view that is not a CircleImageView makes this cast throw ClassCastException.
        bindImage((CircleImageView) view);
    }
}
