/*
 * Draws translucent white guide lines over whatever sits below the view, in a 3 by 3 or 4 by 4
 * pattern set through setGridMode; any other mode draws nothing. Each mode change calls
 * invalidate, so the next onDraw redraws with the new cell count.
 */
package com.github.alnoza.lovely.film.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Draws the lines of its grid mode: none, or a grid of 3 by 3 or 4 by 4 cells.
 */
public final class GridView extends View {
    private final Paint paint = new Paint();
    private GridMode gridMode = GridMode.NONE;

    public GridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Alpha 160 of 255 keeps the lines partly see-through over the preview.
        this.paint.setColor(Color.argb(160, 255, 255, 255));
        this.paint.setStrokeWidth(2.0F);
    }

    public final GridMode getGridMode() {
        return this.gridMode;
    }

    public final void setGridMode(GridMode gridMode) {
        Intrinsics.checkParameterIsNotNull(gridMode, "gridMode");
        this.gridMode = gridMode;
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both NONE and SIZE give 0 cells, so the loop below draws no line.
        int cells = this.gridMode == GridMode.GRID_3X3 ? 3 : this.gridMode == GridMode.GRID_4X4 ? 4 : 0;
        // Starting at 1 and stopping before cells draws only inner lines; with 3 cells on a 300 by
        // 600 view the vertical lines fall at x 100 and 200 and the horizontal lines at y 200 and
        // 400.
        for (int i = 1; i < cells; i++) {
            float x = (float) this.getWidth() * i / cells;
            float y = (float) this.getHeight() * i / cells;
            canvas.drawLine(x, 0.0F, x, (float) this.getHeight(), this.paint);
            canvas.drawLine(0.0F, y, (float) this.getWidth(), y, this.paint);
        }
    }
}
