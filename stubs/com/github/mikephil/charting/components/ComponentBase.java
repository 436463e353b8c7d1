// Stand-in for MPAndroidChart's ComponentBase (not served): a part of the chart (axis, legend, description) that the code can switch on or off.
package com.github.mikephil.charting.components;

public class ComponentBase {
    private boolean enabled = true;

    /**
     * Stored only; this chart draws no component either way.
     */
    public void setEnabled(boolean value) { enabled = value; }
}
