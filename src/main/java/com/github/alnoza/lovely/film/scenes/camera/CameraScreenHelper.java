/*
 * Runs the camera screen of CameraActivity: it fills the filter list and the horizontal filter
 * strip, wires the buttons, seek bars, menu gestures and preview touches, and drives capture and
 * saving. Public one-line methods forward to private workers, and several workers call others back
 * through those public names. Shared state sits on the activity: filters, filterIndex,
 * filterPanelOpen, menuLocked, focusBusy, exposure, beauty, vignette, fxEnabled, previewScaled and
 * countdownTimer. Every filter change ends in applyFilter, which scrolls the strip to filterIndex,
 * so callers set the index first. loadFilterList must run before anything reads getFilters(), and
 * loadPreferences must run before refreshPhotoQuality.
 */
package com.github.alnoza.lovely.film.scenes.camera;

import a.a.a.a.b.b_2;
import a.a.a.a.b.c_2;
import a.a.a.a.b.d_2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.github.alnoza.circlebutton.CircleButton;
import com.github.alnoza.lovely.film.R;
import com.github.alnoza.lovely.film.activity.AdActivity;
import com.github.alnoza.lovely.film.filter.FilterBuilder;
import com.github.alnoza.lovely.film.filter.FilterKind;
import com.github.alnoza.lovely.film.prefs.GeoTagInfo;
import com.github.alnoza.lovely.film.prefs.MirrorSelfyInfo;
import com.github.alnoza.lovely.film.prefs.PhotoQualityInfo;
import com.github.alnoza.lovely.film.scenes.album.AlbumActivity;
import com.github.alnoza.lovely.film.scenes.camera.model.FilterItem;
import com.github.alnoza.lovely.film.scenes.settings.SettingActivity;
import com.github.alnoza.lovely.film.util.BackgroundTasks;
import com.github.alnoza.lovely.film.util.MathUtils;
import com.github.alnoza.lovely.film.util.RandomHelper;
import com.github.alnoza.lovely.film.widgets.GridMode;
import com.github.alnoza.lovely.film.widgets.GridView;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;
import org.jetbrains.anko.internals.AnkoInternals;
import org.wysaid.myUtils.ImageUtil;
import org.wysaid.nativePort.CGENativeLibrary;
import org.wysaid.view.CameraGLSurfaceView;

/**
 * Holds only static methods and no fields; each method takes the CameraActivity it reads and
 * writes, so all lasting state stays on that activity.
 */
public final class CameraScreenHelper {
    /**
     * Must run before initFilterRecycler, the next and previous gestures and the random button,
     * since each of them reads getFilters(); with an empty list nextFilter divides by zero and
     * previousFilter reads index -1.
     */
    public static final void initFilterList(CameraActivity activity) {
        loadFilterList(activity);
    }

    /**
     * x and y are pixel positions inside the preview, used to centre the circle; the 0 to 1
     * fractions sent to focusAtPoint are computed separately in setupTouchFocus.
     */
    public static final void focusAt(CameraActivity activity, float x, float y) {
        showFocusCircle(activity, x, y);
    }

    /**
     * Callers set filterIndex before calling this, because applyFilter scrolls the strip to
     * filterIndex and not to the position of the item passed in.
     */
    public static final void selectFilter(CameraActivity activity, FilterItem filterItem) {
        applyFilter(activity, filterItem);
    }

    /**
     * Repeated calls create no second listener, so this can run on each start of the screen.
     */
    public static final void startOrientationListener(CameraActivity activity) {
        setupOrientationListener(activity);
    }

    /**
     * Reads getPhotoQuality(), so the value loaded by loadPreferences is only in effect if that
     * call ran first.
     */
    public static final void refreshPhotoQuality(CameraActivity activity) {
        applyPhotoQuality(activity);
    }

    public static final void initFilterRecycler(CameraActivity activity) {
        setupFilterRecycler(activity);
    }

    /**
     * Registers the click and seek bar handlers and also sets the fx icon once from the current
     * fxEnabled.
     */
    public static final void initButtonListeners(CameraActivity activity) {
        setupButtonListeners(activity);
    }

    public static final void initToolbar(CameraActivity activity) {
        setupToolbar(activity);
    }

    /**
     * Depends on initToolbar having set the action menu, because the touch listener passes each
     * event to getActionMenu() first.
     */
    public static final void initTouchFocus(CameraActivity activity) {
        setupTouchFocus(activity);
    }

    /**
     * Reached from the shot button directly in NONE timer mode, or from a countdown callback once
     * its count passes the limit.
     */
    public static final void takePhoto(CameraActivity activity) {
        capturePhoto(activity);
    }

    /**
     * Loads only while firstRun is set; the settings button sets it again before opening
     * SettingActivity, so the following call reloads.
     */
    public static final void loadPreferences(CameraActivity activity) {
        restorePreferences(activity);
    }

    /**
     * Callers clear filterPanelOpen themselves before calling, and the chain's end callback clears
     * it a second time.
     */
    public static final void closeFilterPanel(CameraActivity activity) {
        hideFilterPanel(activity);
    }

    /**
     * Callers set filterPanelOpen to true before calling; this method only animates and reveals
     * the strip.
     */
    public static final void openFilterPanel(CameraActivity activity) {
        showFilterPanel(activity);
    }

    public static final void selectNextFilter(CameraActivity activity) {
        nextFilter(activity);
    }

    public static final void selectPreviousFilter(CameraActivity activity) {
        previousFilter(activity);
    }

    /**
     * Counterpart of spinAlbumButtonOut, called from the save callbacks once the photo file is
     * written and the scan is announced.
     */
    public static final void restoreAlbumButton(CameraActivity activity) {
        animateAlbumButtonIn(activity);
    }

    /**
     * Puts the flash button tag, icon and preview flash mode back to entry 0 of the flash lists.
     */
    public static final void resetFlash(CameraActivity activity) {
        initFlashMode(activity);
    }

