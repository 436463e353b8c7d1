// Stand-in for MPAndroidChart's Description (not served): the description text, which the code only switches on or off.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
