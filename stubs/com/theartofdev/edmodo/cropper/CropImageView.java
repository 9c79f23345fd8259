// Stand-in for the image cropper: an image view with a crop frame, the largest centred one of the
// chosen aspect ratio (or the whole image when free), over the image as rotated and flipped.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * In this stub the view extends ImageView and draws a fixed frame. The library's CropImageView is
 * instead a FrameLayout whose crop window the user can drag and resize.
 */
public class CropImageView extends ImageView {
    private final Paint framePaint = new Paint();
    private Bitmap source;
    private int ratioX;
    private int ratioY;
    private int degrees;
    private boolean flipH;
    private boolean flipV;
    private boolean showCropOverlay = true;
    private OnCroppedListener listener;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4f);
    }

    public interface OnCroppedListener {
        void onCropped(CropImageView view, Bitmap cropped);
    }

    public void setOnCroppedListener(OnCroppedListener listener) {
        this.listener = listener;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.source = bitmap;
        show();
    }

    public void setShowCropOverlay(boolean show) {
        this.showCropOverlay = show;
        invalidate();
    }

    // A free frame.
    public void a() {
        a(0, 0);
    }

    // A frame of a fixed aspect ratio.
    public void a(int ratioX, int ratioY) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        invalidate();
    }

    // Resets the frame, the rotation and the flips.
    public void b() {
        ratioX = 0;
        ratioY = 0;
        degrees = 0;
        flipH = false;
        flipV = false;
        show();
    }

    public void a(int degrees) {
        this.degrees = ((this.degrees + degrees) % 360 + 360) % 360;
        show();
    }

    public void c() {
        flipH = !flipH;
        show();
    }

    public void d() {
        flipV = !flipV;
        show();
    }

    // Crops off the UI thread, then hands the crop to the listener on the UI thread.
    public void getCroppedImageAsync() {
        final Bitmap image = transformed();
        if (image == null) {
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Rect frame = frame(image.getWidth(), image.getHeight());
            final Bitmap cropped = Bitmap.createBitmap(image, frame.left, frame.top, frame.width(), frame.height());
            handler.post(() -> {
                if (listener != null) {
                    listener.onCropped(CropImageView.this, cropped);
                }
            });
        }).start();
    }

    private Bitmap transformed() {
        if (source == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        matrix.postScale(flipH ? -1 : 1, flipV ? -1 : 1);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    private Rect frame(int width, int height) {
        if (ratioX <= 0 || ratioY <= 0) {
            return new Rect(0, 0, width, height);
        }
        int frameWidth = width;
        int frameHeight = (int) ((long) width * ratioY / ratioX);
        if (frameHeight > height) {
            frameHeight = height;
            frameWidth = (int) ((long) height * ratioX / ratioY);
        }
        int left = (width - frameWidth) / 2;
        int top = (height - frameHeight) / 2;
        return new Rect(left, top, left + frameWidth, top + frameHeight);
    }

    private void show() {
        super.setImageBitmap(transformed());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showCropOverlay && getDrawable() != null) {
            RectF frame = new RectF(frame(getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight()));
            getImageMatrix().mapRect(frame);
            frame.offset(getPaddingLeft(), getPaddingTop());
            canvas.drawRect(frame, framePaint);
        }
    }
}
