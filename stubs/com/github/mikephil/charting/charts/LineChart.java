// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): a view that draws each data set's entries as a line.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private boolean touchEnabled = true;
    private boolean scaleEnabled = true;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Legend getLegend() { return legend; }
    public Description getDescription() { return description; }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    /**
     * Stored but read nowhere, so pinch zoom never happens here, whereas MPAndroidChart zooms when
     * scaling is enabled.
     */
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }
    public void setData(LineData data) { this.data = data; }
    public LineData getData() { return data; }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchEnabled && super.onTouchEvent(event);
    }

    /**
     * Draws only the lines, scaled so the data's range fills the padded view; axes, grid lines,
     * legend, description, value labels and point circles, which MPAndroidChart draws by default,
     * never appear.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (LineDataSet set : data.dataSets) {
            for (Entry e : set.entries) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) return;
        float left = getPaddingLeft(), top = getPaddingTop();
        float w = getWidth() - left - getPaddingRight(), h = getHeight() - top - getPaddingBottom();
        float spanX = maxX > minX ? maxX - minX : 1f, spanY = maxY > minY ? maxY - minY : 1f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        for (LineDataSet set : data.dataSets) {
            Path path = new Path();
            float px = 0f, py = 0f;
            boolean first = true;
            for (Entry e : set.entries) {
                float x = left + (e.getX() - minX) / spanX * w;
                float y = top + h - (e.getY() - minY) / spanY * h;
                if (first) {
                    path.moveTo(x, y);
                    first = false;
                } else if (set.mode == LineDataSet.Mode.CUBIC_BEZIER) {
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
