// Stand-in for MPAndroidChart's AxisBase (not served): a chart axis that stores what the code sets (the stand-in chart draws no axes).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class AxisBase extends ComponentBase {
    private int textColor;
    private float yOffset, textSize, xOffset;
    private boolean drawGridLines, drawAxisLine, drawLabels;
    private ValueFormatter valueFormatter;

    public void setTextColor(int value) { textColor = value; }
    public void setYOffset(float value) { yOffset = value; }
    public void setTextSize(float value) { textSize = value; }
    public void setXOffset(float value) { xOffset = value; }
    public void setDrawGridLines(boolean value) { drawGridLines = value; }
    public void setDrawAxisLine(boolean value) { drawAxisLine = value; }
    public void setDrawLabels(boolean value) { drawLabels = value; }
    /** The label formatter (the code's returns empty labels). */
    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }
}
