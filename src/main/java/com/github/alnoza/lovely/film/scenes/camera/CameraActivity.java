/*
 * Exposes each piece of the camera screen's state through a getter and, for most of them, a
 * setter. onCreate runs its setup calls once, in a fixed order; onResume runs two more calls every
 * time the screen comes back. actionMenu, filters and slimAdapter have no value at first, and
 * their getters throw until the matching setter has run, so whatever sets them must come before
 * any reader.
 */
package com.github.alnoza.lovely.film.scenes.camera;

import a.a.a.a.b.b_2;
import a.a.a.a.b.c_2;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.OrientationEventListener;
import android.view.View;

import com.github.alnoza.lovely.film.R;
import com.github.alnoza.lovely.film.activity.AdActivity;
import com.github.alnoza.lovely.film.filter.FilterBuilder;
import com.github.alnoza.lovely.film.prefs.PhotoQualityInfo;
import com.github.alnoza.lovely.film.scenes.camera.model.FilterItem;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import net.idik.lib.slimadapter.SlimAdapter;

/**
 * The camera, the app's start. CameraScreenHelper runs the screen on the state kept here.
 */
public final class CameraActivity extends AdActivity implements c_2.a_2 {
    /**
     * Unset until setActionMenu runs; getActionMenu throws kotlin's
     * UninitializedPropertyAccessException before then, and again if the menu is set to null.
     */
    private c_2 actionMenu;
    /**
     * May stay null: getCountdownTimer returns null while no timer is set, so callers must check
     * the result.
     */
    private b.a.a.a.a.a.b_2 countdownTimer = null;
    /**
     * Created along with the activity and never replaced, as it has no setter.
     */
    private FilterBuilder filterBuilder = new FilterBuilder();
    /**
     * filters and slimAdapter behave like actionMenu: their getters throw until they are set.
     */
    private List<FilterItem> filters;
    private SlimAdapter slimAdapter;
    private OrientationEventListener orientationListener = null;
    /**
     * orientation and filterIndex start at 0 and change only through their setters.
     */
    private int orientation = 0;
    private int filterIndex = 0;
    private double exposure = 0.0D;
    /**
     * exposureMin, exposureMax and seekMax have getters but no setters, so they stay fixed. For
     * example, MathUtils.mapRange(750, 0, seekMax, exposureMin, exposureMax, ...) gives -2 + 750 ×
     * 4 / 1000 = 1.0.
     */
    private double exposureMin = -2.0D;
    private double exposureMax = 2.0D;
    private double seekMax = 1000.0D;
    private double beauty = 0.0D;
    /**
     * photoQuality, mirrorSelfy and geoTag start at the same values as the stored defaults: HIGH,
     * false and false.
     */
    private PhotoQualityInfo photoQuality = PhotoQualityInfo.HIGH;
    /**
     * Starts at NONE, the first TimerMode, whose icon is the first one in timerIconList.
     */
    private TimerMode timerMode = TimerMode.NONE;
    private boolean mirrorSelfy = false;
    private boolean geoTag = false;
    /**
     * These flags keep their starting values until their setters run; nothing in this class saves
     * them.
     */
    private boolean autoFocus = true;
    private boolean fxEnabled = true;
    private boolean vignette = false;
    private boolean filterPanelOpen = false;
    private boolean firstRun = true;
    private boolean focusBusy = false;
    private boolean previewScaled = false;
    private boolean menuLocked = false;
    /**
     * Three flash modes in the order off, auto, on, matching the order of the icons in
     * flashIconList.
     */
    private final List<String> flashModeList = CollectionsKt.listOf(new String[]{Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_AUTO, Camera.Parameters.FLASH_MODE_ON});
    private final List<Integer> flashIconList = CollectionsKt.listOf(new Integer[]{R.drawable.flash_off_icon, R.drawable.flash_auto_icon, R.drawable.flash_on_icon});
    // One icon a TimerMode, in its order.
    private final List<Integer> timerIconList = CollectionsKt.listOf(new Integer[]{R.drawable.timer_off_icon, R.drawable.timer_3s_icon, R.drawable.timer_5s_icon, R.drawable.timer_10s_icon, R.drawable.timer_15s_icon});
    // One icon a GridMode below SIZE, in its order.
    private final List<Integer> gridIconList = CollectionsKt.listOf(new Integer[]{R.drawable.grid_off_icon, R.drawable.grid_3x3_icon, R.drawable.grid_4x4_icon});

    /**
     * Five delays in a fixed order; timerIconList holds five icons, one for each, and fromIndex
     * relies on the same ordinals.
     */
    public enum TimerMode {
        NONE,
        TIMER_3S,
        TIMER_5S,
        TIMER_10S,
        TIMER_15S;

        public static final Companion Companion = new Companion();

        public static final class Companion {
            /**
             * Looks the mode up by ordinal: fromIndex(2) gives TIMER_5S, and any index outside 0
             * to 4 throws ArrayIndexOutOfBoundsException.
             */
            public final TimerMode fromIndex(int index) {
                return TimerMode.values()[index];
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_camera);
        // Each setup call receives this activity. They run once per creation, in this order: the
        // filter list before its recycler, and the orientation listener last.
        CameraScreenHelper.initFilterList(this);
        CameraScreenHelper.initFilterRecycler(this);
        CameraScreenHelper.initToolbar(this);
        CameraScreenHelper.initTouchFocus(this);
        CameraScreenHelper.initButtonListeners(this);
        CameraScreenHelper.resetFlash(this);
        CameraScreenHelper.startOrientationListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, so these two calls
        // always meet a screen that setup has already run on.
        CameraScreenHelper.loadPreferences(this);
        CameraScreenHelper.refreshPhotoQuality(this);
    }