    /**
     * List order is the index space shared by filterIndex, the strip positions, nextFilter,
     * previousFilter and the random button, so reordering or inserting entries shifts every one of
     * them together. ORIGIN sits at index 0. The 56 entries give the wrap points used below:
     * forward from 55 goes to 0 and backward from 0 goes to 55. The last ten entries take literal
     * titles instead of string resources, so those names read the same in every locale.
     */
    private static final void loadFilterList(final CameraActivity activity) {
        activity.setFilters(CollectionsKt.listOf(new FilterItem[]{
                new FilterItem(R.drawable.original_icon, FilterKind.ORIGIN, activity.getString(R.string.original)),
                new FilterItem(R.drawable.forest_lovely_icon, FilterKind.LOVELY_FOREST, activity.getString(R.string.lovely_forest)),
                new FilterItem(R.drawable.forest_sky_icon, FilterKind.FOREST_SKY, activity.getString(R.string.forest_sky)),
                new FilterItem(R.drawable.forest_autumn_sky_icon, FilterKind.FOREST_AUTUMN_SKY, activity.getString(R.string.forest_autumn_sky)),
                new FilterItem(R.drawable.forest_deep_sky_icon, FilterKind.FOREST_DEEP_SKY, activity.getString(R.string.forest_deep_sky)),
                new FilterItem(R.drawable.forest_leaves_icon, FilterKind.FOREST_LEAVES, activity.getString(R.string.forest_leaves)),
                new FilterItem(R.drawable.forest_moss_icon, FilterKind.FOREST_MOSS, activity.getString(R.string.forest_moss)),
                new FilterItem(R.drawable.forest_fallen_leaves_icon, FilterKind.FOREST_FALLEN_LEAVES, activity.getString(R.string.forest_fallen_leaves)),
                new FilterItem(R.drawable.forest_dawn_icon, FilterKind.FOREST_DAWN, activity.getString(R.string.forest_dawn)),
                new FilterItem(R.drawable.forest_morning_icon, FilterKind.FOREST_MORNING, activity.getString(R.string.forest_morning)),
                new FilterItem(R.drawable.forest_nightfall_icon, FilterKind.FOREST_NIGHTFALL, activity.getString(R.string.forest_nightfall)),
                new FilterItem(R.drawable.forest_midnight_icon, FilterKind.FOREST_MIDNIGHT, activity.getString(R.string.forest_midnight)),
                new FilterItem(R.drawable.lovely_pink_icon, FilterKind.LOVELY_PINK, activity.getString(R.string.lovely_pink)),
                new FilterItem(R.drawable.cool_pink_icon, FilterKind.COOL_PINK, activity.getString(R.string.cool_pink)),
                new FilterItem(R.drawable.cosmos_icon, FilterKind.COSMOS, activity.getString(R.string.cosmos)),
                new FilterItem(R.drawable.cream_icon, FilterKind.CREAM, activity.getString(R.string.cream)),
                new FilterItem(R.drawable.daisy_icon, FilterKind.DAISY, activity.getString(R.string.daisy)),
                new FilterItem(R.drawable.floral_icon, FilterKind.FLORAL, activity.getString(R.string.floral)),
                new FilterItem(R.drawable.girls_icon, FilterKind.GIRLS, activity.getString(R.string.girls)),
                new FilterItem(R.drawable.hi_pink_icon, FilterKind.HI_PINK, activity.getString(R.string.hi_pink)),
                new FilterItem(R.drawable.pink_rosy_icon, FilterKind.PINK_ROSY, activity.getString(R.string.pink_rosy)),
                new FilterItem(R.drawable.sunset_pink_icon, FilterKind.PINK_SUNSET, activity.getString(R.string.sunset_pink)),
                new FilterItem(R.drawable.sky_pink_icon, FilterKind.SKY_PINK, activity.getString(R.string.sky_pink)),
                new FilterItem(R.drawable.soda_icon, FilterKind.SODA, activity.getString(R.string.soda)),
                new FilterItem(R.drawable.summer_pink_icon, FilterKind.SUMMER_PINK, activity.getString(R.string.summer_pink)),
                new FilterItem(R.drawable.sunny_icon, FilterKind.SUNNY, activity.getString(R.string.sunny)),
                new FilterItem(R.drawable.warm_pink_icon, FilterKind.WARM_PINK, activity.getString(R.string.warm_pink)),
                new FilterItem(R.drawable.lovely_sky_icon, FilterKind.LOVELY_SKY_1, activity.getString(R.string.lovely_sky_1)),
                new FilterItem(R.drawable.blue_sky_01_icon, FilterKind.BLUE_SKY_1, activity.getString(R.string.blue_sky_1)),
                new FilterItem(R.drawable.blue_sky_02_icon, FilterKind.BLUE_SKY_2, activity.getString(R.string.blue_sky_2)),
                new FilterItem(R.drawable.blue_sky_03_icon, FilterKind.BLUE_SKY_3, activity.getString(R.string.blue_sky_3)),
                new FilterItem(R.drawable.soft_sky_01_icon, FilterKind.SOFT_SKY_1, activity.getString(R.string.soft_sky_1)),
                new FilterItem(R.drawable.soft_sky_02_icon, FilterKind.SOFT_SKY_2, activity.getString(R.string.soft_sky_2)),
                new FilterItem(R.drawable.clear_sky_01_icon, FilterKind.CLEAR_SKY_1, activity.getString(R.string.clear_sky_1)),
                new FilterItem(R.drawable.clear_sky_02_icon, FilterKind.CLEAR_SKY_2, activity.getString(R.string.clear_sky_2)),
                new FilterItem(R.drawable.clear_sky_03_icon, FilterKind.CLEAR_SKY_3, activity.getString(R.string.clear_sky_3)),
                new FilterItem(R.drawable.clear_sky_04_icon, FilterKind.CLEAR_SKY_4, activity.getString(R.string.clear_sky_4)),
                new FilterItem(R.drawable.shadow_sky_01_icon, FilterKind.SHADY_SKY_1, activity.getString(R.string.shady_sky_1)),
                new FilterItem(R.drawable.shadow_sky_02_icon, FilterKind.SHADY_SKY_2, activity.getString(R.string.shady_sky_2)),
                new FilterItem(R.drawable.shadow_sky_03_icon, FilterKind.SHADY_SKY_3, activity.getString(R.string.shady_sky_3)),
                new FilterItem(R.drawable.shadow_sky_04_icon, FilterKind.SHADY_SKY_4, activity.getString(R.string.shady_sky_4)),
                new FilterItem(R.drawable.sunset_sky_01_icon, FilterKind.SUNSET_1, activity.getString(R.string.sunset_1)),
                new FilterItem(R.drawable.sunset_sky_02_icon, FilterKind.SUNSET_2, activity.getString(R.string.sunset_2)),
                new FilterItem(R.drawable.cloudy_sky_01_icon, FilterKind.CLOUDY_SKY_1, activity.getString(R.string.cloudy_sky_1)),
                new FilterItem(R.drawable.cloudy_sky_02_icon, FilterKind.CLOUDY_SKY_2, activity.getString(R.string.cloudy_sky_2)),
                new FilterItem(R.drawable.cloudy_sky_03_icon, FilterKind.CLOUDY_SKY_3, activity.getString(R.string.cloudy_sky_3)),
                new FilterItem(R.drawable.bw_icon, FilterKind.BW, "BW"),
                new FilterItem(R.drawable.marv_icon, FilterKind.MARV, "Marv"),
                new FilterItem(R.drawable.n1_icon, FilterKind.N1, "N1"),
                new FilterItem(R.drawable.old_icon, FilterKind.MILD, "Mild"),
                new FilterItem(R.drawable.r1_icon, FilterKind.R1, "R1"),
                new FilterItem(R.drawable.r2_icon, FilterKind.R2, "R2"),
                new FilterItem(R.drawable.b1_icon, FilterKind.B1, "B1"),
                new FilterItem(R.drawable.w1_icon, FilterKind.W1, "W1"),
                new FilterItem(R.drawable.w2_icon, FilterKind.W2, "W2"),
                new FilterItem(R.drawable.darker_icon, FilterKind.DARKER, "Darker")}));
    }

