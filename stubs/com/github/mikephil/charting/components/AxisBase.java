// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): an axis: labels, grid and axis line.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private int labelCount = 6;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private ValueFormatter valueFormatter;

    public void setLabelCount(int count) { labelCount = count; }
    public void setDrawGridLines(boolean draw) { drawGridLines = draw; }
    public void setDrawAxisLine(boolean draw) { drawAxisLine = draw; }
    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }
    public void setDrawLabels(boolean draw) { drawLabels = draw; }
    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }
}
