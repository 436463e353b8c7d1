// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): a view that draws each data set's entries as a line.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.data.Entry;

import unnamed.kAAkBAgA;
import unnamed.kd8;
import unnamed.kgdgk;

public class LineChart extends View {
    /** A part of the chart (axis, legend, description) that the code can switch on or off. */
    public static class Part {
        private boolean gkk8 = true;

        public void gkk8(boolean value) { gkk8 = value; }
    }

    private final kAAkBAgA xAxis = new kAAkBAgA();
    private final kAAkBAgA axisLeft = new kAAkBAgA();
    private final kAAkBAgA axisRight = new kAAkBAgA();
    private final Part legend = new Part();
    private final Part description = new Part();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private kd8 data;
    private boolean touchEnabled = true;
    private boolean scaleEnabled = true;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public kAAkBAgA getXAxis() { return xAxis; }
    public kAAkBAgA getAxisLeft() { return axisLeft; }
    public kAAkBAgA getAxisRight() { return axisRight; }
    public Part getLegend() { return legend; }
    public Part getDescription() { return description; }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }
    public void setData(kd8 data) { this.data = data; }
    public kd8 getData() { return data; }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchEnabled && super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (kgdgk set : data.dataSets) {
            for (Entry e : set.entries) {
                minX = Math.min(minX, e.x);
                maxX = Math.max(maxX, e.x);
                minY = Math.min(minY, e.y);
                maxY = Math.max(maxY, e.y);
            }
        }
        if (minX > maxX) return;
        float left = getPaddingLeft(), top = getPaddingTop();
        float w = getWidth() - left - getPaddingRight(), h = getHeight() - top - getPaddingBottom();
        float spanX = maxX > minX ? maxX - minX : 1f, spanY = maxY > minY ? maxY - minY : 1f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        for (kgdgk set : data.dataSets) {
            Path path = new Path();
            float px = 0f, py = 0f;
            boolean first = true;
            for (Entry e : set.entries) {
                float x = left + (e.x - minX) / spanX * w;
                float y = top + h - (e.y - minY) / spanY * h;
                if (first) {
                    path.moveTo(x, y);
                    first = false;
                } else if (set.mode == kgdgk.A8ABk.CUBIC_BEZIER) {
                    float mid = (px + x) / 2f;
                    path.cubicTo(mid, py, mid, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
                px = x;
                py = y;
            }
            paint.setColor(set.color);
            canvas.drawPath(path, paint);
        }
    }
}
