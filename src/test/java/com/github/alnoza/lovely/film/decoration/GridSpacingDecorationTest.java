/*
 * Checks the offsets that GridSpacingDecoration gives to six items in a three-column grid with a
 * spacing of 30, once with edges and once without. The helper lays a real RecyclerView out at 600
 * by 800 and asks the decoration for each laid-out child's offsets. It joins them as
 * left/top/right/bottom strings in child order, and the tests compare against those strings.
 */
package com.github.alnoza.lovely.film.decoration;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;

@RunWith(RobolectricTestRunner.class)
public class GridSpacingDecorationTest {
    /**
     * The returned string holds one left/top/right/bottom group per child, joined by spaces.
     */
    private String offsets(boolean includeEdge) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new GridLayoutManager(activity, 3));
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View view = new View(parent.getContext());
                // Items 90 px high make two rows of three, 180 px in all, which fits in 800, so
                // all six children get laid out.
                view.setLayoutParams(new RecyclerView.LayoutParams(-1, 90));
                return new RecyclerView.ViewHolder(view) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 6;
            }
        });
        GridSpacingDecoration decoration = new GridSpacingDecoration(3, 30, includeEdge);
        recycler.addItemDecoration(decoration);
        activity.setContentView(recycler, new FrameLayout.LayoutParams(600, 800));
        // Measuring and laying out explicitly is what makes the RecyclerView create its children;
        // without it, getChildCount would be zero and the string would be empty.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 600, 800);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            Rect rect = new Rect();
            decoration.getItemOffsets(rect, recycler.getChildAt(i), recycler, new RecyclerView.State());
            out.append(rect.left).append('/').append(rect.top).append('/').append(rect.right).append('/').append(rect.bottom).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void withEdgesEveryGapAndEdgeIsTheSpacing() {
        // The expected values follow left = 30 - column*30/3 and right = (column+1)*30/3, so
        // columns 0, 1 and 2 get 30/10, 20/20 and 10/30. Only the first row gets a top of 30, and
        // every item gets a bottom of 30.
        assertEquals("30/30/10/30 20/30/20/30 10/30/30/30 30/0/10/30 20/0/20/30 10/0/30/30", offsets(true));
    }

    @Test
    public void withoutEdgesOnlyInnerGaps() {
        // Here left = column*10 and right = 30 - (column+1)*10, giving 0/20, 10/10 and 20/0. Only
        // the second row gets a top of 30, and no item gets a bottom.
        assertEquals("0/0/20/0 10/0/10/0 20/0/0/0 0/30/20/0 10/30/10/0 20/30/0/0", offsets(false));
    }
}
