// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): one point of a chart series.
package com.github.mikephil.charting.data;

public class Entry {
    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    /** The point's y value, which the code reads back when it renumbers its points. */
    public float getY() {
        return y;
    }
}
