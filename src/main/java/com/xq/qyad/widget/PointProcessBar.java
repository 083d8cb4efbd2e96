/*
 * Draws a horizontal row of labelled dots joined by line segments, marking the indexes held in
 * selectedIndexes as selected, plus a progress line from the left. The constructor sets colours
 * and pixel sizes and builds the Paints once. Callers must fill labels and textBounds, with a text
 * bound for each label, before anything appears. Each draw recomputes dot positions from the
 * current width and collects segment end points in linePoints, which a second pass consumes in
 * pairs.
 */
package com.xq.qyad.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PointProcessBar extends View {

    public int lineColor;
    public int selectedColor;
    public int textColor;
    public Paint linePaint;
    public Paint selectedLinePaint;
    public Paint textPaint;
    public Paint selectedTextPaint;
    public Paint dotPaint;
    public Paint selectedDotPaint;
    public Paint selectedRingPaint;
    public float lineWidth;
    public float dotSize;
    public float ringWidth;
    /**
     * Radius of the filled circle drawn at each dot, separate from the ring radius dotSize / 2.
     */
    public float dotRadius;
    public float textSize;
    public int count;
    public List<String> labels;
    public List<Rect> textBounds;
    /**
     * Distance between dot centres, recomputed in every onDraw from the current width and label
     * count.
     */
    public float stepWidth;
    /**
     * Height used when the height spec is AT_MOST. Nothing here assigns it, so it stays 0 unless
     * set from outside.
     */
    public int defaultHeight;
    public float labelOffset;
    public float startPadding;
    public float endPadding;
    /**
     * Segment end points along x: one after the first dot, two around each inner dot and one
     * before the last, so each consecutive pair bounds a segment.
     */
    public List<Float> linePoints;
    public float progress; // 进度值，按可绘制宽度的比例绘制

    /**
     * Segment k, joining dot k - 1 to dot k, also uses the selected paint when k is in this set.
     * getSelectedIndexSet returns this same set, so callers change selection by editing it and
     * must invalidate to redraw.
     */
    public Set<Integer> selectedIndexes;

    public PointProcessBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        lineColor = Color.parseColor("#006DB0"); // 未达到的线的颜色
        selectedColor = Color.parseColor("#FDFEA6"); // 已达到的线的颜色
        textColor = Color.parseColor("#FDFEA6"); // 文本颜色
        lineWidth = 7f;
        dotSize = 12f;
        ringWidth = 8f;
        dotRadius = 12f;
        textSize = 25f;
        labelOffset = 28f;

        startPadding = 6f; // 起点左偏移量
        endPadding = 6f; // 终点右偏移量

        linePoints = new ArrayList<>();

        labels = new ArrayList<>();
        selectedIndexes = new HashSet<>();
        // The Paints copy the colour and size fields, so this runs after those fields are set;
        // changing the fields later does not affect the Paints.
        initPaints();

    }

    public final void initPaints() {
        linePaint = new Paint();
        selectedLinePaint = new Paint();
        dotPaint = new Paint();
        textPaint = new Paint();
        selectedRingPaint = new Paint();
        selectedTextPaint = new Paint();
        selectedDotPaint = new Paint();

        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setAntiAlias(true);

        selectedLinePaint.setColor(selectedColor);
        selectedLinePaint.setStyle(Paint.Style.FILL);
        selectedLinePaint.setStrokeWidth(lineWidth);
        selectedLinePaint.setAntiAlias(true);

        dotPaint.setColor(lineColor);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setStrokeWidth(1f);
        dotPaint.setAntiAlias(true);

        selectedRingPaint.setColor(selectedColor);
        selectedRingPaint.setStyle(Paint.Style.STROKE);
        selectedRingPaint.setStrokeWidth(ringWidth);
        selectedRingPaint.setAntiAlias(true);

        selectedDotPaint.setStyle(Paint.Style.FILL);
        selectedDotPaint.setStrokeWidth(1f);
        selectedDotPaint.setAntiAlias(true);
        selectedDotPaint.setColor(selectedColor);

        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        selectedTextPaint.setTextSize(textSize);
        selectedTextPaint.setColor(textColor);
        selectedTextPaint.setAntiAlias(true);
        selectedTextPaint.setTextAlign(Paint.Align.CENTER);

    }


    public Set<Integer> getSelectedIndexSet() {
        return selectedIndexes;
    }


    @Override
    public void onDraw(Canvas canvas) {
        // textBounds is indexed by label position, so it must hold at least as many entries as
        // labels.
        if (labels == null || labels.isEmpty() || textBounds == null || textBounds.isEmpty()) {
            return;
        }
        count = labels.size();
        // Spreads the dots over the width minus one dot and a 20 px margin; width 500 with 5
        // labels gives (500 - 12 - 20) / 4 = 117.
        stepWidth = (getWidth() - dotSize - 20) / (count - 1);
        linePoints.clear();

        for (int i = 0; i < count; i++) {
            float dotX =  0;
            // Every dot and segment shares this y, which is 6 + 8 = 14 with the defaults.
            float dotY = dotSize / 2 + ringWidth;
            if (i==0){
                // The first dot shifts right by startPadding and contributes only a segment start
                // at its right edge; with the numbers above, dotX = 0 + 6 + 6 = 12, giving point
                // 18.
                dotX = i * stepWidth + dotSize / 2 + startPadding;
                linePoints.add(dotX + dotSize / 2);
            }else if (i == labels.size() - 1) {
                // The last dot shifts left by endPadding and contributes only a segment end at its
                // left edge; for i = 4, dotX = 468 + 6 - 6 = 468, giving point 462.
                dotX =  i * stepWidth + dotSize / 2 - endPadding;
                linePoints.add(dotX - dotSize / 2);
            }else {
                // Inner dots shift left by endPadding / count and add both a segment end and the
                // next segment start; for i = 1, dotX = 117 + 6 - 1.2 = 121.8, giving points 115.8
                // and 127.8.
                dotX =  i * stepWidth + dotSize / 2 - endPadding / count;
                linePoints.add(dotX - dotSize / 2);
                linePoints.add(dotX + dotSize / 2);
            }
            if (getSelectedIndexSet().contains(i)) {
                canvas.drawCircle(dotX, dotY, dotSize / 2, selectedRingPaint);
                canvas.drawCircle(dotX, dotY, dotRadius, selectedDotPaint);
                // The baseline sits below the dots by dotSize + labelOffset + ringWidth plus half
                // the label's measured height, and the centred text is offset left by its index.
                canvas.drawText(labels.get(i), dotX - i, (float) (dotSize + labelOffset + ringWidth + (textBounds.get(i).height() / 2.0)), selectedTextPaint);
            } else {
                canvas.drawCircle(dotX, dotY, dotSize / 2, dotPaint);
                canvas.drawCircle(dotX, dotY, dotRadius, dotPaint);
                canvas.drawText(labels.get(i), dotX - i, (float) (dotSize + labelOffset + ringWidth + (textBounds.get(i).height() / 2.0)), textPaint);
            }

        }
        // i steps through linePoints in pairs (i - 1, i) while segmentIndex counts from 1. With 5
        // labels, linePoints holds 8 values, so segments are drawn at i = 1, 3, 5 and 7.
        int i =1;
        int segmentIndex = 1;
        // 绘制线
        while (i < linePoints.size() && !linePoints.isEmpty()) {
            if (getSelectedIndexSet().contains(segmentIndex)) {
                canvas.drawLine(linePoints.get(i - 1), dotSize / 2 + ringWidth, linePoints.get(i), dotSize / 2 + ringWidth, selectedLinePaint);
            } else {
                canvas.drawLine(linePoints.get(i - 1), dotSize / 2 + ringWidth, linePoints.get(i), dotSize / 2 + ringWidth, linePaint);
            }
            i = i+2;
            segmentIndex++;
        }
        // Drawn last, over the segments, from startPadding to progress times the width minus twice
        // startPadding; progress 0.5 on width 500 ends at 244.
        canvas.drawLine(startPadding, dotSize / 2 + ringWidth, (int)(progress * (getWidth() - startPadding*2)), dotSize / 2 + ringWidth, selectedLinePaint);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        // Width takes the spec size in every mode.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = widthSize;
        }

        // Height takes the spec size when EXACTLY, defaultHeight whenever the height mode is
        // AT_MOST, and the spec size when UNSPECIFIED.
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            height = defaultHeight;
        } else if (widthMode != MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            height = defaultHeight;
        } else {
            height = heightSize;
        }
        setMeasuredDimension(width, height);
    }

}
