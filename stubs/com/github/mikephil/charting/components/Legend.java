// Stand-in for MPAndroidChart's Legend (not served): the legend, which the code only switches on or off.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
