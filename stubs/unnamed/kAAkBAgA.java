// Stand-in for an MPAndroidChart class the code names kAAkBAgA (not served): a chart axis that stores what the code sets (the stand-in chart draws no axes).
package unnamed;

import com.github.mikephil.charting.charts.LineChart;

public class kAAkBAgA extends LineChart.Part {
    /** Where the axis sits; the code asks only for the top. */
    public enum A8ABk { TOP }

    private A8ABk kdd;
    private int gAkdABd;
    private float AdABgB, gdBkABd, Bd;
    private boolean ddgg, k8B, gkgg8A;
    private AkB88gA BdB8gkkk;

    public void kdd(A8ABk position) { kdd = position; }
    public void gAkdABd(int value) { gAkdABd = value; }
    public void AdABgB(float value) { AdABgB = value; }
    public void gdBkABd(float value) { gdBkABd = value; }
    public void Bd(float value) { Bd = value; }
    public void ddgg(boolean value) { ddgg = value; }
    public void k8B(boolean value) { k8B = value; }
    public void gkgg8A(boolean value) { gkgg8A = value; }
    /** The label formatter (the code's returns empty labels). */
    public void BdB8gkkk(AkB88gA formatter) { BdB8gkkk = formatter; }
}
