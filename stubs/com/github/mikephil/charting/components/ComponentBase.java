// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): what every chart part (axis, legend, description) shares.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    private boolean enabled = true;
    private float textSize = 10f;
    private float xOffset = 5f;
    private float yOffset = 5f;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isEnabled() { return enabled; }
    public void setTextSize(float size) { textSize = size; }
    public void setXOffset(float offset) { xOffset = offset; }
    public void setYOffset(float offset) { yOffset = offset; }
}