    // Each recognised swipe is handled by its own recogniser's listener.
    @Override
    public void a(b_2 recognizer) {
    }

    /**
     * Gives callers outside this class a public way to look views up through findCachedView.
     */
    public final View findView(int id) {
        return this.findCachedView(id);
    }

    public final c_2 getActionMenu() {
        if (this.actionMenu == null) {
            Intrinsics.throwUninitializedPropertyAccessException("actionMenu");
        }
        return this.actionMenu;
    }

    public final void setActionMenu(c_2 actionMenu) {
        this.actionMenu = actionMenu;
    }

    public final b.a.a.a.a.a.b_2 getCountdownTimer() {
        return this.countdownTimer;
    }

    public final void setCountdownTimer(b.a.a.a.a.a.b_2 countdownTimer) {
        this.countdownTimer = countdownTimer;
    }

    public final FilterBuilder getFilterBuilder() {
        return this.filterBuilder;
    }

    public final List<FilterItem> getFilters() {
        if (this.filters == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filters");
        }
        return this.filters;
    }

    public final void setFilters(List<FilterItem> filters) {
        this.filters = filters;
    }

    public final SlimAdapter getSlimAdapter() {
        if (this.slimAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("slimAdapter");
        }
        return this.slimAdapter;
    }

    public final void setSlimAdapter(SlimAdapter slimAdapter) {
        this.slimAdapter = slimAdapter;
    }

    public final OrientationEventListener getOrientationListener() {
        return this.orientationListener;
    }

    public final void setOrientationListener(OrientationEventListener orientationListener) {
        this.orientationListener = orientationListener;
    }

    public final int getOrientation() {
        return this.orientation;
    }

    public final void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public final int getFilterIndex() {
        return this.filterIndex;
    }

    public final void setFilterIndex(int filterIndex) {
        this.filterIndex = filterIndex;
    }

    public final double getExposure() {
        return this.exposure;
    }

    public final void setExposure(double exposure) {
        this.exposure = exposure;
    }

    public final double getExposureMin() {
        return this.exposureMin;
    }

    public final double getExposureMax() {
        return this.exposureMax;
    }

    public final double getSeekMax() {
        return this.seekMax;
    }

    public final double getBeauty() {
        return this.beauty;
    }

    public final void setBeauty(double beauty) {
        this.beauty = beauty;
    }

    public final PhotoQualityInfo getPhotoQuality() {
        return this.photoQuality;
    }

    public final void setPhotoQuality(PhotoQualityInfo photoQuality) {
        this.photoQuality = photoQuality;
    }

    public final TimerMode getTimerMode() {
        return this.timerMode;
    }

    public final void setTimerMode(TimerMode timerMode) {
        this.timerMode = timerMode;
    }

    public final boolean getMirrorSelfy() {
        return this.mirrorSelfy;
    }

    public final void setMirrorSelfy(boolean mirrorSelfy) {
        this.mirrorSelfy = mirrorSelfy;
    }

    public final boolean getGeoTag() {
        return this.geoTag;
    }

    public final void setGeoTag(boolean geoTag) {
        this.geoTag = geoTag;
    }

    public final boolean isAutoFocus() {
        return this.autoFocus;
    }

    public final void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    public final boolean isFxEnabled() {
        return this.fxEnabled;
    }

    public final void setFxEnabled(boolean fxEnabled) {
        this.fxEnabled = fxEnabled;
    }

    public final boolean isVignette() {
        return this.vignette;
    }

    public final void setVignette(boolean vignette) {
        this.vignette = vignette;
    }

    public final boolean isFilterPanelOpen() {
        return this.filterPanelOpen;
    }

    public final void setFilterPanelOpen(boolean filterPanelOpen) {
        this.filterPanelOpen = filterPanelOpen;
    }

    public final boolean isFirstRun() {
        return this.firstRun;
    }

    public final void setFirstRun(boolean firstRun) {
        this.firstRun = firstRun;
    }

    public final boolean isFocusBusy() {
        return this.focusBusy;
    }

    public final void setFocusBusy(boolean focusBusy) {
        this.focusBusy = focusBusy;
    }

    public final boolean isPreviewScaled() {
        return this.previewScaled;
    }

    public final void setPreviewScaled(boolean previewScaled) {
        this.previewScaled = previewScaled;
    }

    public final boolean isMenuLocked() {
        return this.menuLocked;
    }

    public final void setMenuLocked(boolean menuLocked) {
        this.menuLocked = menuLocked;
    }

    public final List<String> getFlashModeList() {
        return this.flashModeList;
    }

    public final List<Integer> getFlashIconList() {
        return this.flashIconList;
    }

    public final List<Integer> getTimerIconList() {
        return this.timerIconList;
    }

    public final List<Integer> getGridIconList() {
        return this.gridIconList;
    }
}
