// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): the data sets a LineChart draws.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public List<LineDataSet> getDataSets() { return dataSets; }

    public void setDrawValues(boolean draw) {
        for (LineDataSet set : dataSets) set.setDrawValues(draw);
    }

    public void setValueTextSize(float size) {
        for (LineDataSet set : dataSets) set.setValueTextSize(size);
    }
}
