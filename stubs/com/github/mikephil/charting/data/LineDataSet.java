// Stand-in for MPAndroidChart's LineDataSet (not served): one series of entries, drawn as a line, and the values its setters store.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet {
    /** How the line runs between points; the code asks only for cubic Bezier curves. */
    public enum Mode { CUBIC_BEZIER }

    public final List<Entry> entries;
    private final String label;
    /** The line's colour: the first of the two colours the code gives (both the same there). */
    public int color = 0xFF000000;
    public Mode mode;
    private int circleColor;
    private float lineWidth, circleRadius, valueTextSize;
    private boolean drawCircles, drawValues;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setColor(int color) { this.color = color; }
    public void setMode(Mode mode) { this.mode = mode; }
    /**
     * Circles, width and values are stored only; this chart draws none of them.
     */
    public void setCircleColor(int color) { circleColor = color; }
    public void setLineWidth(float value) { lineWidth = value; }
    public void setCircleRadius(float value) { circleRadius = value; }
    public void setValueTextSize(float value) { valueTextSize = value; }
    public void setDrawCircles(boolean value) { drawCircles = value; }
    public void setDrawValues(boolean value) { drawValues = value; }
}