    /**
     * Builds the action menu with four items whose callbacks open the panel, close it, or step the
     * filter forward or back. Each callback first sets menuLocked, which tells the touch listener
     * in setupTouchFocus to skip focusing for that touch. The activity itself is cast to c_2.a_2
     * and registered on the menu, so CameraActivity must implement that interface or the cast
     * throws ClassCastException.
     */
    private static final void setupToolbar(final CameraActivity activity) {
        activity.setActionMenu(new c_2(null));
        activity.getActionMenu().a((c_2.a_2) activity);
        // The four items differ only in the int given to a(...), 8, 16, 4 and 2, and in their
        // callbacks; the local names follow what each callback does, and each also gets b(1).
        d_2 up = new d_2(activity);
        up.a(8);
        up.b(1);
        up.a(new b_2.b_3() {
            @Override
            public final void a(b_2 it) {
                // Locks before the state check, so even a gesture that finds the panel already
                // open still keeps this touch from triggering focus.
                activity.setMenuLocked(true);
                if (!activity.isFilterPanelOpen()) {
                    // The flag is set before the animation is started, so a repeated gesture finds
                    // it set and does not start a second opening chain.
                    activity.setFilterPanelOpen(true);
                    CameraScreenHelper.openFilterPanel(activity);
                }
            }
        });
        d_2 down = new d_2(activity);
        down.a(16);
        down.b(1);
        down.a(new b_2.b_3() {
            @Override
            public final void a(b_2 it) {
                activity.setMenuLocked(true);
                // Within this class this is the only path that closes the panel; the filter button
                // can only open it.
                if (activity.isFilterPanelOpen()) {
                    activity.setFilterPanelOpen(false);
                    CameraScreenHelper.closeFilterPanel(activity);
                }
            }
        });
        d_2 right = new d_2(activity);
        right.a(4);
        right.b(1);
        right.a(new b_2.b_3() {
            @Override
            public final void a(b_2 it) {
                activity.setMenuLocked(true);
                // Steps forward with wrap-around; see nextFilter for the arithmetic.
                CameraScreenHelper.selectNextFilter(activity);
            }
        });
        d_2 left = new d_2(activity);
        left.a(2);
        left.b(1);
        left.a(new b_2.b_3() {
            @Override
            public final void a(b_2 it) {
                activity.setMenuLocked(true);
                CameraScreenHelper.selectPreviousFilter(activity);
            }
        });
        // The items are added in the order up, down, right, left, after all four callbacks are in
        // place.
        activity.getActionMenu().a(up);
        activity.getActionMenu().a(down);
        activity.getActionMenu().a(right);
        activity.getActionMenu().a(left);
    }

    /**
     * Wraps forward with modulo: with the 56 filters, index 55 becomes (55 + 1) % 56 = 0, back to
     * ORIGIN, and that item is applied at once.
     */
    private static final void nextFilter(CameraActivity activity) {
        activity.setFilterIndex((activity.getFilterIndex() + 1) % activity.getFilters().size());
        applyFilter(activity, activity.getFilters().get(activity.getFilterIndex()));
    }

    /**
     * Wraps backward by hand, because Java's % keeps the sign of the left operand: 0 - 1 = -1 is
     * replaced by size - 1, which is 55 for the 56 filters.
     */
    private static final void previousFilter(CameraActivity activity) {
        activity.setFilterIndex(activity.getFilterIndex() - 1);
        if (activity.getFilterIndex() < 0) {
            activity.setFilterIndex(activity.getFilters().size() - 1);
        }
        applyFilter(activity, activity.getFilters().get(activity.getFilterIndex()));
    }

