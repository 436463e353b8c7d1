// Stand-in for MPAndroidChart's YAxis (not served): the chart's left or right axis, set up as any axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
