/*
 * Drives the camera screen through its buttons, touches and sliders under Robolectric, with the
 * main looper's clock moved by hand. The filter string is checked through a FilterBuilder built
 * the same way, so these tests follow changes to FilterBuilder's output. Touches go straight to
 * the preview view, and idleFor then advances time so delayed animations and timers finish. Photo
 * tests wait for background work, either by watching for a media scanner broadcast or by counting
 * files in the photo folder.
 */
package com.github.alnoza.lovely.film.scenes.camera;

import static com.github.alnoza.lovely.film.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.alnoza.lovely.film.R;
import com.github.alnoza.lovely.film.filter.FilterBuilder;
import com.github.alnoza.lovely.film.filter.FilterKind;
import com.github.alnoza.lovely.film.prefs.PhotoQualityInfo;
import com.github.alnoza.lovely.film.scenes.album.AlbumActivity;
import com.github.alnoza.lovely.film.scenes.settings.SettingActivity;
import com.github.alnoza.lovely.film.widgets.GridMode;
import com.github.alnoza.lovely.film.widgets.GridView;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.wysaid.myUtils.ImageUtil;
import org.wysaid.view.CameraGLSurfaceView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraActivityTest {
    /**
     * JUnit makes a new test instance for each test method, so every test starts with a new,
     * set-up activity; some tests replace it.
     */
    private CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();

    private CameraGLSurfaceView preview() {
        return activity.findViewById(R.id.cameraPreview);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Moves the paused main looper's clock forward, which runs the callbacks posted with delays up
     * to that time.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The down time and event time are the same and the meta state is 0; only the action and
     * position matter to the preview.
     */
    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        preview().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * A swipe starts at (160, 240) and moves by dx and dy; the 700 ms idle lets the animation it
     * starts finish.
     */
    private void swipe(float dx, float dy) {
        touch(MotionEvent.ACTION_DOWN, 160, 240);
        touch(MotionEvent.ACTION_MOVE, 160 + dx, 240 + dy);
        touch(MotionEvent.ACTION_UP, 160 + dx, 240 + dy);
        idleFor(700);
    }

    /**
     * The expected filter string for a kind with the given exposure, vignette and beauty, with
     * film grain left out.
     */
    private static String config(FilterKind kind, double exposure, boolean vignette, double beauty) {
        return new FilterBuilder().applyFilterType(kind).withExposure(exposure).withVignette(vignette).withBeautify(beauty).build(false);
    }

    private String filterName() {
        return ((TextView) activity.findViewById(R.id.filterNameTextView)).getText().toString();
    }

    private File[] photos() {
        File[] files = new File(ImageUtil.getPath()).listFiles();
        // listFiles returns null when the folder does not exist, so that case counts as no photos.
        return files == null ? new File[0] : files;
    }

    @Test
    public void startOpensTheCameraWithEveryButtonAndHidesTheBars() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The manifest's launcher must be CameraActivity itself.
        assertEquals(CameraActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class, launch).setup();
        activity = controller.get();
        int[] shown = {R.id.cameraPreview, R.id.filterNameTextView, R.id.shotButton, R.id.albumButton, R.id.filterButton,
                R.id.randomFilterButton, R.id.flashButton, R.id.timerButton, R.id.gridButton, R.id.switchCameraButton,
                R.id.autoFucusButton, R.id.beautifyButton, R.id.exposureButton, R.id.vinettButton, R.id.fxButton, R.id.settingButton};
        for (int id : shown) {
            assertTrue(activity.findViewById(id).isShown());
        }
        assertEquals("Original", filterName());
        assertEquals(56, activity.getFilters().size());
        assertEquals("off", preview().getFlashLightMode());

        View decor = activity.getWindow().getDecorView();
        // 2, 4 and 4096 are the HIDE_NAVIGATION, FULLSCREEN and IMMERSIVE_STICKY system UI flags;
        // the mask checks only those bits.
        assertEquals(2 | 4 | 4096, decor.getSystemUiVisibility() & (2 | 4 | 4096));
        // After the flags are cleared, pausing and resuming must set them again.
        decor.setSystemUiVisibility(0);
        controller.pause().resume();
        assertEquals(2 | 4 | 4096, decor.getSystemUiVisibility() & (2 | 4 | 4096));
    }

    @Test
    public void filterButtonAndSwipeUpOpenTheStripAndSwipeDownClosesIt() {
        RecyclerView strip = activity.findViewById(R.id.recyclerView);
        click(R.id.filterButton);
        idleFor(700);
        assertTrue(activity.isFilterPanelOpen());
        assertEquals(View.VISIBLE, strip.getVisibility());
        // A swipe down of 200 closes the strip, and a swipe up of 200 opens it again.
        swipe(0, 200);
        assertFalse(activity.isFilterPanelOpen());
        assertEquals(View.GONE, strip.getVisibility());
        swipe(0, -200);
        assertTrue(activity.isFilterPanelOpen());
        assertEquals(View.VISIBLE, strip.getVisibility());
        // A swipe locks the menu, and the lock is lifted after the default delay.
        waitFor(() -> !activity.isMenuLocked());
    }

    @Test
    public void aTapInTheStripAppliesThatFilterWithTheCurrentSettings() {
        click(R.id.filterButton);
        idleFor(700);
        activity.setExposure(1.0);
        activity.setVignette(true);
        ((RecyclerView) activity.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(2).itemView.performClick();
        // Position 2 is FOREST_SKY, and the exposure and vignette set earlier carry into its
        // config.
        assertEquals(2, activity.getFilterIndex());
        assertEquals(config(FilterKind.FOREST_SKY, 1.0, true, 0.0), preview().getFilterConfig());
        assertEquals("Forest Sky", filterName());
        TextView big = activity.findViewById(R.id.bigFilterNameTextView);
        assertEquals("Forest Sky", big.getText().toString());
        // After a second, the big filter name is hidden and its alpha is back at 1, so the next
        // fade can start from full opacity.
        idleFor(1000);
        assertEquals(View.GONE, big.getVisibility());
        assertEquals(1.0f, big.getAlpha(), 0.0f);
    }

    @Test
    public void swipesStepThroughTheFiltersWrappingAndRandomPicksOne() {
        click(R.id.filterButton);
        idleFor(700);
        RecyclerView strip = activity.findViewById(R.id.recyclerView);
        // A left swipe from index 0 wraps to the last of the 56 filters, index 55, which is
        // DARKER.
        swipe(-200, 0);
        assertEquals(55, activity.getFilterIndex());
        assertEquals(config(FilterKind.DARKER, 0.0, false, 0.0), preview().getFilterConfig());
        assertEquals("Darker", filterName());
        idleFor(3000);
        // The 3 seconds let the strip scroll so that the holder for position 55 exists.
        assertNotNull(strip.findViewHolderForAdapterPosition(55));
        // A right swipe from 55 wraps back to 0, and the next one goes on to 1.
        swipe(200, 0);
        assertEquals(0, activity.getFilterIndex());
        swipe(200, 0);
        assertEquals(1, activity.getFilterIndex());
        assertEquals(config(FilterKind.LOVELY_FOREST, 0.0, false, 0.0), preview().getFilterConfig());

        click(R.id.randomFilterButton);
        FilterKind picked = activity.getFilters().get(activity.getFilterIndex()).getFilterKind();
        // The random pick is applied with the default settings, the same as any other filter.
        assertEquals(config(picked, 0.0, false, 0.0), preview().getFilterConfig());
    }

    @Test
    public void shutterCapturesByPhotoQualityIntoThePhotoFolder() {
        // Expected saved widths by quality ordinal; for LOW, the preview's width is expected
        // instead of this entry.
        int[] widths = {3000, 2000, 0};
        for (PhotoQualityInfo quality : PhotoQualityInfo.values()) {
            // The quality is saved before the activity is built, so the new activity starts with
            // it.
            PhotoQualityInfo.Companion.save(quality);
            activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
            assertEquals(quality == PhotoQualityInfo.LOW, activity.isPreviewScaled());
            // The wait below relies on this list growing as broadcasts are sent.
            List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
            int before = sent.size();
            click(R.id.shotButton);
            // The JPEG is announced to the media scanner once it is written.
            waitFor(() -> sent.size() > before);
            Intent scan = sent.get(sent.size() - 1);
            assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
            File saved = new File(scan.getData().getPath());
            assertEquals(new File(ImageUtil.getPath()), saved.getParentFile());
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // inJustDecodeBounds reads only the JPEG's size into outWidth without decoding pixels.
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(saved.getPath(), bounds);
            assertEquals(quality == PhotoQualityInfo.LOW ? preview().getWidth() : widths[quality.ordinal()], bounds.outWidth);
            View album = activity.findViewById(R.id.albumButton);
            // After a second the album button's animation has ended, at scale 1 and a full
            // 360-degree turn.
            idleFor(1000);
            assertEquals(1.0f, album.getScaleX(), 1e-6);
            assertEquals(360.0f, album.getRotation(), 1e-6);
        }
    }

    @Test
    public void timerCyclesCountsAndTakesThePhotoAfterIt() {
        // Each click moves to the next mode: 3, 5, 10 and 15 seconds, then none, then back to 3
        // seconds.
        CameraActivity.TimerMode[] modes = {CameraActivity.TimerMode.TIMER_3S, CameraActivity.TimerMode.TIMER_5S,
                CameraActivity.TimerMode.TIMER_10S, CameraActivity.TimerMode.TIMER_15S, CameraActivity.TimerMode.NONE,
                CameraActivity.TimerMode.TIMER_3S};
        for (CameraActivity.TimerMode mode : modes) {
            click(R.id.timerButton);
            assertEquals(mode, activity.getTimerMode());
        }
        TextView count = activity.findViewById(R.id.countTextView);
        // With the 3-second mode, the shutter starts a countdown instead of taking a photo.
        click(R.id.shotButton);
        Object timer = activity.getCountdownTimer();
        assertNotNull(timer);
        for (int second = 1; second <= 3; second++) {
            idleFor(1000);
            // The label counts up, showing 1, 2 and 3 after each passing second.
            assertEquals(String.valueOf(second), count.getText().toString());
            assertEquals(View.VISIBLE, count.getVisibility());
            // Pressing the shutter during the countdown must neither restart it nor add a timer.
            click(R.id.shotButton);
            assertSame(timer, activity.getCountdownTimer());
        }
        assertEquals(0, photos().length);
        // At the fourth second the timer ends, the label hides, and exactly one photo gets
        // written.
        idleFor(1000);
        assertNull(activity.getCountdownTimer());
        assertEquals(View.GONE, count.getVisibility());
        waitFor(() -> photos().length == 1);
    }

    @Test
    public void flashCyclesOnTheBackCameraOnlyAndSwitchingResetsIt() {
        // From off, each click goes to auto, on, off, and auto again.
        String[] modes = {"auto", "on", "off", "auto"};
        for (String mode : modes) {
            click(R.id.flashButton);
            assertEquals(mode, preview().getFlashLightMode());
        }
        // Moving to the front camera turns the flash off and sets the button's tag to "0"; on that
        // camera the flash button leaves it off.
        click(R.id.switchCameraButton);
        assertFalse(preview().isCameraBackForward());
        assertEquals("off", preview().getFlashLightMode());
        assertEquals("0", activity.findViewById(R.id.flashButton).getTag().toString());
        click(R.id.flashButton);
        assertEquals("off", preview().getFlashLightMode());
        click(R.id.switchCameraButton);
        // Back on the rear camera, the cycle starts again from off, so one click gives auto.
        click(R.id.flashButton);
        assertEquals("auto", preview().getFlashLightMode());
    }

    @Test
    public void gridButtonCyclesTheGridModes() {
        GridView grid = activity.findViewById(R.id.gridView);
        GridMode[] modes = {GridMode.GRID_3X3, GridMode.GRID_4X4, GridMode.NONE};
        for (GridMode mode : modes) {
            click(R.id.gridButton);
            assertEquals(mode, grid.getGridMode());
            // The grid view stays visible even in NONE, where it simply draws no lines.
            assertEquals(View.VISIBLE, grid.getVisibility());
        }
    }

    @Test
    public void tapFocusesWhereTheFingerLiftsUnlessAutoFocusIsOff() {
        View circle = activity.findViewById(R.id.focusCircleView);
        touch(MotionEvent.ACTION_DOWN, 100, 150);
        // A press alone sets no focus point; the point is set when the finger lifts.
        assertNull(preview().getFocusPoint());
        touch(MotionEvent.ACTION_UP, 100, 150);
        assertTrue(activity.isFocusBusy());
        // The focus circle is centred on the lift point.
        assertEquals(100 - circle.getWidth() / 2f, circle.getX(), 1e-3);
        assertEquals(150 - circle.getHeight() / 2f, circle.getY(), 1e-3);
        // The focus point is the lift point divided by the preview's size, so it lies between 0
        // and 1.
        assertEquals(100f / preview().getWidth(), preview().getFocusPoint().x, 1e-6);
        assertEquals(150f / preview().getHeight(), preview().getFocusPoint().y, 1e-6);
        // After a second the focus is no longer busy and the circle is hidden.
        idleFor(1000);
        assertFalse(activity.isFocusBusy());
        assertEquals(View.GONE, circle.getVisibility());

        // Turning auto focus off clears the point and makes taps set none; turning it back on
        // brings tap focus back.
        click(R.id.autoFucusButton);
        assertNull(preview().getFocusPoint());
        touch(MotionEvent.ACTION_DOWN, 50, 60);
        touch(MotionEvent.ACTION_UP, 50, 60);
        assertNull(preview().getFocusPoint());
        click(R.id.autoFucusButton);
        touch(MotionEvent.ACTION_DOWN, 50, 60);
        touch(MotionEvent.ACTION_UP, 50, 60);
        assertEquals(50f / preview().getWidth(), preview().getFocusPoint().x, 1e-6);
    }

    @Test
    public void slidersAndVignetteRebuildThePreviewAndExposureSnapsToZero() {
        click(R.id.beautifyButton);
        SeekBar beauty = activity.findViewById(R.id.beautifySeekBar);
        assertEquals(View.VISIBLE, beauty.getVisibility());
        // Progress 40 gives a beauty value of 0.4.
        shadowOf(beauty).getOnSeekBarChangeListener().onProgressChanged(beauty, 40, true);
        assertEquals(config(FilterKind.ORIGIN, 0.0, false, 0.4), preview().getFilterConfig());

        click(R.id.exposureButton);
        SeekBar exposure = activity.findViewById(R.id.exposureSeekBar);
        assertEquals(1000, exposure.getMax());
        assertEquals(500, exposure.getProgress());
        // Exposure is (progress - 500) / 250, so 750 gives 1.0 and 538 gives 0.152.
        shadowOf(exposure).getOnSeekBarChangeListener().onProgressChanged(exposure, 750, true);
        assertEquals(config(FilterKind.ORIGIN, 1.0, false, 0.4), preview().getFilterConfig());
        // At 537, which would give 0.148, exposure snaps to 0 and the bar goes back to 500; 538 is
        // not snapped.
        shadowOf(exposure).getOnSeekBarChangeListener().onProgressChanged(exposure, 537, true);
        assertEquals(0.0, activity.getExposure(), 0.0);
        assertEquals(500, exposure.getProgress());
        shadowOf(exposure).getOnSeekBarChangeListener().onProgressChanged(exposure, 538, true);
        assertEquals(0.152, activity.getExposure(), 1e-9);

        click(R.id.vinettButton);
        // Turning vignette on keeps the current exposure and beauty in the rebuilt config.
        assertEquals(config(FilterKind.ORIGIN, activity.getExposure(), true, 0.4), preview().getFilterConfig());
        // Fx starts enabled, and its button turns it off.
        assertTrue(activity.isFxEnabled());
        click(R.id.fxButton);
        assertFalse(activity.isFxEnabled());
    }

    @Test
    public void settingsAreReloadedOnReturnAndTheAlbumOpensAfterTheDelay() {
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class).setup();
        activity = controller.get();
        click(R.id.settingButton);
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        PhotoQualityInfo.Companion.save(PhotoQualityInfo.LOW);
        // Pausing and resuming reloads the quality saved while the activity was away.
        controller.pause().resume();
        assertEquals(PhotoQualityInfo.LOW, activity.getPhotoQuality());
        assertTrue(activity.isPreviewScaled());

        click(R.id.albumButton);
        // The album is not started on the click itself, only after a delay, so the test polls
        // until it is.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(AlbumActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