    /**
     * Shows the filters in a horizontal strip.
     */
    private static final void setupFilterRecycler(final CameraActivity activity) {
        ((RecyclerView) activity.findView(R.id.recyclerView))
                .setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // Each row binds its title and icon through FilterTitleBinder and FilterImageBinder, and
        // reports taps on R.id.item to the click handler below.
        SlimAdapter slimAdapter = SlimAdapter.create().register(R.layout.item_filter, new SlimInjector<FilterItem>() {
            @Override
            public final void onInject(final FilterItem item, IViewInjector injector) {
                injector.with(R.id.title, new FilterTitleBinder(item))
                        .with(R.id.image, new FilterImageBinder(item))
                        .clicked(R.id.item, new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // Finds the tapped item's position by FilterKind. The loop has no break,
                        // so with duplicate kinds the last match wins, and with no match
                        // filterIndex keeps its old value.
                        int index = 0;
                        for (FilterItem next : activity.getFilters()) {
                            if (next.getFilterKind() == item.getFilterKind()) {
                                activity.setFilterIndex(index);
                            }
                            index++;
                        }
                        // Runs after the index update, because applyFilter scrolls the strip to
                        // filterIndex.
                        CameraScreenHelper.selectFilter(activity, item);
                    }
                });
            }
        }).attachTo(new RecyclerView[]{(RecyclerView) activity.findView(R.id.recyclerView)});
        activity.setSlimAdapter(slimAdapter);
        // Fed from getFilters(), so strip positions line up with filterIndex as long as that list
        // keeps its order.
        activity.getSlimAdapter().updateData(activity.getFilters());
    }

    /**
     * Creates the listener once; later calls do nothing because of the null check.
     */
    private static final void setupOrientationListener(final CameraActivity activity) {
        if (activity.getOrientationListener() == null) {
            activity.setOrientationListener(new OrientationEventListener(activity, SensorManager.SENSOR_DELAY_UI) {
                @Override
                public void onOrientationChanged(int orientation) {
                    // Stores the raw angle from the sensor callback on the activity; nothing in
                    // this class reads it back.
                    activity.setOrientation(orientation);
                }
            });
            if (activity.getOrientationListener() != null) {
                OrientationEventListener orientationListener = activity.getOrientationListener();
                // Where the device cannot report orientation the listener is disabled instead, and
                // setOrientation is then never called from here.
                if (orientationListener.canDetectOrientation()) {
                    orientationListener.enable();
                } else {
                    orientationListener.disable();
                }
            }
        }
    }

    private static final void restorePreferences(CameraActivity activity) {
        // Clearing firstRun first means later calls skip all three loads until the settings button
        // sets it again.
        if (activity.isFirstRun()) {
            activity.setFirstRun(false);
            activity.setMirrorSelfy(MirrorSelfyInfo.Companion.load());
            activity.setGeoTag(GeoTagInfo.Companion.load());
            activity.setPhotoQuality(PhotoQualityInfo.Companion.load());
        }
    }

    /**
     * HIGH and MEDIUM clear previewScaled and call the preview's a(...) with the same first and
     * third arguments, passing 3000 or 2000 as the second. LOW only sets previewScaled, which
     * sends capturePhoto down the takeShot path instead of the config path. Any other value leaves
     * previewScaled and the view as they were.
     */
    private static final void applyPhotoQuality(final CameraActivity activity) {
        switch (activity.getPhotoQuality()) {
            case HIGH:
                activity.setPreviewScaled(false);
                ((CameraGLSurfaceView) activity.findView(R.id.cameraPreview)).a(1.7777777777777777d, 3000, false);
                return;
            case MEDIUM:
                activity.setPreviewScaled(false);
                ((CameraGLSurfaceView) activity.findView(R.id.cameraPreview)).a(1.7777777777777777d, 2000, false);
                return;
            case LOW:
                activity.setPreviewScaled(true);
                return;
            default:
                return;
        }
    }

    /**
     * The tag holds the flash index as the String "0"; the flash button handler reads it back
     * through toString() and parseInt, so both this String and the Integer it stores later parse.
     * Entry i of getFlashIconList must match entry i of getFlashModeList, since one index walks
     * both lists.
     */
    private static final void initFlashMode(CameraActivity activity) {
        ((CircleButton) activity.findView(R.id.flashButton)).setTag("0");
        ((CircleButton) activity.findView(R.id.flashButton)).a(activity.getFlashIconList().get(0));
        ((CameraGLSurfaceView) activity.findView(R.id.cameraPreview)).setFlashLightMode(activity.getFlashModeList().get(0));
    }

    /**
     * Every view in the chain is looked up again through findView on each call, so nothing is
     * cached between openings.
     */
    private static final void showFilterPanel(final CameraActivity activity) {
        // Opening runs one chain over the album button, the filter button, the shot menu group and
        // the recycler, with 300 ms durations.
        new com.github.a.a.a_2().a((CircleButton) activity.findView(R.id.albumButton))
                .a((com.github.a.a.a.a_2) com.github.a.a.a.c_2.a(0.0f, 0.0f),
                (com.github.a.a.a.a_2) com.github.a.a.a.c_2.a(0.0f))
                .a((CircleButton) activity.findView(R.id.filterButton))
                .a((com.github.a.a.a.a_2) com.github.a.a.a.c_2.a(0.0f, 0.0f),
                (com.github.a.a.a.a_2) com.github.a.a.a.c_2.a(0.0f))
                .a((RelativeLayout) activity.findView(R.id.shotMenuGroup))
                .a((com.github.a.a.a.a_2) com.github.a.a.a.c_2.a(0.8f, 0.8f)).j().a(300L)
                .a((RecyclerView) activity.findView(R.id.recyclerView))
                .a((com.github.a.a.a.a_2) com.github.a.a.a.c_2.a()).j().a(300L)
                .a((com.github.a.a.b.a_2) new com.github.a.a.b.a_2() {
            @Override
            public final void a(com.github.a.a.a_2 animator) {
                // Undoes the GONE set by hideFilterPanel's end callback, so the strip can be seen
                // and tapped again.
                activity.findView(R.id.recyclerView).setVisibility(View.VISIBLE);
            }
        }).a();
    }

    /**
     * Runs the same four views in the same order as showFilterPanel, so each view's closing step
     * matches its opening step.
     */
    private static final void hideFilterPanel(final CameraActivity activity) {
        // Counterpart of showFilterPanel, with 1.0 where that one uses 0 and 0.8.
        new com.github.a.a.a_2().a((CircleButton) activity.findView(R.id.albumButton))
                .a((com.github.a.a.a.a_2) com.github.a.a.a.c_2.a(1.0f, 1.0f),
                (com.github.a.a.a.a_2) com.github.a.a.a.c_2.a(1.0f))
                .a((CircleButton) activity.findView(R.id.filterButton))
                .a((com.github.a.a.a.a_2) com.github.a.a.a.c_2.a(1.0f, 1.0f),
                (com.github.a.a.a.a_2) com.github.a.a.a.c_2.a(1.0f))
                .a((RelativeLayout) activity.findView(R.id.shotMenuGroup))
                .a((com.github.a.a.a.a_2) com.github.a.a.a.c_2.a(1.0f, 1.0f)).j().a(300L)
                .a((RecyclerView) activity.findView(R.id.recyclerView))
                .a((com.github.a.a.a.a_2) com.github.a.a.a.c_2.b()).j().a(300L)
                .a((com.github.a.a.b.a_2) new com.github.a.a.b.a_2() {
            @Override
            public final void a(com.github.a.a.a_2 animator) {
                // GONE rather than INVISIBLE, so the closed strip takes no layout space and gets
                // no touches.
                activity.findView(R.id.recyclerView).setVisibility(View.GONE);
                // Cleared here as well as by the caller, so the flag is false once the chain has
                // finished even if a caller skipped it.
                activity.setFilterPanelOpen(false);
            }
        }).a();
    }

    /**
     * focusBusy drops new taps while a circle is running; it is cleared only by the last group's
     * callback here or by the auto-focus button.
     */
    private static final void showFocusCircle(final CameraActivity activity, float x, float y) {
        if (!activity.isFocusBusy()) {
            activity.setFocusBusy(true);
            // Centres the circle on the touch: with a 120 px wide circle and x = 300, the left
            // edge goes to 300 - 60 = 240. Before the circle is first laid out its width and
            // height are 0, and then its corner, not its centre, lands on the touch.
            activity.findView(R.id.focusCircleView).setX(x - activity.findView(R.id.focusCircleView).getWidth() * 0.5f);
            activity.findView(R.id.focusCircleView).setY(y - activity.findView(R.id.focusCircleView).getHeight() * 0.5f);
            // Three groups run over the circle, lasting 300 ms, 500 ms and 1 ms. The first makes
            // it visible; the later two set it GONE.
            com.github.a.a.a_2.a(new com.github.a.a.a_2().a(activity.findView(R.id.focusCircleView))
                    .a((com.github.a.a.a.a_2) com.github.a.a.a.c_2.a(0.01f, 0.01f)).j().a(300L)
                    .a((com.github.a.a.b.b_2) new com.github.a.a.b.b_2() {
                @Override
                public final void a(com.github.a.a.a_2 animator) {
                    // Made visible from the first group's callback, so the circle appears at the
                    // position set above.
                    activity.findView(R.id.focusCircleView).setVisibility(View.VISIBLE);
                }
            }), new com.github.a.a.a_2().a(activity.findView(R.id.focusCircleView))
                    .a((com.github.a.a.a.a_2) com.github.a.a.a.c_2.a(1.5f, 1.5f),
                    (com.github.a.a.a.a_2) com.github.a.a.a.c_2.a(0.0f)).j().a(500L)
                    .a((com.github.a.a.b.a_2) new com.github.a.a.b.a_2() {
                @Override
                public final void a(com.github.a.a.a_2 animator) {
                    // Hidden after the 500 ms group, before the final 1 ms group runs.
                    activity.findView(R.id.focusCircleView).setVisibility(View.GONE);
                }
            }), new com.github.a.a.a_2().a(activity.findView(R.id.focusCircleView))
                    .a((com.github.a.a.a.a_2) com.github.a.a.a.c_2.a(1.0f, 1.0f),
                    (com.github.a.a.a.a_2) com.github.a.a.a.c_2.a(1.0f)).j().a(1L)
                    .a((com.github.a.a.b.a_2) new com.github.a.a.b.a_2() {
                @Override
                public final void a(com.github.a.a.a_2 animator) {
                    // Hidden again here and focusBusy released, which lets the next ACTION_UP
                    // place a new circle.
                    activity.findView(R.id.focusCircleView).setVisibility(View.GONE);
                    activity.setFocusBusy(false);
                }
            })).a();
        }
    }

    /**
     * Called from applyFilter, so every filter change through next, previous, strip tap or random
     * pick shows the name large over the preview.
     */
    private static final void showBigFilterName(final CameraActivity activity, String name) {
        ((TextView) activity.findView(R.id.bigFilterNameTextView)).setText(name);
        com.github.a.a.a_2.a(new com.github.a.a.a_2()
                .a((TextView) activity.findView(R.id.bigFilterNameTextView))
                .a((com.github.a.a.a.a_2) com.github.a.a.a.c_2.a(2.0f, 2.0f),
                (com.github.a.a.a.a_2) com.github.a.a.a.c_2.a(1.0f)).j().a(350L)
                .a((com.github.a.a.b.b_2) new com.github.a.a.b.b_2() {
            @Override
            public final void a(com.github.a.a.a_2 animator) {
                activity.findView(R.id.bigFilterNameTextView).setVisibility(View.VISIBLE);
            }
        }), new com.github.a.a.a_2().a((TextView) activity.findView(R.id.bigFilterNameTextView))
                .a((com.github.a.a.a.a_2) com.github.a.a.a.c_2.a(1.0f, 1.0f),
                (com.github.a.a.a.a_2) com.github.a.a.a.c_2.a(0.1f)).j().a(150L)
                .a((com.github.a.a.b.a_2) new com.github.a.a.b.a_2() {
            @Override
            public final void a(com.github.a.a.a_2 animator) {
                ((TextView) activity.findView(R.id.bigFilterNameTextView)).setAlpha(1.0f);
                activity.findView(R.id.bigFilterNameTextView).setVisibility(View.GONE);
            }
        })).a();
    }

    /**
     * Runs before the capture starts in capturePhoto, so the white flash shows as the shot is
     * taken.
     */
    private static final void flashScreen(final CameraActivity activity) {
        com.github.a.a.a_2.a(new com.github.a.a.a_2().a(activity.findView(R.id.flashView))
                .a((com.github.a.a.a.a_2) com.github.a.a.a.c_2.a(1.0f)).j().a(10L)
                .a((com.github.a.a.b.b_2) new com.github.a.a.b.b_2() {
            @Override
            public final void a(com.github.a.a.a_2 animator) {
                // flashView becomes visible from the first group's callback and is set GONE by the
                // second.
                activity.findView(R.id.flashView).setVisibility(View.VISIBLE);
            }
        }), new com.github.a.a.a_2().a(activity.findView(R.id.flashView))
                .a((com.github.a.a.a.a_2) com.github.a.a.a.c_2.a(0.0f)).j().a(10L)
                .a((com.github.a.a.b.a_2) new com.github.a.a.b.a_2() {
            @Override
            public final void a(com.github.a.a.a_2 animator) {
                activity.findView(R.id.flashView).setVisibility(View.GONE);
            }
        })).a();
    }

    /**
     * Passes -360 and 0 where animateAlbumButtonIn passes 360 and 1, over the same 500 ms.
     */
    private static final void spinAlbumButtonOut(CameraActivity activity) {
        new com.github.a.a.a_2().a((CircleButton) activity.findView(R.id.albumButton))
                .a((com.github.a.a.a.a_2) com.github.a.a.a.c_2.b(-360.0f),
                (com.github.a.a.a.a_2) com.github.a.a.a.c_2.a(0.0f, 0.0f)).j().a(500L).a();
    }

    private static final void animateAlbumButtonIn(CameraActivity activity) {
        // Also passes an extra argument of 1.0 that spinAlbumButtonOut has no counterpart for.
        new com.github.a.a.a_2().a((CircleButton) activity.findView(R.id.albumButton))
                .a((com.github.a.a.a.a_2) com.github.a.a.a.c_2.b(360.0f),
                (com.github.a.a.a.a_2) com.github.a.a.a.c_2.a(1.0f, 1.0f),
                (com.github.a.a.a.a_2) com.github.a.a.a.c_2.a(1.0f)).j().a(500L).a();
    }

    private static final void setupTouchFocus(final CameraActivity activity) {
        ((CameraGLSurfaceView) activity.findView(R.id.cameraPreview)).setOnTouchListener(new View.OnTouchListener() {
            // Events go to the action menu first; only when the menu does not take the touch, or
            // menuLocked is clear, is focus considered.
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                // Every touch first goes to the action menu. When that call returns true and
                // menuLocked is set, menuLocked is cleared through afterDelay and this event
                // triggers no focus.
                if (activity.getActionMenu().a(v, event) && activity.isMenuLocked()) {
                    // afterDelay clears menuLocked after this touch, so the next touch can focus
                    // again.
                    AdActivity.afterDelay$default(activity, 0L, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            activity.setMenuLocked(false);
                            return Unit.INSTANCE;
                        }
                    }, 1, null);
                } else if (activity.isAutoFocus() && !activity.isFocusBusy()) {
                    switch (event.getActionMasked()) {
                        // Focus fires when the finger lifts.
                        // It fires only while auto-focus is on and no focus animation is running.
                        case MotionEvent.ACTION_UP:
                            // Normalises the touch to fractions of the preview size: a tap at
                            // (540, 960) on a 1080 x 1920 preview gives (0.5, 0.5), while the
                            // circle itself is placed with the raw pixels.
                            float rX = event.getX() / ((CameraGLSurfaceView) activity.findView(R.id.cameraPreview)).getWidth();
                            float rY = event.getY() / ((CameraGLSurfaceView) activity.findView(R.id.cameraPreview)).getHeight();
                            CameraScreenHelper.focusAt(activity, event.getX(), event.getY());
                            ((CameraGLSurfaceView) activity.findView(R.id.cameraPreview)).focusAtPoint(rX, rY, new Camera.AutoFocusCallback() {
                                @Override
                                public final void onAutoFocus(boolean success, Camera camera) {
                                    // When the tap focus fails, the camera from cameraInstance()
                                    // is put into continuous-picture focus mode.
                                    if (!success) {
                                        ((CameraGLSurfaceView) activity.findView(R.id.cameraPreview)).cameraInstance().setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                                    }
                                }
                            });
                            break;
                        default:
                            break;
                    }
                }
                // Always consumes the event; returning false for ACTION_DOWN would stop Android
                // from delivering the ACTION_UP that focus waits for.
                return true;
            }
        });
    }

    /**
     * Logs a "shot" event, flashes the screen, then captures by one of two paths chosen by
     * previewScaled. Each path saves the bitmap off the main thread, tells the media scanner
     * about the file and brings the album button back.
     */
    private static final void capturePhoto(final CameraActivity activity) {
        Answers.getInstance().logCustom(new CustomEvent("shot"));
        flashScreen(activity);
        // The album button spins out only while the panel is closed, and the save callbacks bring
        // it back only if the panel is still closed at that moment.
        if (!activity.isFilterPanelOpen()) {
            spinAlbumButtonOut(activity);
        }
        // previewScaled is set to true only by the LOW case of applyPhotoQuality in this class;
        // HIGH and MEDIUM clear it.
        if (activity.isPreviewScaled()) {
            ((CameraGLSurfaceView) activity.findView(R.id.cameraPreview)).takeShot(new CameraGLSurfaceView.TakePictureCallback() {
                @Override
                public final void takePictureOK(final Bitmap bitmap) {
                    // A null bitmap skips saving, the media scan and the album button restore, so
                    // in that case the button stays spun out.
                    if (bitmap != null) {
                        // Filtering and saving run in the background; the media scan is announced on the UI thread.
                        AsyncKt.doAsync(activity, null, new Function1<AnkoAsyncContext<CameraActivity>, Unit>() {
                            @Override
                            public Unit invoke(AnkoAsyncContext<CameraActivity> context) {
                                // fxEnabled is read when the background work runs, not when the
                                // button was tapped.
                                if (activity.isFxEnabled()) {
                                    // The effect string comes from buildRandom(), not from the
                                    // builder chain that sets the preview, so the saved photo can
                                    // differ from what the preview showed.
                                    Bitmap filtered = CGENativeLibrary.filterImage_MultipleEffects(bitmap, activity.getFilterBuilder().buildRandom(), 1.0f);
                                    // The path is taken before either bitmap is recycled, and the
                                    // recycled bitmaps are not touched again afterwards.
                                    final String path = ImageUtil.saveBitmap(filtered);
                                    bitmap.recycle();
                                    filtered.recycle();
                                    // The broadcast and the album button restore are posted to the
                                    // UI thread because restoreAlbumButton works on views.
                                    BackgroundTasks.runOnUiThread(context, new Function0<Unit>() {
                                        @Override
                                        public Unit invoke() {
                                            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                    Uri.parse("file://" + path)));
                                            if (!activity.isFilterPanelOpen()) {
                                                CameraScreenHelper.restoreAlbumButton(activity);
                                            }
                                            return Unit.INSTANCE;
                                        }
                                    });
                                } else {
                                    // With effects off, the captured bitmap is saved unchanged and
                                    // then recycled.
                                    final String path = ImageUtil.saveBitmap(bitmap);
                                    bitmap.recycle();
                                    BackgroundTasks.runOnUiThread(context, new Function0<Unit>() {
                                        @Override
                                        public Unit invoke() {
                                            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                    Uri.parse("file://" + path)));
                                            if (!activity.isFilterPanelOpen()) {
                                                CameraScreenHelper.restoreAlbumButton(activity);
                                            }
                                            return Unit.INSTANCE;
                                        }
                                    });
                                }
                                return Unit.INSTANCE;
                            }
                        });
                    }
                }
            });
        } else {
            // This path builds the config on the UI thread before capture, from reapply() plus
            // exposure, vignette and beauty, and passes isFxEnabled to build; the saved photo
            // therefore follows the settings at tap time.
            String config = activity.getFilterBuilder().reapply().withExposure(activity.getExposure()).withVignette(activity.isVignette())
                    .withBeautify(activity.getBeauty()).build(activity.isFxEnabled());
            ((CameraGLSurfaceView) activity.findView(R.id.cameraPreview)).a(new CameraGLSurfaceView.TakePictureCallback() {
                @Override
                public void takePictureOK(final Bitmap bitmap) {
                    if (bitmap != null) {
                        // Here doAsync is bound to the callback object rather than to the
                        // activity; the work then follows the same save, recycle, scan and restore
                        // steps as the other path.
                        AsyncKt.<CameraGLSurfaceView.TakePictureCallback>doAsync(this, null,
                                new Function1<AnkoAsyncContext<CameraGLSurfaceView.TakePictureCallback>, Unit>() {
                            @Override
                            public Unit invoke(AnkoAsyncContext<CameraGLSurfaceView.TakePictureCallback> context) {
                                final String path = ImageUtil.saveBitmap(bitmap);
                                bitmap.recycle();
                                BackgroundTasks.runOnUiThread(context, new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                Uri.parse("file://" + path)));
                                        if (!activity.isFilterPanelOpen()) {
                                            CameraScreenHelper.restoreAlbumButton(activity);
                                        }
                                        return Unit.INSTANCE;
                                    }
                                });
                                return Unit.INSTANCE;
                            }
                        });
                    }
                }
            }, null, config, 1.0f, activity.getMirrorSelfy(), activity.getGeoTag());
        }
    }

    /**
     * Updates the small name label, shows the big name, scrolls the strip to filterIndex and sets
     * the preview config built from applyFilterType(kind) plus exposure, vignette and beauty. The
     * seek bars and vignette toggle rebuild through reapply() instead and pass no kind.
     */
    private static final void applyFilter(CameraActivity activity, FilterItem filterItem) {
        FilterKind kind = filterItem.getFilterKind();
        ((TextView) activity.findView(R.id.filterNameTextView)).setText(filterItem.getTitle());
        showBigFilterName(activity, filterItem.getTitle());
        ((RecyclerView) activity.findView(R.id.recyclerView)).smoothScrollToPosition(activity.getFilterIndex());
        ((CameraGLSurfaceView) activity.findView(R.id.cameraPreview)).setFilterWithConfig(FilterBuilder.build$default(activity.getFilterBuilder().applyFilterType(kind).withExposure(activity.getExposure()).withVignette(activity.isVignette()).withBeautify(activity.getBeauty()), false, 1, null));
    }

    /**
     * Wires the screen's controls. The timer, flash and grid handlers keep their cycling index in
     * the button's tag and read it with parseInt, so each tag must hold a decimal integer before
     * the first tap or parseInt throws NumberFormatException.
     */
    private static final void setupButtonListeners(final CameraActivity activity) {
        ((CircleButton) activity.findView(R.id.shotButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // While a countdown is running, further taps on the shot button do nothing;
                // countdownTimer is cleared just before the photo is taken.
                if (activity.getCountdownTimer() == null) {
                    // Timer modes count up once a second and take the photo after the chosen number of seconds.
                    switch (activity.getTimerMode()) {
                        case NONE:
                            CameraScreenHelper.takePhoto(activity);
                            return;
                        case TIMER_3S: {
                            // A one-element array lets the anonymous callback change the count.
                            // The check is counter > 3: on the fourth call the label is set to 4
                            // and at once reset to 0 and hidden, so the last number left on screen
                            // is 3.
                            final int[] counter = {0};
                            activity.setCountdownTimer(new b.a.a.a.a.a.b_2(1000, new b.a.a.a.a.a.b_2.a_2() {
                                @Override
                                public final void a(b.a.a.a.a.a.b_2 timer) {
                                    counter[0]++;
                                    activity.findView(R.id.countTextView).setVisibility(View.VISIBLE);
                                    ((TextView) activity.findView(R.id.countTextView)).setText(String.valueOf(counter[0]));
                                    if (counter[0] > 3) {
                                        // takePhoto runs only while countdownTimer is still set,
                                        // and the timer is cleared first so the shot button
                                        // accepts taps again.
                                        if (activity.getCountdownTimer() != null) {
                                            timer.b();
                                            activity.setCountdownTimer(null);
                                            CameraScreenHelper.takePhoto(activity);
                                        }
                                        ((TextView) activity.findView(R.id.countTextView)).setText("0");
                                        activity.findView(R.id.countTextView).setVisibility(View.GONE);
                                    }
                                }
                            }));
                            b.a.a.a.a.a.b_2 countdownTimer = activity.getCountdownTimer();
                            if (countdownTimer != null) {
                                countdownTimer.a();
                            }
                            return;
                        }
                        case TIMER_5S: {
                            // Same as TIMER_3S with a limit of 5: the shot comes on the sixth
                            // call.
                            final int[] counter = {0};
                            activity.setCountdownTimer(new b.a.a.a.a.a.b_2(1000, new b.a.a.a.a.a.b_2.a_2() {
                                @Override
                                public final void a(b.a.a.a.a.a.b_2 timer) {
                                    counter[0]++;
                                    activity.findView(R.id.countTextView).setVisibility(View.VISIBLE);
                                    ((TextView) activity.findView(R.id.countTextView)).setText(String.valueOf(counter[0]));
                                    if (counter[0] > 5) {
                                        if (activity.getCountdownTimer() != null) {
                                            timer.b();
                                            activity.setCountdownTimer(null);
                                            CameraScreenHelper.takePhoto(activity);
                                        }
                                        ((TextView) activity.findView(R.id.countTextView)).setText("0");
                                        activity.findView(R.id.countTextView).setVisibility(View.GONE);
                                    }
                                }
                            }));
                            b.a.a.a.a.a.b_2 countdownTimer = activity.getCountdownTimer();
                            if (countdownTimer != null) {
                                countdownTimer.a();
                            }
                            return;
                        }
                        case TIMER_10S: {
                            // Same as TIMER_3S with a limit of 10: the shot comes on the eleventh
                            // call.
                            final int[] counter = {0};
                            activity.setCountdownTimer(new b.a.a.a.a.a.b_2(1000, new b.a.a.a.a.a.b_2.a_2() {
                                @Override
                                public final void a(b.a.a.a.a.a.b_2 timer) {
                                    counter[0]++;
                                    activity.findView(R.id.countTextView).setVisibility(View.VISIBLE);
                                    ((TextView) activity.findView(R.id.countTextView)).setText(String.valueOf(counter[0]));
                                    if (counter[0] > 10) {
                                        if (activity.getCountdownTimer() != null) {
                                            timer.b();
                                            activity.setCountdownTimer(null);
                                            CameraScreenHelper.takePhoto(activity);
                                        }
                                        ((TextView) activity.findView(R.id.countTextView)).setText("0");
                                        activity.findView(R.id.countTextView).setVisibility(View.GONE);
                                    }
                                }
                            }));
                            b.a.a.a.a.a.b_2 countdownTimer = activity.getCountdownTimer();
                            if (countdownTimer != null) {
                                countdownTimer.a();
                            }
                            return;
                        }
                        case TIMER_15S: {
                            // Same as TIMER_3S with a limit of 15: the shot comes on the sixteenth
                            // call.
                            final int[] counter = {0};
                            activity.setCountdownTimer(new b.a.a.a.a.a.b_2(1000, new b.a.a.a.a.a.b_2.a_2() {
                                @Override
                                public final void a(b.a.a.a.a.a.b_2 timer) {
                                    counter[0]++;
                                    activity.findView(R.id.countTextView).setVisibility(View.VISIBLE);
                                    ((TextView) activity.findView(R.id.countTextView)).setText(String.valueOf(counter[0]));
                                    if (counter[0] > 15) {
                                        if (activity.getCountdownTimer() != null) {
                                            timer.b();
                                            activity.setCountdownTimer(null);
                                            CameraScreenHelper.takePhoto(activity);
                                        }
                                        ((TextView) activity.findView(R.id.countTextView)).setText("0");
                                        activity.findView(R.id.countTextView).setVisibility(View.GONE);
                                    }
                                }
                            }));
                            b.a.a.a.a.a.b_2 countdownTimer = activity.getCountdownTimer();
                            if (countdownTimer != null) {
                                countdownTimer.a();
                            }
                            return;
                        }
                        default:
                            return;
                    }
                }
            }
        });
        ((CircleButton) activity.findView(R.id.albumButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // AlbumActivity is opened through afterDelay rather than straight from the click.
                AdActivity.afterDelay$default(activity, 0L, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        AnkoInternals.internalStartActivity((Context) activity, AlbumActivity.class, new Pair[0]);
                        return Unit.INSTANCE;
                    }
                }, 1, null);
            }
        });
        ((CircleButton) activity.findView(R.id.randomFilterButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The random index is stored in filterIndex before selectFilter, so the strip
                // scrolls to the chosen entry.
                int nextIndex = RandomHelper.random(new IntRange(0, activity.getFilters().size()));
                FilterItem item = activity.getFilters().get(nextIndex);
                activity.setFilterIndex(nextIndex);
                CameraScreenHelper.selectFilter(activity, item);
            }
        });
        ((CircleButton) activity.findView(R.id.filterButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Only opens the panel; within this class closing happens through the menu's down
                // gesture.
                if (!activity.isFilterPanelOpen()) {
                    activity.setFilterPanelOpen(true);
                    CameraScreenHelper.openFilterPanel(activity);
                }
            }
        });
        ((CircleButton) activity.findView(R.id.flashButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The flash cycles only while isCameraBackForward() returns true; otherwise the
                // tap changes nothing.
                if (((CameraGLSurfaceView) activity.findView(R.id.cameraPreview)).isCameraBackForward()) {
                    // The next index wraps: with 3 modes, tag 2 gives (2 + 1) % 3 = 0. The tag may
                    // be the String "0" from initFlashMode or an Integer stored below, and
                    // toString() covers both.
                    int mode = (Integer.parseInt(((CircleButton) activity.findView(R.id.flashButton)).getTag().toString()) + 1) % activity.getFlashModeList().size();
                    String newMode = activity.getFlashModeList().get(mode);
                    ((CircleButton) activity.findView(R.id.flashButton)).setTag(Integer.valueOf(mode));
                    ((CircleButton) activity.findView(R.id.flashButton)).a(activity.getFlashIconList().get(mode));
                    ((CameraGLSurfaceView) activity.findView(R.id.cameraPreview)).setFlashLightMode(newMode);
                }
            }
        });
        ((CircleButton) activity.findView(R.id.timerButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Cycles by the icon list size: with 5 icons, tag 4 gives (4 + 1) % 5 = 0.
                // fromIndex turns the index into the TimerMode that the shot button switches on.
                int tag = (Integer.parseInt(((CircleButton) activity.findView(R.id.timerButton)).getTag().toString()) + 1) % activity.getTimerIconList().size();
                activity.setTimerMode(CameraActivity.TimerMode.Companion.fromIndex(tag));
                ((CircleButton) activity.findView(R.id.timerButton)).setTag(Integer.valueOf(tag));
                ((CircleButton) activity.findView(R.id.timerButton)).a(activity.getTimerIconList().get(tag));
            }
        });
        ((CircleButton) activity.findView(R.id.switchCameraButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // When isCameraBackForward() is true at the moment of switching, the flash is put
                // back to entry 0 first, so its tag, icon and mode stay in step.
                if (((CameraGLSurfaceView) activity.findView(R.id.cameraPreview)).isCameraBackForward()) {
                    CameraScreenHelper.resetFlash(activity);
                }
                ((CameraGLSurfaceView) activity.findView(R.id.cameraPreview)).switchCamera();
            }
        });
        ((CircleButton) activity.findView(R.id.gridButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The grid view is made visible on each tap, before the new mode is set.
                activity.findView(R.id.gridView).setVisibility(View.VISIBLE);
                // Wraps by the value of GridMode.SIZE, and the same index picks the icon from
                // getGridIconList and the mode from fromIndex.
                int tag = (Integer.parseInt(((CircleButton) activity.findView(R.id.gridButton)).getTag().toString()) + 1) % GridMode.SIZE.getValue();
                ((CircleButton) activity.findView(R.id.gridButton)).setTag(Integer.valueOf(tag));
                ((CircleButton) activity.findView(R.id.gridButton)).a(activity.getGridIconList().get(tag));
                ((GridView) activity.findView(R.id.gridView)).setGridMode(GridMode.Companion.fromIndex(tag));
            }
        });
        ((CircleButton) activity.findView(R.id.autoFucusButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Each toggle also clears focusBusy, the flag showFocusCircle sets to drop taps.
                activity.setFocusBusy(false);
                activity.setAutoFocus(!activity.isAutoFocus());
                if (activity.isAutoFocus()) {
                    ((CircleButton) activity.findView(R.id.autoFucusButton)).a(R.drawable.auto_focus_on_icon);
                    return;
                }
                ((CircleButton) activity.findView(R.id.autoFucusButton)).a(R.drawable.auto_focus_off_icon);
                ((CameraGLSurfaceView) activity.findView(R.id.cameraPreview)).d();
            }
        });
        ((CircleButton) activity.findView(R.id.beautifyButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ((VerticalSeekBar) activity.findView(R.id.beautifySeekBar)).setProgress((int) (activity.getBeauty() * 100));
                // Toggles between GONE and VISIBLE; any other state, such as INVISIBLE, becomes
                // VISIBLE only via GONE, since it is first set to GONE.
                activity.findView(R.id.beautifySeekBar).setVisibility(activity.findView(R.id.beautifySeekBar).getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            }
        });
        ((VerticalSeekBar) activity.findView(R.id.beautifySeekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Progress maps to beauty by dividing by 100: progress 40 gives 0.4, and
                    // opening the bar turns 0.405 back into (int) 40.5 = 40. Only user moves
                    // rebuild the filter, so the setProgress call from the beautify button does
                    // not.
                    activity.setBeauty(progress / 100.0d);
                    ((CameraGLSurfaceView) activity.findView(R.id.cameraPreview)).setFilterWithConfig(FilterBuilder.build$default(activity.getFilterBuilder().reapply().withExposure(activity.getExposure()).withVignette(activity.isVignette()).withBeautify(activity.getBeauty()), false, 1, null));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        ((CircleButton) activity.findView(R.id.exposureButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ((VerticalSeekBar) activity.findView(R.id.exposureSeekBar)).setMax((int) activity.getSeekMax());
                ((VerticalSeekBar) activity.findView(R.id.exposureSeekBar)).setProgress((int) MathUtils.mapRange$default(MathUtils.INSTANCE, activity.getExposure(), activity.getExposureMin(), activity.getExposureMax(), 0.0d, activity.getSeekMax(), false, 32, null));
                // Max and progress are set on each tap from getSeekMax() and the exposure mapped
                // into 0 to seekMax, so the bar shows exposure changed elsewhere.
                activity.findView(R.id.exposureSeekBar).setVisibility(activity.findView(R.id.exposureSeekBar).getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            }
        });
        ((VerticalSeekBar) activity.findView(R.id.exposureSeekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Maps progress from 0 to seekMax back into exposureMin to exposureMax, the
                    // reverse of the mapping used when the bar opens.
                    activity.setExposure(MathUtils.mapRange$default(MathUtils.INSTANCE, (double) progress, 0.0d, activity.getSeekMax(), activity.getExposureMin(), activity.getExposureMax(), false, 32, null));
                    // Values close to zero snap back to neutral exposure.
                    if (-0.15d <= activity.getExposure() && activity.getExposure() <= 0.15d) {
                        // For example, if mapRange yields 0.1, exposure becomes 0 and the bar
                        // jumps to the position mapRange gives for 0; that setProgress call
                        // arrives with fromUser false, so this block does not run again.
                        activity.setExposure(0.0d);
                        if (seekBar != null) {
                            seekBar.setProgress((int) MathUtils.mapRange$default(MathUtils.INSTANCE, 0.0d, activity.getExposureMin(), activity.getExposureMax(), 0.0d, activity.getSeekMax(), false, 32, null));
                        }
                    }
                    ((CameraGLSurfaceView) activity.findView(R.id.cameraPreview)).setFilterWithConfig(FilterBuilder.build$default(activity.getFilterBuilder().reapply().withExposure(activity.getExposure()).withVignette(activity.isVignette()).withBeautify(activity.getBeauty()), false, 1, null));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        ((CircleButton) activity.findView(R.id.vinettButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The vignette flag and its icon flip together, and the preview config is rebuilt
                // at once with the new value.
                activity.setVignette(!activity.isVignette());
                if (activity.isVignette()) {
                    ((CircleButton) activity.findView(R.id.vinettButton)).a(R.drawable.vinett_icon);
                } else {
                    ((CircleButton) activity.findView(R.id.vinettButton)).a(R.drawable.vinett_off_icon);
                }
                ((CameraGLSurfaceView) activity.findView(R.id.cameraPreview)).setFilterWithConfig(FilterBuilder.build$default(activity.getFilterBuilder().reapply().withExposure(activity.getExposure()).withVignette(activity.isVignette()).withBeautify(activity.getBeauty()), false, 1, null));
            }
        });
        ((CircleButton) activity.findView(R.id.fxButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // fxEnabled only affects capture, through the build argument and the choice in the
                // scaled save path; the preview config is not rebuilt here.
                activity.setFxEnabled(!activity.isFxEnabled());
                if (activity.isFxEnabled()) {
                    ((CircleButton) activity.findView(R.id.fxButton)).a(R.drawable.fx_icon);
                } else {
                    ((CircleButton) activity.findView(R.id.fxButton)).a(R.drawable.fx_off_icon);
                }
            }
        });
        // Sets the starting icon from fxEnabled, since the handler above changes it only on taps.
        if (activity.isFxEnabled()) {
            ((CircleButton) activity.findView(R.id.fxButton)).a(R.drawable.fx_icon);
        } else {
            ((CircleButton) activity.findView(R.id.fxButton)).a(R.drawable.fx_off_icon);
        }
        ((CircleButton) activity.findView(R.id.settingButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // firstRun is set before SettingActivity opens, so the next loadPreferences call
                // reloads mirror, geotag and quality.
                activity.setFirstRun(true);
                AnkoInternals.internalStartActivity((Context) activity, SettingActivity.class, new Pair[0]);
            }
        });
    }
}
