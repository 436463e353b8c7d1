// Stand-in for MPAndroidChart's XAxis (not served): the x axis and where it sits.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    /** Where the axis sits; the code asks only for the top. */
    public enum XAxisPosition { TOP }

    private XAxisPosition position;

    public void setPosition(XAxisPosition position) { this.position = position; }
}
