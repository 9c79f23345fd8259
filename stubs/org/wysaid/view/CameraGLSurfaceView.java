// Stand-in for the GPU camera preview: the camera device and its renderer are not rebuilt here. It
// shows a plain preview, keeps what it is handed (filter config, flash mode, focus point, picture
// size) so that its owner and tests can read it, and a shot hands back a plain frame.
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

public class CameraGLSurfaceView extends View {
    private final CameraInstance camera = new CameraInstance();
    private boolean backForward = true;
    private String filterConfig = "";
    private String flashLightMode = "off";
    private PointF focusPoint;
    private int pictureWidth;
    private int pictureHeight;

    public CameraGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(48, 48, 48));
    }

    public interface TakePictureCallback {
        void takePictureOK(Bitmap bitmap);
    }

    public static class CameraInstance {
        private String focusMode = "auto";

        public void setFocusMode(String focusMode) {
            this.focusMode = focusMode;
        }
    }

    public CameraInstance cameraInstance() {
        return camera;
    }

    public boolean isCameraBackForward() {
        return backForward;
    }

    public void switchCamera() {
        backForward = !backForward;
    }

    public void setFlashLightMode(String mode) {
        this.flashLightMode = mode;
    }

    public String getFlashLightMode() {
        return flashLightMode;
    }

    public void setFilterWithConfig(String config) {
        this.filterConfig = config;
    }

    public String getFilterConfig() {
        return filterConfig;
    }

    // Picture size: the longer side and the ratio of longer to shorter side.
    public void a(double ratio, int maxSize, boolean fixed) {
        pictureWidth = maxSize;
        pictureHeight = (int) Math.round(maxSize / ratio);
    }

    // Stops focusing on a point.
    public void d() {
        focusPoint = null;
    }

    public void focusAtPoint(float x, float y, Camera.AutoFocusCallback callback) {
        focusPoint = new PointF(x, y);
        callback.onAutoFocus(true, null);
    }

    public PointF getFocusPoint() {
        return focusPoint;
    }

    // A shot of the preview, at the preview's size.
    public void takeShot(TakePictureCallback callback) {
        callback.takePictureOK(frame(Math.max(getWidth(), 1), Math.max(getHeight(), 1)));
    }

    // A capture at the picture size, with the config rendered in (not here), mirrored for a selfie and
    // geotagged as asked.
    public void a(TakePictureCallback callback, Camera.ShutterCallback shutter, String config, float intensity,
                  boolean mirror, boolean geoTag) {
        if (pictureWidth == 0) {
            a(16.0 / 9.0, 3000, false);
        }
        callback.takePictureOK(frame(pictureWidth, pictureHeight));
    }

    private Bitmap frame(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(128, 128, 128));
        return bitmap;
    }
}
