// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): one point of a chart series.
package com.github.mikephil.charting.data;

public class Entry {
    public final float x;
    public final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** The point's y value, which the code reads back when it renumbers its points. */
    public float kBBdB8() {
        return y;
    }
}
