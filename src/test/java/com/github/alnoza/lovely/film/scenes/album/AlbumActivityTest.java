/*
 * Exercises the photo album screen against JPEGs written into the folder that ImageUtil.getPath
 * names. Each photo gets its own last-modified time, and the tests rely on that time for ordering.
 * The tests check the grid's layout and its spacing decoration, wait for the thumbnails to load,
 * and read which file each tapped cell sends to the editor. They also check that the list is read
 * again when the activity comes back from being stopped.
 */
package com.github.alnoza.lovely.film.scenes.album;

import static com.github.alnoza.lovely.film.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.alnoza.lovely.film.R;
import com.github.alnoza.lovely.film.Screens;
import com.github.alnoza.lovely.film.decoration.GridSpacingDecoration;
import com.github.alnoza.lovely.film.scenes.lightroom.LightRoomActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.wysaid.myUtils.ImageUtil;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumActivityTest {
    private final File folder = new File(ImageUtil.getPath());

    /**
     * Each photo is a 60 by 40 picture; the modified time is what the album's ordering is checked
     * against.
     */
    private File photo(String name, long modified) throws Exception {
        File file = Screens.picture(folder, name, 60, 40);
        file.setLastModified(modified);
        return file;
    }

    private static RecyclerView grid(AlbumActivity activity) {
        return activity.findViewById(R.id.photoRecyclerView);
    }

    @Test
    public void showsThePhotosNewestFirstInASpacedGrid() throws Exception {
        // The album is opened before any photo exists, so it must show zero items.
        RecyclerView empty = grid(Robolectric.buildActivity(AlbumActivity.class).setup().get());
        assertEquals(0, empty.getAdapter().getItemCount());

        photo("a.jpg", 1000000L);
        photo("b.jpg", 3000000L);
        photo("c.jpg", 2000000L);
        AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        RecyclerView grid = grid(activity);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertTrue(grid.getItemDecorationAt(0) instanceof GridSpacingDecoration);
        for (int i = 0; i < 3; i++) {
            ImageView cell = (ImageView) grid.findViewHolderForAdapterPosition(i).itemView;
            // Thumbnails are loaded in the background, so each cell is polled until its drawable
            // is set.
            waitFor(() -> cell.getDrawable() != null);
        }
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.adView)).getChildCount());

        String[] order = new String[3];
        for (int i = 0; i < 3; i++) {
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads the intent
            // from its own click.
            order[i] = new File(shadowOf(activity).getNextStartedActivity().getData().getPath()).getName();
        }
        // Newest first by modified time: b at 3000000, then c at 2000000, then a at 1000000.
        assertEquals("b.jpg c.jpg a.jpg", String.join(" ", order));
    }

    @Test
    public void aTapOpensTheEditorWithThatPicture() throws Exception {
        File picture = photo("only.jpg", 1000000L);
        AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        grid(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LightRoomActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Uri.fromFile(picture), started.getData());
    }

    @Test
    public void theListIsReadAgainOnEachShowing() throws Exception {
        File first = photo("first.jpg", 1000000L);
        ActivityController<AlbumActivity> controller = Robolectric.buildActivity(AlbumActivity.class).setup();
        assertEquals(1, grid(controller.get()).getAdapter().getItemCount());
        // Stopping and then restarting the activity makes the album build its list again.
        controller.pause().stop();
        photo("kept.jpg", 2000000L);
        photo("kept2.jpg", 3000000L);
        first.delete();
        controller.restart().resume();
        // One photo, minus the deleted first.jpg, plus the two new ones, leaves 2.
        assertEquals(2, grid(controller.get()).getAdapter().getItemCount());
    }
}
