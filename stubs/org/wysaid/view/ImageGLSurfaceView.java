// Stand-in for the GPU image view: the renderer is not rebuilt here. It shows its bitmap as it is,
// keeps the filter config it is handed so that its owner and tests can read it, and hands back a
// copy of the shown image.
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageGLSurfaceView extends ImageView {
    private Bitmap image;
    private String filterConfig = "";

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface c_2 {
        void a(Bitmap bitmap);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.image = bitmap;
        super.setImageBitmap(bitmap);
    }

    public void setFilterWithConfig(String config) {
        this.filterConfig = config;
    }

    public String getFilterConfig() {
        return filterConfig;
    }

    public int getImageWidth() {
        return image == null ? 0 : image.getWidth();
    }

    public int getImageheight() {
        return image == null ? 0 : image.getHeight();
    }

    public void a(c_2 callback) {
        callback.a(image == null ? null : image.copy(Bitmap.Config.ARGB_8888, true));
    }
}
