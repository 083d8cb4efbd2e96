/*
 * Draws one stroked arc whose sweep follows the progress field; setProgress stores the value and
 * invalidates the view so that onDraw runs again.
 */
package com.xq.qyad.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring that fills clockwise from the top with the progress, 0 to 100. */
public class CircularProgressView extends View {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF oval = new RectF();
    public int progress;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // 3dp in pixels, e.g. 9 px at density 3.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#FF4A3A"));
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the whole line inside the view; otherwise the outer
        // half would be clipped at the edges.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // -90 degrees is 12 o'clock; progress 25 gives 360 * 25 / 100f = 90 degrees, a quarter
        // ring, and the float divisor keeps fractions such as 3.6 degrees for progress 1.
        canvas.drawArc(oval, -90, 360 * progress / 100f, false, paint);
    }
}
