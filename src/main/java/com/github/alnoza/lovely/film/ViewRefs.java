/*
 * Gathers under Ids the resource ids of the editor screen's views, so its code can name them as
 * Ids.name; LightRoomActivity looks up its crop view, effect view, curtain and crop reset button
 * this way.
 */
package com.github.alnoza.lovely.film;

/**
 * The view ids that the editor finds.
 */
public final class ViewRefs {
    /**
     * Each field copies the R.id value of the same name when Ids is loaded, so a view renamed or
     * removed in the layouts stops this class from building until its line here is changed as
     * well.
     */
    public static final class Ids {
        public static final int backButton = R.id.backButton;
        public static final int beautifyButton = R.id.beautifyButton;
        /**
         * Names share a tool prefix: blur, contrast, crop, exposure and filter each have an
         * OkButton, a ResetButton and a Toolbar id here, and blur, contrast and exposure also have
         * a SeekBar.
         */
        public static final int blurOkButton = R.id.blurOkButton;
        public static final int blurResetButton = R.id.blurResetButton;
        public static final int blurSeekBar = R.id.blurSeekBar;
        public static final int blurToolbar = R.id.blurToolbar;
        public static final int contrastButton = R.id.contrastButton;
        public static final int contrastOkButton = R.id.contrastOkButton;
        public static final int contrastResetButton = R.id.contrastResetButton;
        public static final int contrastSeekBar = R.id.contrastSeekBar;
        public static final int contrastToolbar = R.id.contrastToolbar;
        public static final int crop11Button = R.id.crop11Button;
        public static final int crop23Button = R.id.crop23Button;
        public static final int crop32Button = R.id.crop32Button;
        public static final int crop34Button = R.id.crop34Button;
        public static final int crop43Button = R.id.crop43Button;
        public static final int crop45Button = R.id.crop45Button;
        public static final int crop54Button = R.id.crop54Button;
        public static final int cropButton = R.id.cropButton;
        public static final int cropFreeButton = R.id.cropFreeButton;
        /**
         * LightRoomActivity casts cropImageView to CropImageView and effectImageView to
         * ImageGLSurfaceView, so the layout must use those view types for these ids.
         */
        public static final int cropImageView = R.id.cropImageView;
        public static final int cropOkButton = R.id.cropOkButton;
        public static final int cropResetButton = R.id.cropResetButton;
        public static final int cropToolbar = R.id.cropToolbar;
        /**
         * curtain and cropImageView are set to GONE by the editor's imageTarget once a picture
         * reaches the effect view.
         */
        public static final int curtain = R.id.curtain;
        public static final int effectImageView = R.id.effectImageView;
        public static final int exportButton = R.id.exportButton;
        public static final int exposureButton = R.id.exposureButton;
        public static final int exposureOkButton = R.id.exposureOkButton;
        public static final int exposureResetButton = R.id.exposureResetButton;
        public static final int exposureSeekBar = R.id.exposureSeekBar;
        public static final int exposureToolbar = R.id.exposureToolbar;
        public static final int filterButton = R.id.filterButton;
        public static final int filterOkButton = R.id.filterOkButton;
        public static final int filterResetButton = R.id.filterResetButton;
        public static final int filterToolbar = R.id.filterToolbar;
        public static final int flipHButton = R.id.flipHButton;
        public static final int flipVButton = R.id.flipVButton;
        public static final int recyclerView = R.id.recyclerView;
        public static final int rotate90LeftButton = R.id.rotate90LeftButton;
        public static final int rotate90RightButton = R.id.rotate90RightButton;
        public static final int saveButton = R.id.saveButton;
    }
}
