/*
 * Runs the photo editor. onCreate takes the picture Uri from the intent, leaves setup of the image
 * request, filter list and listeners to LightRoomActivityKt, attaches the crop listener and
 * selects the FILTER tool. The tool values, the mode and the working copy's Uri live here and are
 * reached through accessors. Loaded bitmaps reach the screen through imageTarget. A finished crop
 * is saved on a background thread and made the working copy on the UI thread.
 */
package com.github.alnoza.lovely.film.scenes.lightroom;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.alnoza.circlebutton.CircleButton;
import com.github.alnoza.lovely.film.R;
import com.github.alnoza.lovely.film.ViewRefs.Ids;
import com.github.alnoza.lovely.film.activity.SlideActivity;
import com.github.alnoza.lovely.film.filter.FilterBuilder;
import com.github.alnoza.lovely.film.util.BackgroundTasks;
import com.theartofdev.edmodo.cropper.CropImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import net.idik.lib.slimadapter.SlimAdapter;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;
import org.wysaid.myUtils.ImageUtil;
import org.wysaid.view.ImageGLSurfaceView;

/**
 * The editor. It opens the picture of the intent's Uri; its tools work on a working copy, which
 * LightRoomActivityKt keeps in modifiedUri.
 */
public final class LightRoomActivity extends SlideActivity {
    /**
     * Public and set from outside; getFilterAdapter and getBitmapRequest throw
     * UninitializedPropertyAccessException until their setters run, and the setters reject null.
     */
    public SlimAdapter filterAdapter;
    public RequestBuilder<Bitmap> bitmapRequest;
    private final FilterBuilder filterBuilder = new FilterBuilder();
    /**
     * exposure, contrast and blur start at 0.0, 1.0 and -100.0, and only their setters change
     * them.
     */
    private double exposure = 0.0D;
    private double contrast = 1.0D;
    private double blur = -100.0D;
    /**
     * Set once in onCreate from the intent's data and never changed afterwards, as it has no
     * setter; it is null when the intent carries no data.
     */
    private Uri originalUri;
    /**
     * Null until a working copy exists; isModified reports exactly this, so setting it back to
     * null makes the picture count as unmodified.
     */
    private Uri modifiedUri;
    /**
     * Starts at EFFECT; setMode changes it, and imageTarget reads it each time a bitmap arrives.
     */
    private Mode mode = Mode.EFFECT;
    // A loaded picture goes into the crop view in CROP mode, else into the effect view, which the
    // curtain and the crop view then stop covering.
    private final SimpleTarget<Bitmap> imageTarget = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            Intrinsics.checkParameterIsNotNull(resource, "resource");
            // mode is read when the load finishes, not when it starts, so a switch to CROP in
            // between sends the bitmap to the crop view.
            if (LightRoomActivity.this.mode == Mode.CROP) {
                ((CropImageView) LightRoomActivity.this.findCachedView(Ids.cropImageView)).setImageBitmap(resource);
            } else {
                ((ImageGLSurfaceView) LightRoomActivity.this.findCachedView(Ids.effectImageView)).setImageBitmap(resource);
                LightRoomActivity.this.findCachedView(Ids.curtain).setVisibility(View.GONE);
                LightRoomActivity.this.findCachedView(Ids.cropImageView).setVisibility(View.GONE);
            }
        }
    };

    public enum Tool {
        EXPOSURE,
        CONTRAST,
        CROP,
        BEAUTIFY,
        FILTER
    }

    public enum Mode {
        EFFECT,
        CROP
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_light_room);
        this.originalUri = this.getIntent().getData();
        LightRoomActivityKt.initBitmapRequest(this);
        LightRoomActivityKt.setupFilterList(this);
        LightRoomActivityKt.setupListeners(this);
        // A finished crop is saved and made the working picture, then reloaded like the OK buttons do.
        ((CropImageView) this.findCachedView(Ids.cropImageView)).setOnCroppedListener(new CropImageView.OnCroppedListener() {
            @Override
            public final void onCropped(CropImageView view, final Bitmap cropped) {
                // Saving the bitmap is file work, so it runs on Anko's background thread; views
                // are touched only after the hop back to the UI thread.
                AsyncKt.doAsync(LightRoomActivity.this, null, new Function1<AnkoAsyncContext<LightRoomActivity>, Unit>() {
                    @Override
                    public Unit invoke(AnkoAsyncContext<LightRoomActivity> context) {
                        final String path = ImageUtil.saveBitmap(cropped);
                        // BackgroundTasks.runOnUiThread skips the action if the activity behind
                        // the async context is gone, either now or when the post runs; the cropped
                        // file is then written but never becomes the working copy.
                        BackgroundTasks.runOnUiThread(context, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                LightRoomActivity activity = LightRoomActivity.this;
                                // replaceModifiedImage receives the saved path and returns the Uri
                                // that is stored as modifiedUri before loadModifiedImage runs.
                                activity.setModifiedUri(LightRoomActivityKt.replaceModifiedImage(activity, path));
                                LightRoomActivityKt.loadModifiedImage(activity);
                                ((CircleButton) activity.findCachedView(Ids.cropResetButton)).performClick();
                                return Unit.INSTANCE;
                            }
                        });
                        return Unit.INSTANCE;
                    }
                });
            }
        });
        // FILTER is the tool shown first; selectTool runs only after all listeners are attached.
        LightRoomActivityKt.selectTool(this, Tool.FILTER);
    }

    // Tells the user where the kept picture is.
    public final void saveImage(Uri uri) {
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        // uri.getPath() is null for a Uri with no path part, in which case the message is
        // formatted with null.
        Toast.makeText(this, this.getString(R.string.image_saved, uri.getPath()), Toast.LENGTH_LONG).show();
    }

    public final boolean isModified() {
        return this.modifiedUri != null;
    }

    public final SlimAdapter getFilterAdapter() {
        if (this.filterAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filterAdapter");
        }
        return this.filterAdapter;
    }

    public final void setFilterAdapter(SlimAdapter filterAdapter) {
        Intrinsics.checkParameterIsNotNull(filterAdapter, "<set-?>");
        this.filterAdapter = filterAdapter;
    }

    public final RequestBuilder<Bitmap> getBitmapRequest() {
        if (this.bitmapRequest == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bitmapRequest");
        }
        return this.bitmapRequest;
    }

    public final void setBitmapRequest(RequestBuilder<Bitmap> bitmapRequest) {
        Intrinsics.checkParameterIsNotNull(bitmapRequest, "<set-?>");
        this.bitmapRequest = bitmapRequest;
    }

    public final FilterBuilder getFilterBuilder() {
        return this.filterBuilder;
    }

    public final double getExposure() {
        return this.exposure;
    }

    public final void setExposure(double exposure) {
        this.exposure = exposure;
    }

    public final double getContrast() {
        return this.contrast;
    }

    public final void setContrast(double contrast) {
        this.contrast = contrast;
    }

    public final double getBlur() {
        return this.blur;
    }

    public final void setBlur(double blur) {
        this.blur = blur;
    }

    public final Uri getOriginalUri() {
        return this.originalUri;
    }

    public final Uri getModifiedUri() {
        return this.modifiedUri;
    }

    public final void setModifiedUri(Uri modifiedUri) {
        this.modifiedUri = modifiedUri;
    }

    public final void setMode(Mode mode) {
        // Null is rejected here with an exception, so mode is never null.
        Intrinsics.checkParameterIsNotNull(mode, "<set-?>");
        this.mode = mode;
    }

    public final SimpleTarget<Bitmap> getImageTarget() {
        return this.imageTarget;
    }
}
