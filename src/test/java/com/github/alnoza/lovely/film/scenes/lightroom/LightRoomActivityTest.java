/*
 * Tests the photo editor on a 400 by 300 picture with a red left half and a blue right half,
 * opened through a file Uri. Each tool (filter, exposure, contrast, blur and crop) changes the
 * filter config of the GL image view, or the crop view, and its OK button renders a working
 * picture in the background. The URI of that picture is modifiedUri, and render waits for it to
 * change. Save, back and export then decide what happens to the working picture: it is kept and
 * announced to the media scanner, deleted, or shared in place of the original.
 */
package com.github.alnoza.lovely.film.scenes.lightroom;

import static com.github.alnoza.lovely.film.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;

import com.github.alnoza.lovely.film.R;
import com.github.alnoza.lovely.film.Screens;
import com.github.alnoza.lovely.film.filter.FilterBuilder;
import com.github.alnoza.lovely.film.filter.FilterKind;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.wysaid.myUtils.ImageUtil;
import org.wysaid.view.ImageGLSurfaceView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LightRoomActivityTest {
    private File original;
    private LightRoomActivity activity;

    @Before
    public void open() throws Exception {
        // The same folder as the app's photos; open runs again inside
        // backClosesOrAsksToKeepOrDelete and writes a new activity into the field.
        original = Screens.picture(new File(ImageUtil.getPath()), "original.jpg", 400, 300);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LightRoomActivity.class).setData(Uri.fromFile(original));
        activity = Robolectric.buildActivity(LightRoomActivity.class, intent).setup().get();
        // The picture loads in the background, so the test waits until the image view reports a
        // width.
        waitFor(() -> effect().getImageWidth() > 0);
    }

    private ImageGLSurfaceView effect() {
        return activity.findViewById(R.id.effectImageView);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Exposure and contrast stages always come before the kind's preset, even at their neutral
     * values.
     */
    private static String config(FilterKind kind, String exposure, String contrast) {
        return "@adjust exposure " + exposure + " @adjust contrast " + contrast + " " + new FilterBuilder().applyFilterType(kind).build(false);
    }

    private void render(int okButton) {
        Uri before = activity.getModifiedUri();
        click(okButton);
        // Rendering finishes in the background; a new URI, different from the one before, marks it
        // done.
        waitFor(() -> activity.getModifiedUri() != null && !activity.getModifiedUri().equals(before));
    }

    // Presses a button of the dialog shown last; the dialog hands the press to the UI thread.
    private void press(int which) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensThePictureWithTheFilterStrip() {
        assertEquals(400, effect().getImageWidth());
        assertEquals(300, effect().getImageheight());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.filterToolbar).getVisibility());
        // The same 56 filters as the camera's strip.
        assertEquals(56, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // The save button stays hidden until something has been rendered.
        assertEquals(View.GONE, activity.findViewById(R.id.saveButton).getVisibility());
    }

    @Test
    public void filterToolAppliesResetsAndRenders() {
        RecyclerView strip = activity.findViewById(R.id.recyclerView);
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(config(FilterKind.LOVELY_FOREST, "0.0", "1.0"), effect().getFilterConfig());
        click(R.id.filterResetButton);
        // The reset button puts the filter back to ORIGIN.
        assertEquals(config(FilterKind.ORIGIN, "0.0", "1.0"), effect().getFilterConfig());

        strip.findViewHolderForAdapterPosition(2).itemView.performClick();
        render(R.id.filterOkButton);
        // After OK, the rendered file exists, save is shown, and the filter goes back to ORIGIN
        // for the next edit.
        assertTrue(new File(activity.getModifiedUri().getPath()).exists());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.saveButton).getVisibility());
        assertEquals(config(FilterKind.ORIGIN, "0.0", "1.0"), effect().getFilterConfig());
    }

    @Test
    public void slidersMapAndRebuildTheConfig() {
        click(R.id.exposureButton);
        ((SeekBar) activity.findViewById(R.id.exposureSeekBar)).setProgress(750);
        // Exposure maps as (progress - 500) / 250, so 750 gives 1.0.
        assertEquals(1.0, activity.getExposure(), 1e-9);
        assertEquals(config(FilterKind.ORIGIN, "1.0", "1.0"), effect().getFilterConfig());
        click(R.id.contrastButton);
        ((SeekBar) activity.findViewById(R.id.contrastSeekBar)).setProgress(400);
        // Contrast progress 400 gives 2.0.
        assertEquals(config(FilterKind.ORIGIN, "1.0", "2.0"), effect().getFilterConfig());
        click(R.id.beautifyButton);
        ((SeekBar) activity.findViewById(R.id.blurSeekBar)).setProgress(500);
        // Blur progress 500 gives 0.0, and the blur stage is appended after the preset.
        assertEquals(config(FilterKind.ORIGIN, "1.0", "2.0") + " @beautify bilateral 0.0 5.0 1", effect().getFilterConfig());
        click(R.id.blurResetButton);
        assertEquals(-100.0, activity.getBlur(), 1e-9);
        // At -100 the blur slider still appends its stage; exposure and contrast leave it out.
        assertEquals(config(FilterKind.ORIGIN, "1.0", "2.0") + " @beautify bilateral -100.0 5.0 1", effect().getFilterConfig());
        click(R.id.contrastButton);
        click(R.id.contrastResetButton);
        // The contrast reset brings contrast back to 1.0.
        assertEquals(config(FilterKind.ORIGIN, "1.0", "1.0"), effect().getFilterConfig());

        click(R.id.exposureButton);
        render(R.id.exposureOkButton);
        // Rendering with the exposure tool puts the slider back at its middle and exposure back at
        // 0.
        assertEquals(500, ((SeekBar) activity.findViewById(R.id.exposureSeekBar)).getProgress());
        assertEquals(0.0, activity.getExposure(), 1e-9);
    }

    @Test
    public void oneToolAtATimeAndLeavingDropsAnUnconfirmedFilter() {
        ((RecyclerView) activity.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(2).itemView.performClick();
        click(R.id.exposureButton);
        int[] toolbars = {R.id.exposureToolbar, R.id.contrastToolbar, R.id.cropToolbar, R.id.blurToolbar, R.id.filterToolbar};
        for (int toolbar : toolbars) {
            // Opening the exposure tool hides every other toolbar, filter included.
            assertEquals(toolbar == R.id.exposureToolbar ? View.VISIBLE : View.GONE, activity.findViewById(toolbar).getVisibility());
        }
        // Filter 2 was never confirmed, so leaving the filter tool drops it.
        assertEquals(config(FilterKind.ORIGIN, "0.0", "1.0"), effect().getFilterConfig());
    }

    @Test
    public void cropToolCropsRotatedAndFlippedAndShowsTheCrop() {
        click(R.id.cropButton);
        CropImageView crop = activity.findViewById(R.id.cropImageView);
        assertEquals(View.VISIBLE, crop.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.curtain).getVisibility());
        // The crop view starts with the whole 400-pixel-wide picture.
        assertEquals(400, crop.getDrawable().getIntrinsicWidth());

        click(R.id.crop11Button);
        click(R.id.rotate90LeftButton);
        // The reset undoes the 1:1 ratio and the left turn, so only the steps after it count.
        click(R.id.cropResetButton);
        click(R.id.rotate90RightButton);
        click(R.id.flipVButton);
        click(R.id.flipHButton);
        click(R.id.crop32Button);
        render(R.id.cropOkButton);
        // Turned right, the picture is 300 wide and 400 high; at 3:2 over the full width, the crop
        // is 300 by 200.
        waitFor(() -> crop.getDrawable().getIntrinsicWidth() == 300);
        Bitmap shown = ((BitmapDrawable) crop.getDrawable()).getBitmap();
        assertEquals(200, shown.getHeight());
        // Rotated right, the red left half is on top; flipped both ways, it is at the bottom.
        assertEquals(Color.BLUE, nearest(shown.getPixel(150, 10)));
        assertEquals(Color.RED, nearest(shown.getPixel(150, 190)));
        assertTrue(new File(activity.getModifiedUri().getPath()).exists());
    }

    private static int nearest(int pixel) {
        // JPEG shifts colours slightly, so each pixel is sorted by whether red or blue is
        // stronger.
        return Color.red(pixel) > Color.blue(pixel) ? Color.RED : Color.BLUE;
    }

    @Test
    public void saveKeepsTheWorkingPictureAndTellsWhere() {
        render(R.id.filterOkButton);
        Uri kept = activity.getModifiedUri();
        click(R.id.saveButton);
        // The negative button leaves the working picture in place.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(kept, activity.getModifiedUri());

        click(R.id.saveButton);
        press(DialogInterface.BUTTON_POSITIVE);
        // The positive button shows its path in a toast, announces it to the media scanner, clears
        // modifiedUri, hides save, and leaves the file on disk.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(kept.getPath()));
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(kept, broadcasts.get(broadcasts.size() - 1).getData());
        assertNull(activity.getModifiedUri());
        assertEquals(View.GONE, activity.findViewById(R.id.saveButton).getVisibility());
        assertTrue(new File(kept.getPath()).exists());
    }

    @Test
    public void backClosesOrAsksToKeepOrDelete() throws Exception {
        click(R.id.backButton);
        // With nothing rendered, back closes the screen without a dialog.
        waitFor(activity::isFinishing);

        open();
        render(R.id.filterOkButton);
        File kept = new File(activity.getModifiedUri().getPath());
        click(R.id.backButton);
        // The positive button keeps the rendered file and broadcasts its URI.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertTrue(kept.exists());
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(Uri.fromFile(kept), broadcasts.get(broadcasts.size() - 1).getData());

        open();
        render(R.id.filterOkButton);
        File dropped = new File(activity.getModifiedUri().getPath());
        click(R.id.backButton);
        // The negative button deletes the rendered file before the screen closes.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertFalse(dropped.exists());
    }

    @Test
    public void exportSharesTheWorkingPictureOrTheOriginal() {
        click(R.id.exportButton);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Before any render, export shares the original picture.
        assertEquals(Uri.fromFile(original), send.getParcelableExtra(Intent.EXTRA_STREAM));

        render(R.id.filterOkButton);
        click(R.id.exportButton);
        send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // After a render, export shares the working picture.
        assertEquals(activity.getModifiedUri(), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aNewRenderReplacesAndDeletesThePrevious() throws Exception {
        File first = Screens.picture(new File(ImageUtil.getPath()), "first.jpg", 10, 10);
        File second = Screens.picture(new File(ImageUtil.getPath()), "second.jpg", 10, 10);
        assertEquals(Uri.parse("file://" + first.getPath()), LightRoomActivityKt.replaceModifiedImage(activity, first.getPath()));
        Uri uri = LightRoomActivityKt.replaceModifiedImage(activity, second.getPath());
        // The second call deletes the file of the first, records the new URI, and shows the save
        // button.
        assertFalse(first.exists());
        assertTrue(second.exists());
        assertEquals(second.getPath(), uri.getPath());
        assertEquals(uri, activity.getModifiedUri());
        assertNotNull(activity.findViewById(R.id.saveButton));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.saveButton).getVisibility());
    }
}
