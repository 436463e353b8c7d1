// Stand-in for an MPAndroidChart class the code names kgdgk (not served): one series of entries, drawn as a line, and the values its setters store.
package unnamed;

import com.github.mikephil.charting.data.Entry;
import java.util.List;

public class kgdgk {
    /** How the line runs between points; the code asks only for cubic Bezier curves. */
    public enum A8ABk { CUBIC_BEZIER }

    public final List<Entry> entries;
    private final String label;
    /** The line's colour: the first of the two colours the code gives (both the same there). */
    public int color = 0xFF000000;
    public A8ABk mode;
    private int dkBddd;
    private float g8AgB, BBdB, gkg;
    private boolean BAkg, gdg;

    public kgdgk(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void B8kkg(int color) { this.color = color; }
    public void gdk8B(A8ABk mode) { this.mode = mode; }
    public void dkBddd(int color) { dkBddd = color; }
    public void g8AgB(float value) { g8AgB = value; }
    public void BBdB(float value) { BBdB = value; }
    public void gkg(float value) { gkg = value; }
    public void BAkg(boolean value) { BAkg = value; }
    public void gdg(boolean value) { gdg = value; }
}
