// Stand-in for MPAndroidChart's LineData (not served): the series a chart is given to draw, and the values its setters store.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class LineData {
    public final List<LineDataSet> dataSets;
    private boolean drawValues;
    private float valueTextSize;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    /**
     * Stored only; this chart draws no values.
     */
    public void setDrawValues(boolean value) { drawValues = value; }
    public void setValueTextSize(float value) { valueTextSize = value; }
}
